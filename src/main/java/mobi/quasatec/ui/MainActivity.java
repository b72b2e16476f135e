/*
 * Hosts the main browsing screen, where a navigation drawer swaps one of several list fragments,
 * or a search fragment, into a single content container. The toolbar's search view either filters
 * the channel list in place or starts a search. The activity is also the update view for an
 * injected presenter: it shows the update dialog and download progress, and it walks the user
 * through install-source and storage permissions before a download. currentFragment remembers
 * whichever fragment was last swapped in, so key presses can hide its progress. Grid edge
 * callbacks open the search field or the drawer, which gives directional-key navigation a way out
 * of the grid.
 */
package mobi.quasatec.ui;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;

import mobi.cinema.R;
import mobi.quasatec.ZonaApplication;
import mobi.quasatec.model.UpdateInfo;
import mobi.quasatec.ui.analytics.AnalyticsTracker;
import mobi.quasatec.ui.fragments.FavoritesFragment;
import mobi.quasatec.ui.fragments.MoviesListFragment;
import mobi.quasatec.ui.fragments.SearchFragment;
import mobi.quasatec.ui.fragments.TvChannelsListFragment;
import mobi.quasatec.ui.fragments.TvShowsListFragment;
import mobi.quasatec.ui.grid.GridEdgeListener;
import mobi.quasatec.ui.presenter.UpdatePresenter;
import mobi.quasatec.ui.view.ListView;
import mobi.quasatec.ui.view.UpdateView;

