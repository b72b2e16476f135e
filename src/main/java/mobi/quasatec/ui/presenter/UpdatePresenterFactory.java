package mobi.quasatec.ui.presenter;

import android.content.Context;

import dagger.internal.Preconditions;

import mobi.quasatec.api.ZonaApi;

public final class UpdatePresenterFactory {
    public static UpdatePresenter get(PresenterModule presenterModule, Context context, ZonaApi api) {
        // This delegates to provideSearchPresenter even though the factory builds an
        // UpdatePresenter; keep both in step when renaming.
        UpdatePresenter presenter = presenterModule.provideSearchPresenter(context, api);
        // Fails fast if the module returns null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
