/*
 * Supplies the Picasso image loader for injection. get pulls a Context and a Downloader from their
 * providers and hands both to ApiModule.provideImageLoader, which builds Picasso with that
 * downloader; a null result is rejected.
 */
package mobi.quasatec.api;

import android.content.Context;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory<Picasso> {
    private final ApiModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Downloader> requestManagerProvider;

    public ImageLoaderFactory(ApiModule module, Provider<Context> contextProvider, Provider<Downloader> requestManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.requestManagerProvider = requestManagerProvider;
    }

    /**
     * Can be called without a factory instance; fails with the message below if the module returns
     * null.
     */
    public static Picasso proxyProvideImageLoader(
            ApiModule instance,
            Context context,
            Downloader requestManager
    ) {
        Picasso result = instance.provideImageLoader(context, requestManager);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static ImageLoaderFactory create(
            ApiModule module,
            Provider<Context> contextProvider,
            Provider<Downloader> requestManagerProvider) {
        return new ImageLoaderFactory(module, contextProvider, requestManagerProvider);
    }

    @Override
    public Picasso get() {
        // Each get reads both providers again and builds a new Picasso instance.
        return proxyProvideImageLoader(
                module,
                contextProvider.get(),
                requestManagerProvider.get());
    }
}
