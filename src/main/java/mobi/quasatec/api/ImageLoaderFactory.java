package mobi.quasatec.api;

import android.content.Context;

import b.e.a.t;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the image loader, which needs the request manager wrapper and a Context.
 */
public final class ImageLoaderFactory implements Factory<t> {
    private final ApiModule module;
    private final Provider<Context> contextProvider;
    private final Provider<b.e.a.j> requestManagerProvider;

    public ImageLoaderFactory(ApiModule module, Provider<Context> contextProvider, Provider<b.e.a.j> requestManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.requestManagerProvider = requestManagerProvider;
    }

    /**
     * Builds the loader from the module and rejects a null result with the standard message.
     */
    public static t proxyProvideImageLoader(
            ApiModule instance,
            Context context,
            b.e.a.j requestManager
    ) {
        t result = instance.provideImageLoader(context, requestManager);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return (t) result;
    }

    public static ImageLoaderFactory create(
            ApiModule module,
            Provider<Context> contextProvider,
            Provider<b.e.a.j> requestManagerProvider) {
        return (new ImageLoaderFactory(module, contextProvider, requestManagerProvider));
    }

    @Override
    public t get() {
        // The request manager is resolved on each call, which can mean a fresh OkHttpClient unless
        // that provider is scoped.
        return proxyProvideImageLoader(
                module,
                contextProvider.get(),
                requestManagerProvider.get());
    }
}
