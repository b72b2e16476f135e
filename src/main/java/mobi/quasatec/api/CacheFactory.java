/*
 * Supplies an OkHttp Cache for injection: get asks the Context provider for a context and passes
 * it to ApiModule.provideCache, failing on a null result.
 */
package mobi.quasatec.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
    private final ApiModule module;
    private final Provider<Context> contextProvider;

    public CacheFactory(ApiModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static CacheFactory create(ApiModule module, Provider<Context> contextProvider) {
        return new CacheFactory(module, contextProvider);
    }

    /**
     * The context only supplies the cache directory; the size is fixed in ApiModule.
     */
    public static Cache proxyProvideCache(ApiModule instance, Context context) {
        Cache result = instance.provideCache(context);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public Cache get() {
        // Each call yields a new Cache object, so sharing one depends on the caller holding the
        // result.
        return proxyProvideCache(module, this.contextProvider.get());
    }
}
