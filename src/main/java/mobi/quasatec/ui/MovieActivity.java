/*
 * Shows the details of one movie, taken from the launch intent or restored from saved state, as a
 * passive view driven by an injected presenter. The presenter receives the movie in onCreate and
 * then pushes text values and row visibility through the setter methods, each of which writes one
 * or two bound views. The play and favorite buttons only forward clicks to it. Lifecycle events
 * are passed on so the presenter can pause, resume and detach, and the current movie is read back
 * from it when state is saved. Playing opens the video screen with a link id.
 */
package mobi.quasatec.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.BindView;
import butterknife.ButterKnife;

import mobi.cinema.R;
import mobi.quasatec.ZonaApplication;
import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.grid.PosterImageCallback;
import mobi.quasatec.ui.hacks.ToggleImageButton;
import mobi.quasatec.ui.presenter.MovieDetailsPresenter;
import mobi.quasatec.ui.view.SettingsView;

public class MovieActivity extends AppCompatActivity implements SettingsView {
	
	/**
	 * Both are injected in onCreate after the movie has been read, so setBackdrop and the click
	 * handlers depend on that step.
	 */
	Picasso picasso;
    MovieDetailsPresenter moviePresenter;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.rating) TextView mRating;
    @BindView(R.id.rating_icon) ImageView mRatingIcon;
    @BindView(R.id.rating_imdb) TextView mRatingImdb;
    @BindView(R.id.rating_imdb_icon) ImageView mRatingImdbIcon;
    @BindView(R.id.rating_kinopoisk) TextView mRatingKinopoisk;
    @BindView(R.id.rating_kinopoisk_icon) ImageView mRatingKinopoiskIcon;
    @BindView(android.R.id.progress) ProgressBar mVideoLoadProgressBar;
    @BindView(R.id.preview) ImageView mPreview;
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.year) TextView mYear;
    @BindView(R.id.length) TextView mLength;
    @BindView(R.id.country) TextView mCountry;
    @BindView(R.id.genre) TextView mGenre;
    @BindView(R.id.director) TextView mDirector;
    @BindView(R.id.description) TextView mDescription;
    @BindView(R.id.screenplay) TextView mScreenplay;
    @BindView(R.id.button_favorites) ToggleImageButton mFavoritesButton;
    @BindView(R.id.button_play) Button mPlayButton;
    @BindView(R.id.row_title) TableRow mRowTitle;
    @BindView(R.id.row_year) TableRow mRowYear;
    @BindView(R.id.row_length) TableRow mRowLength;
    @BindView(R.id.row_country) TableRow mRowCountry;
    @BindView(R.id.row_genre) TableRow mRowGenre;
    @BindView(R.id.row_director) TableRow mRowDirector;
    @BindView(R.id.row_ratings) TableRow mRowRatings;
    @BindView(R.id.row_screenplay) TableRow mRowScreenplay;
    @BindView(R.id.info_container) FrameLayout mInfoContainer;
    @BindView(R.id.row_release_date) TableRow mRowReleaseDate;
    @BindView(R.id.release_date) TextView mReleaseDate;
    @BindView(R.id.row_dvd_release_date) TableRow mRowDvdReleaseDate;
    @BindView(R.id.release_date_dvd) TextView mReleaseDateDvd;
    @BindView(R.id.title_rus) TextView mTitleRus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(null);
        }
        // Clicks are only forwarded; neither handler changes any view here.
        mPlayButton.setOnClickListener(view -> {
            moviePresenter.play();
        });
        mFavoritesButton.setOnClickListener(view -> {
            moviePresenter.toggleFavorite();
        });

        // A saved state takes priority over the launch intent, so the movie shown after recreation
        // is the one the presenter last held. Both use the key "mobi.quasatec.movie".
        Movie movie = savedInstanceState != null ?
                savedInstanceState.getParcelable("mobi.quasatec.movie"):
                getIntent().getParcelableExtra("mobi.quasatec.movie");
        ((ZonaApplication) getApplication()).getComponent().injectMovieActivity(this);
        // The movie is set before attachView, so it is in place when the view attaches; if neither
        // the saved state nor the intent holds the key, null is passed on.
        moviePresenter.setMovie(movie);
        moviePresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching on destroy pairs with the attachView call in onCreate.
        moviePresenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        moviePresenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        moviePresenter.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        // The movie is read back from the presenter rather than the intent, which keeps it in step
        // with the restore path in onCreate; the key must match the one read there.
        state.putParcelable("mobi.quasatec.movie", moviePresenter.getMovie());
        super.onSaveInstanceState(state);
    }

    @Override
    public void showMessage(String message) {

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void playVideo(long linkId) {
        // The link id goes under the extra key zona.mobi.link_id, which the video screen has to
        // read with the same key.
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("zona.mobi.link_id", linkId);
        startActivity(intent);
    }

    @Override
    public void setFavorite(boolean checked) {
        // Unlike the other setters, this one tolerates an unbound button.
        if (mFavoritesButton != null) {
            mFavoritesButton.setChecked(checked);
        }
    }

    @Override
    public void setCountryRowVisible(boolean visible) {

        // Every row setter maps true to VISIBLE and false to GONE, so hidden rows take no space in
        // the table.
        mRowCountry.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setDvdReleaseDateRowVisible(boolean visible) {

        mRowDvdReleaseDate.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setBackdrop(String url) {
    	
		// Picasso loads the backdrop asynchronously and shows the placeholder both while loading
		// and on failure; the callback gets the loader, view and URL so it can act once the load
		// ends.
		RequestCreator request = picasso.load(url);
	    request.placeholder(R.raw.placeholder);
	    request.error(R.raw.placeholder);
	    request.into(mPreview, new PosterImageCallback(picasso, mPreview, url));
    }

    @Override
    public void setRatingsRowVisible(boolean visible) {

        mRowRatings.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setScreenplay(String value) {

        mScreenplay.setText(value);
    }

    @Override
    public void setReleaseDateRowVisible(boolean visible) {

        mRowReleaseDate.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setRatingImdbVisible(boolean visible) {

        // Icon and value are toggled together, so an icon never shows without its rating; the
        // other two rating setters do the same.
        mRatingImdbIcon.setVisibility(visible?View.VISIBLE:View.GONE);
        mRatingImdb.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setDirector(String value) {

        mDirector.setText(value);
    }

    @Override
    public void setOriginalTitle(String value) {

        // The original title goes into the main title view, while the Russian title has its own
        // view set by setTitleRus.
        mTitle.setText(value);
    }

    @Override
    public void setRatingImdb(String value) {

        mRatingImdb.setText(value);
    }

    @Override
    public void setGenre(String value) {

        mGenre.setText(value);
    }

    @Override
    public void setRatingKinopoisk(String value) {

        mRatingKinopoisk.setText(value);
    }

    @Override
    public void setYear(String value) {

        mYear.setText(value);
    }

    @Override
    public void setTitleRowVisible(boolean visible) {

        mRowTitle.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setTitleRus(String value) {

        mTitleRus.setText(value);
    }

    @Override
    public void setRatingKinopoiskVisible(boolean visible) {

        mRatingKinopoiskIcon.setVisibility(visible?View.VISIBLE:View.GONE);
        mRatingKinopoisk.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setCountry(String value) {

        mCountry.setText(value);
    }

    @Override
    public void setYearRowVisible(boolean visible) {

        mRowYear.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void showPlayButton() {
    	
		// Swaps the loading spinner for the play button; nothing in this class switches them back.
		mPlayButton.setVisibility(View.VISIBLE);
		mVideoLoadProgressBar.setVisibility(View.GONE);
    }
    
    @Override
    public void setDescription(String value) {

        mDescription.setText(value);
    }

    @Override
    public void setReleaseDate(String value) {

        mReleaseDate.setText(value);
    }

    @Override
    public void setReleaseDateDvd(String value) {

        mReleaseDateDvd.setText(value);
    }

    @Override
    public void setRatingVisible(boolean visible) {

        mRatingIcon.setVisibility(visible?View.VISIBLE:View.GONE);
        mRating.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setGenreRowVisible(boolean visible) {

        mRowGenre.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setLengthRowVisible(boolean visible) {

        mRowLength.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setScreenplayRowVisible(boolean visible) {

        mRowScreenplay.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setRating(String value) {

        mRating.setText(value);
    }

    @Override
    public void setLength(String value) {

        mLength.setText(value);
    }

    @Override
    public void setDirectorRowVisible(boolean visible) {

        // As with the other row setters, false removes the director row from the layout rather
        // than leaving an empty gap.
        mRowDirector.setVisibility(visible?View.VISIBLE:View.GONE);
    }
}
