/*
 * Supplies ZonaService for injection: get takes an OkHttpClient and an ApiBaseUrl from their
 * providers and passes them to ApiModule.provideZonaService, which builds a Retrofit instance over
 * them and returns its proxy for ZonaService; a null result is rejected.
 */
package mobi.quasatec.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ZonaServiceFactory implements Factory<ZonaService> {
    private final ApiModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<ApiBaseUrl> baseUrlProvider;

    public ZonaServiceFactory(
            ApiModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<ApiBaseUrl> baseUrlProvider
    ) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    /**
     * Usable without a factory instance; throws with this message if the module returns null.
     */
    public static ZonaService proxyProvideZonaService(
            ApiModule instance,
            OkHttpClient okHttpClient,
            ApiBaseUrl baseUrl) {
        ZonaService result = instance.provideZonaService(okHttpClient, baseUrl);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static ZonaServiceFactory create(
            ApiModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<ApiBaseUrl> baseUrlProvider) {
        return new ZonaServiceFactory(module, okHttpClientProvider, baseUrlProvider);
    }

    @Override
    public ZonaService get() {
        // Each call reads both providers again and creates a new Retrofit and service proxy.
        return proxyProvideZonaService(
                this.module,
                this.okHttpClientProvider.get(),
                this.baseUrlProvider.get());
    }
}
