/*
 * Looks up every view that MovieActivity displays by its resource id inside a given root view, and
 * stores each one in the matching field of the activity. unbind later sets those same fields back
 * to null. The constructor does every lookup at once, so the layout must already be inflated under
 * source when it runs. The binding holds the activity from construction until unbind, and unbind
 * can succeed only once because it clears that reference first.
 */
package mobi.quasatec.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.cinema.R;
import mobi.quasatec.ui.hacks.ToggleImageButton;

/**
 * Implements Unbinder so the owner can release every view reference with a single unbind call,
 * without knowing the field list.
 */
public class MovieActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, and
   * unbind checks it for null to detect a second call.
   */
  private MovieActivity target;

  /**
   * Each lookup throws an exception that names the field when the id is missing from source or the
   * view has another type. A layout edit that drops or retypes a view therefore fails here rather
   * than as a later null access.
   */
  @UiThread
  public MovieActivity_ViewBinding(MovieActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", ImageView.class);
    // The progress bar uses the platform id android.R.id.progress, not an app id, so the layout
    // must declare it under that id.
    target.mVideoLoadProgressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'mVideoLoadProgressBar'", ProgressBar.class);
    target.mPlayButton = Utils.findRequiredViewAsType(source, R.id.button_play, "field 'mPlayButton'", Button.class);
    target.mInfoContainer = Utils.findRequiredViewAsType(source, R.id.info_container, "field 'mInfoContainer'", FrameLayout.class);
    target.mTitleRus = Utils.findRequiredViewAsType(source, R.id.title_rus, "field 'mTitleRus'", TextView.class);
    // The favorites button is cast to the app's own ToggleImageButton class, so the layout element
    // must be that class or a subclass of it.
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
    // The table rows are bound apart from the text views inside them, so the activity can hide a
    // whole row instead of only blanking its text.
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

  /**
   * Reads the target into a local and clears the field, then nulls every view field on the
   * activity so the views are no longer held through it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MovieActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must stay in step with the constructor: a field bound there but not cleared here
    // keeps its view after unbind.
    target.mToolbar = null;
    target.mPreview = null;
    target.mVideoLoadProgressBar = null;
    target.mPlayButton = null;
    target.mInfoContainer = null;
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
