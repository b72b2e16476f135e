/*
 * Static setters that write a supplied Picasso instance and movie details presenter directly into
 * a MovieActivity's fields, and each call overwrites the previous value.
 */
package mobi.quasatec.ui;

import com.squareup.picasso.Picasso;

import mobi.quasatec.ui.presenter.MovieDetailsPresenter;

public final class MovieActivity_MembersInjector {
    public static void injectPicasso(MovieActivity instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectMoviePresenter(MovieActivity instance, MovieDetailsPresenter moviePresenter) {
        instance.moviePresenter = moviePresenter;
    }
}
