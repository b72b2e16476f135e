package mobi.quasatec.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Wraps the shared OkHttpClient for the image loader, so images use the same interceptors and
 * cache as API calls.
 */
public final class RequestManagerFactory implements Factory<b.e.a.j> {
    private final ApiModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public RequestManagerFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
     * A null from the module fails here rather than later inside the image loader.
     */
    public static b.e.a.j proxyProvideRequestManager(ApiModule instance, OkHttpClient client) {
        b.e.a.j result = instance.provideRequestManagerWrapper(client);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return (b.e.a.j) result;
    }

    public static RequestManagerFactory create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new RequestManagerFactory(module, okHttpClientProvider);
    }

    @Override
    public b.e.a.j get() {
        return proxyProvideRequestManager(module, (OkHttpClient) this.okHttpClientProvider.get());
    }
}
