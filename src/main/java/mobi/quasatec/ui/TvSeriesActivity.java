/*
 * Fills a TV series detail screen for a presenter, which calls the SeasonView setters to set text
 * and to show or hide whole table rows, rating pairs and the progress bar. onCreate binds the
 * views, wires the play and favorite buttons, has the presenter and picasso injected and hands the
 * presenter the show from the intent. onResume and onPause attach and detach this activity as the
 * presenter's view. Seasons are built in two steps: setSeasonCount inflates one tagged header per
 * season, and a header tap asks the presenter to load that season, which comes back through
 * showSeason and fills its episode rows. After a season expands, a one-shot layout listener
 * scrolls it to just below the status bar.
 */
package mobi.quasatec.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import mobi.cinema.R;
import mobi.quasatec.ZonaApplication;
import mobi.quasatec.model.Episode;
import mobi.quasatec.model.Movie;
import mobi.quasatec.model.Season;
import mobi.quasatec.ui.analytics.FormatUtils;
import mobi.quasatec.ui.grid.PosterImageCallback;
import mobi.quasatec.ui.hacks.ToggleImageButton;
import mobi.quasatec.ui.presenter.TvSeriesView;
import mobi.quasatec.ui.view.SeasonView;

/**
 * Shows a TV series with a collapsible list of seasons and episodes. It also implements SeasonView
 * so the presenter can drive it.
 */
public class TvSeriesActivity extends AppCompatActivity implements SeasonView {

