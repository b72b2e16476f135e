package mobi.quasatec.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.data.WatchedEpisodesDao;

/**
 * Dagger-style factory that builds a SeasonProvider through the module each time get() is called;
 * it holds no instance between calls.
 */
public final class ObjectFactory implements Factory<SeasonProvider> {

    private final ProvidersModule module;
    private final Provider<WatchedEpisodesDao> pageProvider;
    private final Provider<ZonaApi> itemProvider;

    public ObjectFactory(
            ProvidersModule module,
            Provider<WatchedEpisodesDao> pageProvider,
            Provider<ZonaApi> itemProvider) {
        this.module = module;
        this.pageProvider = pageProvider;
        this.itemProvider = itemProvider;
    }

    public static SeasonProvider provideObject(ProvidersModule instance,
            WatchedEpisodesDao watchedEpisodesDao,
            ZonaApi zonaApi) {
        SeasonProvider seasonProvider = instance.provideSeasonProvider(watchedEpisodesDao, zonaApi);
        // A null from the module fails here with this message instead of being handed on to
        // whatever injects SeasonProvider.
        Preconditions.checkNotNull(seasonProvider, "Cannot return null from a non-@Nullable @Provides method");
        return seasonProvider;
    }

    public static ObjectFactory create(ProvidersModule module,
            Provider<WatchedEpisodesDao> pageProvider,
            Provider<ZonaApi> itemProvider) {
        return new ObjectFactory(module, pageProvider, itemProvider);
    }

    @Override
    public SeasonProvider get() {
        // Both dependencies are resolved on every call, so the result is only as shared as the
        // scope of their providers.
        return provideObject(module, pageProvider.get(), itemProvider.get());
    }
}
