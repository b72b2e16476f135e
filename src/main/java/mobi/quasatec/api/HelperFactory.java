/*
 * Supplies a TvLinkResolver for injection through ApiModule.provideHelper, which needs no inputs.
 */
package mobi.quasatec.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import mobi.quasatec.tv.TvLinkResolver;

public final class HelperFactory implements Factory<TvLinkResolver> {

    private final ApiModule module;

    public HelperFactory(ApiModule module) {
        this.module = module;
    }

    public static HelperFactory create(ApiModule module) {
        return new HelperFactory(module);
    }

    public static TvLinkResolver proxyProvideHelper(ApiModule instance) {
        TvLinkResolver result = instance.provideHelper();
        // Throws with this message if the module ever returns null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public TvLinkResolver get() {
        // Each call builds a new resolver; the factory keeps no instance.
        return proxyProvideHelper(module);
    }
}
