/*
 * Supplies ApiBaseUrl for injection by calling ApiModule.provideBaseUrl and rejecting a null
 * result.
 */
package mobi.quasatec.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlFactory implements Factory<ApiBaseUrl> {
    private final ApiModule module;

    public BaseUrlFactory(ApiModule module) {
        this.module = module;
    }

    public static BaseUrlFactory create(ApiModule module) {
        return new BaseUrlFactory(module);
    }

    /**
     * Usable without a factory instance; a null result throws with the message below.
     */
    public static ApiBaseUrl proxyProvideBaseUrl(ApiModule instance) {
        ApiBaseUrl result = instance.provideBaseUrl();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public ApiBaseUrl get() {
        // No caching here: each get builds a new ApiBaseUrl and parses the address again.
        return proxyProvideBaseUrl(module);
    }
}
