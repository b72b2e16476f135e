/*
 * Supplies the OkHttp client for injection: get takes a Cache from its provider and passes it to
 * ApiModule.provideOkHttpClient, rejecting null.
 */
package mobi.quasatec.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {

    private final ApiModule module;
    private final Provider<Cache> cacheProvider;

    public OkHttpClientFactory(ApiModule module, Provider<Cache> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    public static OkHttpClientFactory create(ApiModule module, Provider<Cache> cacheProvider) {
        return new OkHttpClientFactory(module, cacheProvider);
    }

    /**
     * The client is built with the header and logging interceptors and the given cache attached.
     */
    public static OkHttpClient proxyProvideOkHttpClient(ApiModule instance, Cache cache) {
        OkHttpClient result = instance.provideOkHttpClient(cache);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public OkHttpClient get() {
        // Every call builds a separate client; the factory keeps none.
        return proxyProvideOkHttpClient(module, cacheProvider.get());
    }
}
