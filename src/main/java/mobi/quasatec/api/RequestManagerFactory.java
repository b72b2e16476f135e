/*
 * Supplies Picasso's Downloader for injection: get takes an OkHttpClient from its provider and has
 * ApiModule.provideRequestManagerWrapper wrap it in an OkHttp3Downloader, rejecting a null result.
 */
package mobi.quasatec.api;

import com.squareup.picasso.Downloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RequestManagerFactory implements Factory<Downloader> {
    private final ApiModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public RequestManagerFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
     * Delegates to provideRequestManagerWrapper, and callers without a factory instance can use it
     * directly.
     */
    public static Downloader proxyProvideRequestManager(ApiModule instance, OkHttpClient client) {
        Downloader result = instance.provideRequestManagerWrapper(client);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static RequestManagerFactory create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new RequestManagerFactory(module, okHttpClientProvider);
    }

    @Override
    public Downloader get() {
        // The client is fetched anew on each call, and a new downloader wraps it.
        return proxyProvideRequestManager(module, this.okHttpClientProvider.get());
    }
}