  /**
   * Log tag for the debug lines written during injection and on progress changes.
   */
  private static final String TAG = "TvSeriesActivity";
  @BindView(R.id.preview)
  ImageView mPreview;
  @BindView(android.R.id.progress)
  ProgressBar mVideoLoadProgressBar;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.button_play)
  Button mPlayButton;
  @BindView(R.id.button_favorites)
  ToggleImageButton mFavoritesButton;
  @BindView(R.id.rating_icon)
  ImageView mRatingIcon;
  @BindView(R.id.rating)
  TextView mRating;

  @BindView(R.id.year)
  TextView mYear;
  @BindView(R.id.genre)
  TextView mGenre;
  @BindView(R.id.country)
  TextView mCountry;
  @BindView(R.id.director)
  TextView mDirector;
  @BindView(R.id.screenplay)
  TextView mScreenplay;
  @BindView(R.id.length)
  TextView mLength;
  @BindView(R.id.release_date)
  TextView mReleaseDate;
  @BindView(R.id.description)
  TextView mDescription;

  @BindView(R.id.row_title)
  TableRow mRowTitle;
  @BindView(R.id.row_country)
  TableRow mRowCountry;
  @BindView(R.id.row_director)
  TableRow mRowDirector;
  @BindView(R.id.row_genre)
  TableRow mRowGenre;
  @BindView(R.id.row_length)
  TableRow mRowLength;
  @BindView(R.id.row_release_date)
  TableRow mRowReleaseDate;
  @BindView(R.id.row_screenplay)
  TableRow mRowScreenplay;
  @BindView(R.id.row_year)
  TableRow mRowYear;
  @BindView(R.id.row_ratings)
  TableRow mRowRatings;
  @BindView(R.id.title)
  TextView mTitle;
  @BindView(R.id.title_rus)
  TextView mTitleRus;
  @BindView(R.id.rating_imdb_icon)
  ImageView mRatingImdbIcon;
  @BindView(R.id.rating_imdb)
  TextView mRatingImdb;
  @BindView(R.id.rating_kinopoisk_icon)
  ImageView mRatingKinopoiskIcon;
  @BindView(R.id.rating_kinopoisk)
  TextView mRatingKinopoisk;
  @BindView(R.id.release_date_dvd)
  TextView mReleaseDateDvd;
  @BindView(R.id.row_dvd_release_date)
  TableRow mRowDvdReleaseDate;
  /**
   * Holds one inflated season layout per season, each tagged "Season N" so that showSeason can
   * find it again.
   */
  @BindView(R.id.seasons_list)
  LinearLayout mSeasonsList;
  /**
   * The outer scroll view that the layout listener moves to bring an expanded season into view.
   */
  @BindView(R.id.root_scroll)
  ScrollView mRootScroll;

  /**
   * Set by the inject call in onCreate and null before it, so nothing that calls it may run
   * earlier.
   */
  TvSeriesView presenter;
  /**
   * Injected along with the presenter and used only by setBackdrop.
   */
  Picasso picasso;

  // Scrolls the changed view to the top of the window, just below the status bar.
  private View.OnLayoutChangeListener layoutChangeListener =
      new View.OnLayoutChangeListener() {
        // The listener removes itself after one call, so it scrolls once per expand instead of on
        // every later relayout. For example, a season at window y 900 with a 72 pixel status bar
        // scrolls the page down by 828. A season already above the status bar gives a negative
        // value and scrolls up.
        @Override
        public void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
          // location[1] is the top edge of the view in window coordinates.
          int[] location = new int[2];
          view.getLocationInWindow(location);
          int scroll = location[1] - getStatusBarHeight();
          mRootScroll.scrollBy(0, scroll);
          view.removeOnLayoutChangeListener(this);
        }
      };

  /**
   * Starts VideoActivity with the link id as a long extra. Any reader must use this same key and
   * the long type.
   */
  @Override
  public void playVideo(long linkId) {
    Intent intent = new Intent(this, VideoActivity.class);
    intent.putExtra("zona.mobi.link_id", linkId);
    startActivity(intent);
  }

  @Override
  public void showMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  /**
   * Formats the play button label from a string resource with the season and episode numbers, then
   * makes the button visible. Nothing in this class hides it again.
   */
  @Override
  public void showEpisode(Episode watchTarget) {
    String title =
        getString(
            R.string.button_watch_tv_series, watchTarget.getSeason(), watchTarget.getEpisode());
    mPlayButton.setText(title);
    mPlayButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void showSeason(Season season) {
    // This tag format must match the one set in setSeasonCount. Otherwise findViewWithTag returns
    // null and the next line throws.
    String tag = String.format(Locale.getDefault(), "Season %d", season.getSeasonNumber());
    LinearLayout seasonLayout = mSeasonsList.findViewWithTag(tag);
    LinearLayout episodesList = seasonLayout.findViewById(R.id.episodes_list);
    // Rows are appended to episodesList without clearing it. The header handler in setSeasonCount
    // asks the presenter to load a season only while that list has no children.
    LayoutInflater inflater = LayoutInflater.from(this);
    int episodeCount = season.getEpisodes().getItems().size();
    for (int i = 0; i < episodeCount; i++) {
      // Episode numbers are zero-padded to two digits below, so episode 7 shows as 07 while 112
      // stays 112.
      Episode episode = season.getEpisodes().getItems().get(i);
      // Inflating against mSeasonsList gives the row the layout params of a parent, while false
      // leaves it unattached so it can be added to episodesList instead.
      View episodeView = inflater.inflate(R.layout.item_episode, mSeasonsList, false);
      episodeView.setClickable(true);
      episodeView.setOnClickListener(
          (v) -> {
            // Tapping the row itself reports the episode as watched, while the indicator button
            // below toggles the flag both ways.
            presenter.markEpisodeWatched(episode);
          });
      ((TextView) episodeView.findViewById(R.id.episode_number))
          .setText(String.format(Locale.getDefault(), "%02d", episode.getEpisode()));
      ((TextView) episodeView.findViewById(R.id.episode_title)).setText(episode.getTitle());
      ((TextView) episodeView.findViewById(R.id.episode_release_date))
          .setText(FormatUtils.formatDate(episode.getReleaseDate(), Locale.getDefault()));
      ToggleImageButton button = episodeView.findViewById(R.id.episode_watched_indicator);
      button.setChecked(episode.isWatched());
      button.setOnClickListener(
          (v) -> {
            // The model flag is flipped first so the presenter receives the new state, and the
            // button is then set from that flag so the two agree.
            episode.setWatched(!episode.isWatched());
            presenter.toggleEpisodeWatched(episode);
            button.setChecked(episode.isWatched());
          });
      episodesList.addView(episodeView);
      // The scroll listener is attached once, after the last row is added. A season with no
      // episodes gets no listener and so no scroll.
      if (i == episodeCount - 1) {
        seasonLayout.addOnLayoutChangeListener(layoutChangeListener);
      }
    }
    ((ImageView) seasonLayout.findViewById(R.id.expanded_collapsed_indicator))
        .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_list_group_expanded));
  }

  /**
   * The row setters use GONE rather than INVISIBLE, so a hidden row takes no space in the table.
   */
  @Override
  public void setRatingsRowVisible(boolean visible) {
    mRowRatings.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setReleaseDateDvd(String releaseDateDvd) {
    mReleaseDateDvd.setText(releaseDateDvd);
  }

  @Override
  public void setTitleRowVisible(boolean visible) {
    mRowTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * setContentView must come before ButterKnife.bind, and bind must come before any field is used.
   * The title is set to null so the toolbar shows no title text next to the up arrow.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tv_series);
    ButterKnife.bind(this);
    setSupportActionBar(mToolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setTitle(null);
    }
    // These lambdas read presenter only when clicked, so they can be registered before injection
    // sets it.
    mPlayButton.setOnClickListener((v) -> presenter.playLastEpisode());
    mFavoritesButton.setOnClickListener((v) -> presenter.toggleFavorite());
    // The show is read before injection, but it is only handed to the presenter once inject has
    // set the presenter field. Calling setMovie earlier would throw.
    Movie show = getIntent().getParcelableExtra("mobi.quasatec.tv_show");
    Log.d(TAG, "Injecting presenter");
    ((ZonaApplication) getApplication()).getComponent().injectTvSeriesActivity(this);
    presenter.setMovie(show);
  }

  /**
   * Rebuilds the list from scratch and counts down so the highest season comes first: a count of 3
   * adds layouts tagged Season 3, Season 2 and Season 1 in that order. A count of zero or less
   * leaves the list empty.
   */
  @Override
  public void setSeasonCount(int seasonCount) {
    mSeasonsList.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(this);
    while (seasonCount > 0) {
      LinearLayout seasonLayout = (LinearLayout) inflater.inflate(R.layout.season, mSeasonsList, false);
      seasonLayout.setTag(String.format(Locale.getDefault(), "Season %d", seasonCount));
      ImageView indicator = seasonLayout.findViewById(R.id.expanded_collapsed_indicator);
      Button button = seasonLayout.findViewById(R.id.expand_collapse_button);
      button.setText(
          String.format(this.getString(R.string.text_season_number), seasonCount));
      // The loop variable is copied into a final local because the lambda cannot capture
      // seasonCount, which keeps changing.
      final int season = seasonCount;
      // A header tap has three outcomes. An empty episode list asks the presenter to load the
      // season, and its rows arrive through showSeason. A hidden list is shown, its indicator set
      // to expanded and the scroll listener attached. A shown list is hidden and marked collapsed.
      seasonLayout
          .findViewById(R.id.header)
          .setOnClickListener(
              (v) -> {
                LinearLayout episodesList = seasonLayout.findViewById(R.id.episodes_list);
                if (episodesList.getChildCount() == 0) {
                  presenter.loadSeason(season);
                } else if (episodesList.getVisibility() == View.GONE) {
                  episodesList.setVisibility(View.VISIBLE);
                  indicator.setImageDrawable(
                      ContextCompat.getDrawable(this, R.drawable.ic_list_group_expanded));
                  seasonLayout.addOnLayoutChangeListener(layoutChangeListener);
                } else {
                  episodesList.setVisibility(View.GONE);
                  indicator.setImageDrawable(
                      ContextCompat.getDrawable(this, R.drawable.ic_list_group_collapsed));
                }
              });
      mSeasonsList.addView(seasonLayout);

      seasonCount--;
    }
  }

  @Override
  public void setDescription(String description) {
    mDescription.setText(description);
  }

  @Override
  public void setScreenplayRowVisible(boolean visible) {
    mRowScreenplay.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setRating(String rating) {
    mRating.setText(rating);
  }

  /**
   * The presenter gets onPause while it is still attached and is detached afterwards. onResume
   * mirrors this by attaching before calling onResume, so the presenter can reach the view during
   * both callbacks.
   */
  @Override
  protected void onPause() {
    super.onPause();
    presenter.onPause();
    presenter.detachView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    presenter.attachView(this);
    presenter.onResume();
  }

  @Override
  public void setYearRowVisible(boolean visible) {
    mRowYear.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Looks up the platform status bar dimension by name at runtime. getIdentifier returns 0 when no
   * such resource exists, and the method then returns 0, so the scroll listener uses the raw
   * window position.
   */
  public int getStatusBarHeight() {
    int result = 0;
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  @Override
  public void setRatingKinopoisk(String ratingKinopoisk) {
    mRatingKinopoisk.setText(ratingKinopoisk);
  }

  @Override
  public void setLengthRowVisible(boolean visible) {
    mRowLength.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setYear(String year) {
    mYear.setText(year);
  }

  @Override
  public void setDirectorRowVisible(boolean visible) {
    mRowDirector.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * The same raw placeholder resource is shown while the image loads and when loading fails. The
   * callback receives picasso, the target view and the url.
   */
  @Override
  public void setBackdrop(String backdropUrl) {
    RequestCreator imageRequest = picasso.load(backdropUrl);
    imageRequest.placeholder(R.raw.placeholder);
    imageRequest.error(R.raw.placeholder);
    imageRequest.into(
        mPreview, new PosterImageCallback(picasso, mPreview, backdropUrl));
  }

  @Override
  public void setCountryRowVisible(boolean visible) {
    mRowCountry.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setCountry(String country) {
    mCountry.setText(country);
  }

  @Override
  public void setGenreRowVisible(boolean visible) {
    mRowGenre.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setReleaseDate(String releaseDate) {
    mReleaseDate.setText(releaseDate);
  }

  @Override
  public void setRatingVisible(boolean visible) {
    // The three rating visibility setters each show or hide an icon together with its text,
    // so the pair never goes out of sync.
    int flag;
    if (visible) {
      flag = View.VISIBLE;
    } else {
      flag = View.GONE;
    }
    mRatingIcon.setVisibility(flag);
    mRating.setVisibility(flag);
  }

  @Override
  public void setTitleRus(String titleRus) {
    mTitleRus.setText(titleRus);
  }

  @Override
  public void setRatingImdbVisible(boolean visible) {
    int flag;
    if (visible) {
      flag = View.VISIBLE;
    } else {
      flag = View.GONE;
    }
    mRatingImdbIcon.setVisibility(flag);
    mRatingImdb.setVisibility(flag);
  }

  @Override
  public void setOriginalTitle(String title) {
    mTitle.setText(title);
  }

  @Override
  public void setDvdReleaseDateRowVisible(boolean visible) {
    mRowDvdReleaseDate.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setDirector(String director) {
    mDirector.setText(director);
  }

  @Override
  public void setReleaseDateRowVisible(boolean visible) {
    mRowReleaseDate.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setRatingImdb(String ratingImdb) {
    mRatingImdb.setText(ratingImdb);
  }

  @Override
  public void setRatingKinopoiskVisible(boolean visible) {
    int flag;
    if (visible) {
      flag = View.VISIBLE;
    } else {
      flag = View.GONE;
    }
    mRatingKinopoiskIcon.setVisibility(flag);
    mRatingKinopoisk.setVisibility(flag);
  }

  @Override
  public void setGenre(String genre) {
    mGenre.setText(genre);
  }

  /**
   * Logs every change and uses GONE, so a hidden progress bar takes no layout space.
   */
  @Override
  public void setProgressVisible(boolean visible) {
    Log.d(TAG, "Show progress: " + visible);
    mVideoLoadProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setLength(String length) {
    mLength.setText(length);
  }

  @Override
  public void setFavorite(boolean favorite) {
    mFavoritesButton.setChecked(favorite);
  }

  @Override
  public void setScreenplay(String screenplay) {
    mScreenplay.setText(screenplay);
  }
}
