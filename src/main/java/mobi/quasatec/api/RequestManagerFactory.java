package mobi.quasatec.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Wraps the shared OkHttpClient for the image loader, so images use the same interceptors and
 * cache as API calls.
 */
public final class RequestManagerFactory implements Factory<com.squareup.picasso.Downloader> {
    private final ApiModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public RequestManagerFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
     * A null from the module fails here rather than later inside the image loader.
     */
    public static com.squareup.picasso.Downloader proxyProvideRequestManager(ApiModule instance, OkHttpClient client) {
        com.squareup.picasso.Downloader result = instance.provideRequestManagerWrapper(client);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return (com.squareup.picasso.Downloader) result;
    }

    public static RequestManagerFactory create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new RequestManagerFactory(module, okHttpClientProvider);
    }

    @Override
    public com.squareup.picasso.Downloader get() {
        return proxyProvideRequestManager(module, (OkHttpClient) this.okHttpClientProvider.get());
    }
}
