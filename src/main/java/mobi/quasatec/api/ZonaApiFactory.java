/*
 * Supplies the ZonaApi for injection: get pulls a ZonaService and a Context from their providers
 * and passes them to ApiModule.provideZonaApi, which builds a ZonaApiImpl that observes on the
 * main thread and subscribes on IO.
 */
package mobi.quasatec.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZonaApiFactory implements Factory<ZonaApi> {
    private final ApiModule module;
    private final Provider<ZonaService> zonaServiceProvider;
    private final Provider<Context> contextProvider;

    public ZonaApiFactory(ApiModule module, Provider<ZonaService> zonaServiceProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.zonaServiceProvider = zonaServiceProvider;
        this.contextProvider = contextProvider;
    }

    public static ZonaApiFactory create(ApiModule module, Provider<ZonaService> zonaServiceProvider, Provider<Context> contextProvider) {
        return new ZonaApiFactory(module, zonaServiceProvider, contextProvider);
    }

    /**
     * The context must lead to the ZonaApplication, since ZonaApiImpl casts its application
     * context; a null result throws with this message.
     */
    public static ZonaApi proxyProvideZonaApi(ApiModule instance, ZonaService zonaService, Context context) {
        ZonaApi result = instance.provideZonaApi(zonaService, context);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public ZonaApi get() {
        // Both providers are read on each call, so each get builds a new ZonaApiImpl.
        return proxyProvideZonaApi(module, this.zonaServiceProvider.get(), this.contextProvider.get());
    }
}
