/*
 * Gets the update presenter from the presenter module for a context and API. It fails the
 * Preconditions check if the module returns null.
 */
package mobi.quasatec.ui.presenter;

import android.content.Context;

import dagger.internal.Preconditions;

import mobi.quasatec.api.ZonaApi;

public final class UpdatePresenterFactory {
    public static UpdatePresenter get(PresenterModule presenterModule, Context context, ZonaApi api) {
        UpdatePresenter presenter = presenterModule.provideUpdatePresenter(context, api);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