public class MainActivity extends AppCompatActivity
		implements UpdateView, GridEdgeListener {
	
	private static final String LOG_TAG = MainActivity.class.getSimpleName();
	
	/**
	 * Request codes: 1 tags the runtime storage permission request answered in
	 * onRequestPermissionsResult, and 2 tags the install-sources settings screen answered in
	 * onActivityResult.
	 */
	private static final int DLG_PERMISSIONS_STORAGE = 1;
	private static final int DLG_PERMISSIONS_UNKNOWN_APP_SOURCES_ALERT = 2;
	/**
	 * The preferences file name and the boolean key are the same string; the flag stored under it
	 * records that the one-time toast has already been shown.
	 */
	private static final String SHOW_TELEGRAM_PROMO_ONCE = "beb";
	private static final String KEY_SHOW_TELEGRAM_PROMO_ONCE = "beb";

	@BindView(R.id.toolbar) Toolbar mToolbar;
	@BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
	@BindView(R.id.navigation_view) NavigationView mNavigationView;
	@BindView(R.id.progress_bar_control) FrameLayout mProgressBarControl;
	@BindView(R.id.download_progress) ProgressBar mDownloadProgressBar;
	@BindView(R.id.download_percent) TextView mDownloadPercentText;

	/**
	 * Both are filled by the application component's injectMainActivity call in onCreate, so
	 * neither may be used before that call.
	 */
	UpdatePresenter mainPresenter;
	AnalyticsTracker analyticsTracker;
	
	private ActionBarDrawerToggle drawerToggle;
	private MenuItem searchMenuItem;

	/**
	 * Holds the last fragment passed to a replace transaction. It is null until the first show
	 * call and stays null after recreation, because onCreate only shows the movie list when there
	 * is no saved state.
	 */
	private ListView currentFragment;


	/**
	 * Called from both onCreate and onNewIntent, and ignores every action but ACTION_SEARCH. If
	 * the channel list is visible, the query filters it in place; otherwise a new search fragment
	 * replaces the content and the expanded search field is collapsed. searchMenuItem is null
	 * until the options menu has been created, hence the check.
	 */
	private void handleSearchIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			analyticsTracker.trackSearch(AnalyticsTracker.PERFORM_SEARCH, query);
			TvChannelsListFragment tvChannelsListFragment = (TvChannelsListFragment)
					getSupportFragmentManager().findFragmentByTag("tv_channels");
			if (tvChannelsListFragment != null && tvChannelsListFragment.isVisible()) {
				tvChannelsListFragment.filter(query);
			} else {
				showSearch(query);
				if (searchMenuItem != null) {
					searchMenuItem.collapseActionView();
				}
			}
		}
	}

	private void showTelegramPromoOnce() {
		SharedPreferences promo = getSharedPreferences(SHOW_TELEGRAM_PROMO_ONCE, MODE_PRIVATE);
		// The flag defaults to false, so the toast appears on the first launch only; apply then
		// stores true without blocking.
		if (!promo.getBoolean(KEY_SHOW_TELEGRAM_PROMO_ONCE, false)) {
			String text = "Сделано для @SampleChannel (Telegram)";
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
			promo.edit().putBoolean(KEY_SHOW_TELEGRAM_PROMO_ONCE, true).apply();
		}
	}

	private void setupNavigationDrawer() {
		// Each known drawer item logs an analytics event, sets a title without a logo, and swaps
		// in its fragment. Any other id falls back to the movie list with the logo and no title,
		// as at startup. The drawer closes after any choice, and returning true marks the item as
		// selected.
		mNavigationView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.drawer_favorites:
                    analyticsTracker.trackEvent(AnalyticsTracker.CHOSE_FAVORITES);
                    mToolbar.setLogo(null);
                    mToolbar.setTitle(R.string.toolbar_favorites);
                    showFavorites();
                    break;
                case R.id.drawer_movies:
                    analyticsTracker.trackEvent(AnalyticsTracker.CHOSE_MOVIES_LIST);
                    mToolbar.setLogo(null);
                    mToolbar.setTitle(R.string.toolbar_movies);
                    showMovies();
                    break;
                case R.id.drawer_tv_channels:
                    analyticsTracker.trackEvent(AnalyticsTracker.CHOSE_TV_CHANNELS_LIST);
                    mToolbar.setLogo(null);
                    mToolbar.setTitle(R.string.toolbar_tv_channels);
                    showTvChannels();
                    break;
                case R.id.drawer_tv_shows:
                    analyticsTracker.trackEvent(AnalyticsTracker.CHOSE_TV_SERIES_LIST);
                    mToolbar.setLogo(null);
                    mToolbar.setTitle(R.string.toolbar_tv_series);
                    showTvShows();
                    break;
                default:
                    mToolbar.setLogo(R.drawable.logo);
                    mToolbar.setTitle(null);
                    showMovies();
                    break;
            }
            mDrawerLayout.closeDrawers();
            return true;
        });
		// The toggle ties the drawer to the toolbar's home button; its two strings are the
		// accessibility descriptions for the open and closed states.
		drawerToggle = new ActionBarDrawerToggle(MainActivity.this,
				mDrawerLayout,
				mToolbar,
				R.string.nav_drawer_open,
				R.string.nav_drawer_close) {
			@Override
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
			}

			// On opening, focus moves into the navigation view, and its menu list is set to let
			// its items take focus first, so directional keys can step through the entries. The
			// cast assumes the focused child is the navigation menu list.
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				if (mNavigationView.requestFocus()) {
					NavigationMenuView subView = (NavigationMenuView) mNavigationView.getFocusedChild();
					subView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
				}
			}
		};
		mDrawerLayout.setDrawerListener(drawerToggle);
	}

	/**
	 * On API 26 and later the app must be allowed to install packages before storage is requested.
	 * If it is not, this package's unknown-sources settings screen opens and onActivityResult
	 * continues the flow. Otherwise, or on older versions, the storage permission is requested at
	 * once and the answer arrives in onRequestPermissionsResult.
	 */
	private void requestInstallPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
			startActivityForResult(
					new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
							.setData(Uri.parse(String.format("package:%s", getPackageName()))),
					DLG_PERMISSIONS_UNKNOWN_APP_SOURCES_ALERT);
		} else {
			ActivityCompat.requestPermissions(
					this,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					DLG_PERMISSIONS_STORAGE);
		}
	}

	/**
	 * All four list screens follow this pattern: reuse the fragment already registered under its
	 * tag, else create one, record it as currentFragment, and replace the container's content
	 * under the same tag so the next lookup finds it.
	 */
	private void showFavorites() {
		FragmentManager fm = getSupportFragmentManager();
		FavoritesFragment favoritesFragment = (FavoritesFragment) fm.findFragmentByTag("favorites");
		if (favoritesFragment == null) {
			favoritesFragment = new FavoritesFragment();
		}
		currentFragment = favoritesFragment;
		fm.beginTransaction()
				.replace(R.id.content_container, favoritesFragment, "favorites")
				.commit();
	}

	private void showMovies() {
		FragmentManager fm = getSupportFragmentManager();
		MoviesListFragment moviesListFragment = (MoviesListFragment) fm.findFragmentByTag("movies");
		if (moviesListFragment == null) {
			moviesListFragment = new MoviesListFragment();
		}
		currentFragment = moviesListFragment;
		fm.beginTransaction()
				.replace(R.id.content_container, moviesListFragment, "movies")
				.commit();
	}

	/**
	 * The tag tv_channels is also what the search intent handler and the query listener look up to
	 * decide whether to filter in place.
	 */
	private void showTvChannels() {
		FragmentManager fm = getSupportFragmentManager();
		TvChannelsListFragment tvChannelsListFragment = (TvChannelsListFragment) fm.findFragmentByTag("tv_channels");
		if (tvChannelsListFragment == null) {
			tvChannelsListFragment = new TvChannelsListFragment();
		}
		currentFragment = tvChannelsListFragment;
		fm.beginTransaction()
				.replace(R.id.content_container, tvChannelsListFragment, "tv_channels")
				.commit();
	}

	private void showTvShows() {
		FragmentManager fm = getSupportFragmentManager();
		TvShowsListFragment tvShowsListFragment = (TvShowsListFragment) fm.findFragmentByTag("tv_shows");
		if (tvShowsListFragment == null) {
			tvShowsListFragment = new TvShowsListFragment();
		}
		currentFragment = tvShowsListFragment;
		fm.beginTransaction()
				.replace(R.id.content_container, tvShowsListFragment, "tv_shows")
				.commit();
	}

	/**
	 * Shown when the system says a rationale is due. Only the positive button continues to the
	 * install and storage requests, and the dialog sets no other button.
	 */
	private void showPermissionRationale() {
		new AlertDialog.Builder(MainActivity.this)
				.setTitle(R.string.title_permission_required)
				.setMessage(R.string.message_write_ext_storage_permission_required)
				.setPositiveButton(R.string.button_allow,
						(dialog, which) -> requestInstallPermission())
				.create()
				.show();
	}

	/**
	 * Unlike the list screens, search always builds a new fragment from the query, so an earlier
	 * search under the same tag is replaced rather than reused.
	 */
	private void showSearch(String query) {
		FragmentManager fm = getSupportFragmentManager();
		SearchFragment searchFragment = SearchFragment.newInstance(query);
		currentFragment = searchFragment;
		fm.beginTransaction()
				.replace(R.id.content_container, searchFragment, "search")
				.commit();
	}

	@Override
	public void showProgressPercent(int progress) {
		// 100 and -1 mean the download is finished or not running
		if (progress != 100 && progress != -1) {
			// Any other value, for example 42, shows the overlay, moves the bar to 42 and formats
			// 42 into the percent text.
			mProgressBarControl.setVisibility(View.VISIBLE);
			mDownloadProgressBar.setProgress(progress);
			mDownloadPercentText.setText(getString(R.string.download_percent_text, progress));
		} else {
			mProgressBarControl.setVisibility(View.GONE);
		}
	}

	/**
	 * Update asks the presenter to download; cancel asks it to check for updates again instead.
	 */
	@Override
	public void showUpdate(UpdateInfo updateInfo) {
		new AlertDialog.Builder(MainActivity.this)
				.setTitle(R.string.title_new_version_available)
				.setMessage(R.string.text_new_version_available)
				.setPositiveButton(R.string.button_update,
						(dialog, which) -> mainPresenter.downloadUpdate())
				.setNegativeButton(R.string.button_cancel,
						(DialogInterface dialog, int which) -> {
							mainPresenter.checkUpdate();
						})
				.create()
				.show();
	}

	/**
	 * Called when focus leaves the top of the grid: it expands the search field and focuses it. It
	 * relies on the options menu having set searchMenuItem.
	 */
	@Override
	public void onTopEdge() {
		searchMenuItem.expandActionView();
		searchMenuItem.getActionView().requestFocus();
	}

	@Override
	public void onLeftEdge() {
		// The toggle's indicator is synced before the drawer is opened from code.
		drawerToggle.syncState();
		mDrawerLayout.openDrawer(GravityCompat.START);
	}

	/**
	 * The presenter calls this before downloading: it either explains the need first or goes
	 * straight to the install-source and storage requests.
	 */
	@Override
	public void requestStoragePermission() {
		if (ActivityCompat.shouldShowRequestPermissionRationale(
				this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			showPermissionRationale();
		} else {
            	requestInstallPermission();
		}
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.O)
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from the unknown app sources settings screen
		if (requestCode == DLG_PERMISSIONS_UNKNOWN_APP_SOURCES_ALERT && resultCode == RESULT_OK) {
			// Install permission is checked again, because the user may return from settings
			// without enabling it; if it is still off, nothing more happens here.
			if (getPackageManager().canRequestPackageInstalls()) {
				ActivityCompat.requestPermissions(
						this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						DLG_PERMISSIONS_STORAGE);
			}
		} else {
			// Any other request code, or a result other than OK, falls back to a fresh update
			// check.
			mainPresenter.checkUpdate();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The one-time toast is handled before super.onCreate and the layout; it needs only the
		// preferences and a context.
		showTelegramPromoOnce();

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		// Binding must come after setContentView so that the annotated views exist; every
		// following step uses them.
		ButterKnife.bind(this);

		mToolbar.setLogo(R.drawable.logo);
		setSupportActionBar(mToolbar);
		final ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(true);
			supportActionBar.setHomeButtonEnabled(true);
			supportActionBar.setTitle(null);
		}
		setupNavigationDrawer();
		mDownloadProgressBar.setEnabled(false);
		((ZonaApplication) getApplication()).getComponent().injectMainActivity(this);
		// After recreation the fragment manager restores the previous fragment, so the movie list
		// is only added on a fresh start.
		if (savedInstanceState == null) {
			showMovies();
		}
		// A launch intent can itself be a search; it is handled after injection so that the
		// analytics tracker is set.
		handleSearchIntent(getIntent());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_main, menu);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		searchMenuItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) searchMenuItem.getActionView();
		// The search view takes this activity's searchable configuration, so submitted queries
		// come back as ACTION_SEARCH intents through onCreate or onNewIntent.
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setIconifiedByDefault(true);
		searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus collapses the search field back to its icon.
				if (!hasFocus) {
					searchMenuItem.collapseActionView();
				}
			}
		});
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false keeps the search view's default submit, which sends the search
				// intent.
				return false;
			}
			@Override
			public boolean onQueryTextChange(String newText) {
				// Each keystroke filters the channel list live when it is visible; on other
				// screens typing has no effect until the query is submitted.
				TvChannelsListFragment tvChannelsListFragment = (TvChannelsListFragment)
						getSupportFragmentManager().findFragmentByTag("tv_channels");
				if (tvChannelsListFragment != null && tvChannelsListFragment.isVisible()) {
					tvChannelsListFragment.filter(newText);
				}
				return false;
			}
		});
		return true;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The support action bar takes MENU for its overflow menu before any view sees it; MENU
		// goes to the focused grid's key listener and to onKeyDown instead, as other keys do.
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			getWindow().superDispatchKeyEvent(event);
			// Passing the decor view's dispatcher state keeps down/up pairing and long-press
			// tracking consistent when the event is routed to this activity's key callbacks;
			// returning true ends the default handling.
			event.dispatch(this, getWindow().getDecorView().getKeyDispatcherState(), this);
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// MENU and D-pad left both hide the current fragment's progress, and the key still goes on
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (currentFragment != null) {
				currentFragment.hideProgress();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent keeps getIntent current, so later reads see the newest search rather than the
		// launch intent.
		setIntent(intent);
		handleSearchIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mainPresenter.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing after the state is restored makes the toggle's indicator match the drawer's
		// restored open or closed state.
		drawerToggle.syncState();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
            case DLG_PERMISSIONS_STORAGE:
                // An empty result array, as when the request is interrupted, counts as a denial:
                // the presenter checks for updates again instead of downloading.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        mainPresenter.downloadUpdate();
                } else {
                    mainPresenter.checkUpdate();
                }
                break;
            default:
                Log.d(LOG_TAG, "Returned unrequested permission with request code " + requestCode);
                break;
        }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The presenter is attached on every resume and told of every pause, so the attach and
		// pause calls come in pairs.
		mainPresenter.attachView(this);
	}
}
