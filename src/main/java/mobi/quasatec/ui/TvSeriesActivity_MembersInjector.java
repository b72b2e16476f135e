/*
 * Static setters that write a supplied Picasso instance and a TvSeriesView-typed presenter
 * straight into a TvSeriesActivity's fields, replacing whatever was there.
 */
package mobi.quasatec.ui;

import com.squareup.picasso.Picasso;

import mobi.quasatec.ui.presenter.TvSeriesView;

public final class TvSeriesActivity_MembersInjector {
    public static void injectPicasso(TvSeriesActivity instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectPresenter(TvSeriesActivity instance, TvSeriesView presenter) {
        instance.presenter = presenter;
    }
}
