/*
 * Binds every view field of a TvSeriesActivity to its widget in a given view tree and later clears
 * them. The constructor looks up each id in source, checks its type and assigns it to the
 * activity, and unbind releases those references once. The two lists must mirror each other: a
 * field added to one and not the other either stays unset or keeps a stale view after unbind.
 */
package mobi.quasatec.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.cinema.R;
import mobi.quasatec.ui.hacks.ToggleImageButton;

public class TvSeriesActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields were filled; it becomes null once unbind has run, which is how a
     * second unbind is detected.
     */
    private TvSeriesActivity target;

    @UiThread
    public TvSeriesActivity_ViewBinding(TvSeriesActivity target, View source) {
        this.target = target;
        // Butter Knife's required lookup throws an IllegalStateException naming the quoted field
        // when the id is absent from source or the view has a different class, so a layout missing
        // any of these widgets fails here rather than later with a null field.
        target.mRootScroll = Utils.findRequiredViewAsType(source, R.id.root_scroll, "field 'mRootScroll'", ScrollView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Uses the platform id android.R.id.progress rather than an app id, so the layout must
        // declare the progress bar with that framework id.
        target.mVideoLoadProgressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'mVideoLoadProgressBar'", ProgressBar.class);
        target.mPlayButton = Utils.findRequiredViewAsType(source, R.id.button_play, "field 'mPlayButton'", Button.class);
        target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", ImageView.class);
        target.mTitleRus = Utils.findRequiredViewAsType(source, R.id.title_rus, "field 'mTitleRus'", TextView.class);
        // The favorites button must be the app's own ToggleImageButton class in the layout, or the
        // type check fails.
        target.mFavoritesButton = Utils.findRequiredViewAsType(source, R.id.button_favorites, "field 'mFavoritesButton'", ToggleImageButton.class);
        target.mRatingIcon = Utils.findRequiredViewAsType(source, R.id.rating_icon, "field 'mRatingIcon'", ImageView.class);
        target.mRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRating'", TextView.class);
        target.mRatingKinopoiskIcon = Utils.findRequiredViewAsType(source, R.id.rating_kinopoisk_icon, "field 'mRatingKinopoiskIcon'", ImageView.class);
        target.mRatingKinopoisk = Utils.findRequiredViewAsType(source, R.id.rating_kinopoisk, "field 'mRatingKinopoisk'", TextView.class);
        target.mRatingImdbIcon = Utils.findRequiredViewAsType(source, R.id.rating_imdb_icon, "field 'mRatingImdbIcon'", ImageView.class);
        target.mRatingImdb = Utils.findRequiredViewAsType(source, R.id.rating_imdb, "field 'mRatingImdb'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", TextView.class);
        target.mGenre = Utils.findRequiredViewAsType(source, R.id.genre, "field 'mGenre'", TextView.class);
        target.mCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountry'", TextView.class);
        target.mDirector = Utils.findRequiredViewAsType(source, R.id.director, "field 'mDirector'", TextView.class);
        target.mScreenplay = Utils.findRequiredViewAsType(source, R.id.screenplay, "field 'mScreenplay'", TextView.class);
        target.mLength = Utils.findRequiredViewAsType(source, R.id.length, "field 'mLength'", TextView.class);
        target.mReleaseDate = Utils.findRequiredViewAsType(source, R.id.release_date, "field 'mReleaseDate'", TextView.class);
        target.mReleaseDateDvd = Utils.findRequiredViewAsType(source, R.id.release_date_dvd, "field 'mReleaseDateDvd'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
        // Bound as a LinearLayout, so the layout element must be that class or a subclass of it.
        target.mSeasonsList = Utils.findRequiredViewAsType(source, R.id.seasons_list, "field 'mSeasonsList'", LinearLayout.class);
        // The table rows are bound separately from the text views inside them, giving the activity
        // a handle on each whole row as well as on its value.
        target.mRowTitle = Utils.findRequiredViewAsType(source, R.id.row_title, "field 'mRowTitle'", TableRow.class);
        target.mRowCountry = Utils.findRequiredViewAsType(source, R.id.row_country, "field 'mRowCountry'", TableRow.class);
        target.mRowDirector = Utils.findRequiredViewAsType(source, R.id.row_director, "field 'mRowDirector'", TableRow.class);
        target.mRowGenre = Utils.findRequiredViewAsType(source, R.id.row_genre, "field 'mRowGenre'", TableRow.class);
        target.mRowLength = Utils.findRequiredViewAsType(source, R.id.row_length, "field 'mRowLength'", TableRow.class);
        target.mRowReleaseDate = Utils.findRequiredViewAsType(source, R.id.row_release_date, "field 'mRowReleaseDate'", TableRow.class);
        target.mRowScreenplay = Utils.findRequiredViewAsType(source, R.id.row_screenplay, "field 'mRowScreenplay'", TableRow.class);
        target.mRowYear = Utils.findRequiredViewAsType(source, R.id.row_year, "field 'mRowYear'", TableRow.class);
        target.mRowRatings = Utils.findRequiredViewAsType(source, R.id.row_ratings, "field 'mRowRatings'", TableRow.class);
        target.mRowDvdReleaseDate = Utils.findRequiredViewAsType(source, R.id.row_dvd_release_date, "field 'mRowDvdReleaseDate'", TableRow.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field to a local lets the method clear this.target before it touches the
        // activity's fields.
        TvSeriesActivity target = this.target;
        if (target == null) {
            // A repeated unbind reaches this throw because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each field drops the activity's references to the view hierarchy, so code that
        // reads these fields after unbind sees null instead of detached views.
        target.mRootScroll = null;
        target.mToolbar = null;
        target.mVideoLoadProgressBar = null;
        target.mPlayButton = null;
        target.mPreview = null;
        target.mTitleRus = null;
        target.mFavoritesButton = null;
        target.mRatingIcon = null;
        target.mRating = null;
        target.mRatingKinopoiskIcon = null;
        target.mRatingKinopoisk = null;
        target.mRatingImdbIcon = null;
        target.mRatingImdb = null;
        target.mTitle = null;
        target.mYear = null;
        target.mGenre = null;
        target.mCountry = null;
        target.mDirector = null;
        target.mScreenplay = null;
        target.mLength = null;
        target.mReleaseDate = null;
        target.mReleaseDateDvd = null;
        target.mDescription = null;
        target.mSeasonsList = null;
        target.mRowTitle = null;
        target.mRowCountry = null;
        target.mRowDirector = null;
        target.mRowGenre = null;
        target.mRowLength = null;
        target.mRowReleaseDate = null;
        target.mRowScreenplay = null;
        target.mRowYear = null;
        target.mRowRatings = null;
        target.mRowDvdReleaseDate = null;
    }
}
