/*
 * Supplies a SeasonProvider through Dagger's Factory interface by handing a WatchedEpisodesDao and
 * a ZonaApi to ProvidersModule.provideSeasonProvider. get() pulls a fresh value from each Provider
 * and passes them to the static helper, which also rejects a null result. Nothing is cached here,
 * so whether repeated get() calls share one instance depends on the module and the providers.
 */
package mobi.quasatec.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.data.WatchedEpisodesDao;

public final class ObjectFactory implements Factory<SeasonProvider> {

    private final ProvidersModule module;
    private final Provider<WatchedEpisodesDao> storeProvider;
    private final Provider<ZonaApi> apiProvider;

    public ObjectFactory(
            ProvidersModule module,
            Provider<WatchedEpisodesDao> storeProvider,
            Provider<ZonaApi> apiProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
        this.apiProvider = apiProvider;
    }

    /**
     * Static so callers that already hold the dependencies can skip the Provider indirection;
     * Preconditions.checkNotNull throws NullPointerException with the message below if the module
     * returns null.
     */
    public static SeasonProvider provideSeasonProvider(ProvidersModule instance,
            WatchedEpisodesDao watchedEpisodesDao,
            ZonaApi zonaApi) {
        SeasonProvider seasonProvider = instance.provideSeasonProvider(watchedEpisodesDao, zonaApi);
        Preconditions.checkNotNull(seasonProvider, "Cannot return null from a non-@Nullable @Provides method");
        return seasonProvider;
    }

    /**
     * Same result as the constructor.
     */
    public static ObjectFactory create(ProvidersModule module,
            Provider<WatchedEpisodesDao> storeProvider,
            Provider<ZonaApi> apiProvider) {
        return new ObjectFactory(module, storeProvider, apiProvider);
    }

    @Override
    public SeasonProvider get() {
        // Both providers are resolved on every call, the DAO first and then the API.
        return provideSeasonProvider(module, storeProvider.get(), apiProvider.get());
    }
}
