/*
 * Wires the app's object graph. initialize chains each factory to the providers it needs: the
 * Context feeds the HTTP cache, client, API service and database helper, which in turn feed DAOs,
 * sources and checkers. Most providers are wrapped in DoubleCheck, making each one a lazily
 * created single instance for this component. Presenters are not cached and are built anew on each
 * inject call. Each public inject method sets an activity's or fragment's fields through its
 * MembersInjector. Builder supplies default modules, requires an AppModule, and the constructor
 * runs initialize.
 */
package mobi.quasatec;

import android.content.Context;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.quasatec.api.ApiBaseUrl;
import mobi.quasatec.api.ApiModule;
import mobi.quasatec.api.BaseUrlFactory;
import mobi.quasatec.api.CacheFactory;
import mobi.quasatec.api.HelperFactory;
import mobi.quasatec.api.ImageLoaderFactory;
import mobi.quasatec.api.OkHttpClientFactory;
import mobi.quasatec.api.RequestManagerFactory;
import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.api.ZonaApiFactory;
import mobi.quasatec.api.ZonaService;
import mobi.quasatec.api.ZonaServiceFactory;

import mobi.quasatec.data.DbHelperProvider;
import mobi.quasatec.data.DbModule;
import mobi.quasatec.data.FavoritesDao;
import mobi.quasatec.data.FavoritesDaoProvider;
import mobi.quasatec.data.MoviesDao;
import mobi.quasatec.data.MoviesDaoProvider;
import mobi.quasatec.data.WatchedEpisodesDao;
import mobi.quasatec.data.WatchedEpisodesDaoProvider;
import mobi.quasatec.data.ZonaDbHelper;

import mobi.quasatec.di.EpisodeProvider;
import mobi.quasatec.di.EpisodeProviderFactory;
import mobi.quasatec.di.EpisodeWatchChecker;
import mobi.quasatec.di.EpisodeWatchCheckerFactory;
import mobi.quasatec.di.MovieWatchChecker;
import mobi.quasatec.di.MovieWatchCheckerFactory;
import mobi.quasatec.di.ObjectFactory;
import mobi.quasatec.di.ProvidersModule;
import mobi.quasatec.di.SeasonProvider;
import mobi.quasatec.di.TvSeriesSource;
import mobi.quasatec.di.TvSeriesSourceFactory;
import mobi.quasatec.di.VastUrlSource;
import mobi.quasatec.di.VastUrlSourceFactory;
import mobi.quasatec.di.VideoSource;
import mobi.quasatec.di.VideoSourceFactory;

import mobi.quasatec.model.Movie;
import mobi.quasatec.model.TvChannel;

import mobi.quasatec.tv.TvLinkResolver;

import mobi.quasatec.ui.MainActivity;
import mobi.quasatec.ui.MainActivity_MembersInjector;
import mobi.quasatec.ui.MovieActivity;
import mobi.quasatec.ui.MovieActivity_MembersInjector;
import mobi.quasatec.ui.TvSeriesActivity;
import mobi.quasatec.ui.TvSeriesActivity_MembersInjector;
import mobi.quasatec.ui.analytics.AnalyticsFactory;
import mobi.quasatec.ui.analytics.AnalyticsTracker;
import mobi.quasatec.ui.analytics.ProvideTrackerFactory;
import mobi.quasatec.ui.fragments.FavoritesFragment;
import mobi.quasatec.ui.fragments.FavoritesFragment_MembersInjector;
import mobi.quasatec.ui.fragments.MoviesListFragment;
import mobi.quasatec.ui.fragments.MoviesListFragment_MembersInjector;
import mobi.quasatec.ui.fragments.PlayerFragment;
import mobi.quasatec.ui.fragments.PlayerFragment_MembersInjector;
import mobi.quasatec.ui.fragments.SearchFragment;
import mobi.quasatec.ui.fragments.SearchFragment_MembersInjector;
import mobi.quasatec.ui.fragments.TvChannelsListFragment;
import mobi.quasatec.ui.fragments.TvChannelsListFragment_MembersInjector;
import mobi.quasatec.ui.fragments.TvShowsListFragment;
import mobi.quasatec.ui.fragments.TvShowsListFragment_MembersInjector;

import mobi.quasatec.ui.presenter.FavoritesPresenter;
import mobi.quasatec.ui.presenter.MovieDetailsPresenter;
import mobi.quasatec.ui.presenter.MoviePresenterFactory;
import mobi.quasatec.ui.presenter.PagedPresenter;
import mobi.quasatec.ui.presenter.PresenterModule;
import mobi.quasatec.ui.presenter.ProvideFavoritesPresenterFactory;
import mobi.quasatec.ui.presenter.ProvideMovieDetailsPresenterFactory;
import mobi.quasatec.ui.presenter.ProvidePagedMoviesPresenterFactory;
import mobi.quasatec.ui.presenter.ProvideRecommendationsPresenterFactory;
import mobi.quasatec.ui.presenter.ProvideTvChannelsPresenterFactory;
import mobi.quasatec.ui.presenter.SearchMoviePresenter;
import mobi.quasatec.ui.presenter.TvSeriesPresenterFactory;
import mobi.quasatec.ui.presenter.TvSeriesView;
import mobi.quasatec.ui.presenter.UpdatePresenter;
import mobi.quasatec.ui.presenter.UpdatePresenterFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ZonaComponent implements ZonaInjector {

    /**
     * Not wrapped in DoubleCheck; each get asks the AppModule again, which returns the Context it
     * was built with.
     */
    private Provider<Context> contextProvider;

    /**
     * Built from the Context; its single instance is handed to the OkHttpClient factory.
     */
    private Provider<Cache> cacheProvider;

    /**
     * One OkHttpClient built on the cached Cache. Both the API service and the image downloader
     * draw from this provider, so they share one client.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Built from ApiModule alone; the API service reads it.
     */
    private Provider<ApiBaseUrl> baseUrlProvider;

    /**
     * Built from the shared client and the base URL. ZonaApi wraps it together with the Context.
     */
    private Provider<ZonaService> zonaServiceProvider;

    /**
     * Most sources and presenters depend on this object, and being cached, each of them gets the
     * same instance.
     */
    private Provider<ZonaApi> zonaApiProvider;

    /**
     * One tracker per component, shared by MainActivity and by the movie, search and TV series
     * presenters.
     */
    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * One database helper per component; the favorites, movies and watched-episodes DAOs are all
     * built on it.
     */
    private Provider<ZonaDbHelper> dbHelperProvider;

    /**
     * Shared by the favorites presenter, the movie details presenter and the movie watch checker.
     */
    private Provider<FavoritesDao> favoritesDaoProvider;

    /**
     * Supplied by RequestManagerFactory; the image loader is its only consumer here.
     */
    private Provider<Downloader> downloaderProvider;

    /**
     * Image loader built from the Context and the downloader; it is injected into seven of the
     * nine inject targets, every one except MainActivity and PlayerFragment.
     */
    private Provider<Picasso> picassoProvider;

    private Provider<TvSeriesSource> tvSeriesSourceProvider;

    private Provider<MovieWatchChecker> movieWatchCheckerProvider;

    private Provider<MoviesDao> moviesDaoProvider;

    /**
     * Built from the database helper and the movies DAO; it backs the episode watch checker, the
     * season provider and the episode provider.
     */
    private Provider<WatchedEpisodesDao> watchedEpisodesDaoProvider;

    private Provider<EpisodeWatchChecker> episodeWatchCheckerProvider;

    private Provider<SeasonProvider> seasonProviderProvider;

    /**
     * The same cached VideoSource goes to the TV series presenter and to PlayerFragment.
     */
    private Provider<VideoSource> videoSourceProvider;

    private Provider<EpisodeProvider> episodeProviderProvider;

    /**
     * The same cached resolver goes to the TV channels presenter and to TvChannelsListFragment.
     */
    private Provider<TvLinkResolver> tvLinkResolverProvider;

    private Provider<VastUrlSource> vastUrlSourceProvider;
    /**
     * Kept beside the providers because moviePresenter, tvSeriesPresenter and mainPresenter read
     * the Context through ContextFactory.provideContext instead of contextProvider.
     */
    private final AppModule appModule;
    /**
     * Kept so the presenter helper methods can pass it to their factories on each call.
     */
    private final PresenterModule uiModule;

    /**
     * Private: Builder is the way in, and it fills in a default for every module except AppModule.
     */
    private ZonaComponent(PresenterModule uiModuleParam,
                          AppModule appModuleParam,
                          ApiModule apiModuleParam,
                          AnalyticsFactory analyticsFactoryParam,
                          DbModule dbModuleParam,
                          ProvidersModule providersModuleParam) {
        appModule = appModuleParam;
        uiModule = uiModuleParam;
        // Every provider is assigned before the constructor returns, so the inject methods work on
        // a freshly built component.
        initialize(uiModuleParam, appModuleParam, apiModuleParam, analyticsFactoryParam, dbModuleParam,
            providersModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order follows dependencies. Each factory receives provider fields that are
     * already set, so moving a line above a provider it reads would hand that factory a null
     * reference. DoubleCheck.provider defers creation to the first get and then returns the same
     * object, locking so that the first creation happens once across threads.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PresenterModule uiModuleParam,
                            final AppModule appModuleParam,
                            final ApiModule apiModuleParam,
                            final AnalyticsFactory analyticsFactoryParam,
                            final DbModule dbModuleParam,
                            final ProvidersModule providersModuleParam) {
        // Left without DoubleCheck; ContextFactory reads the AppModule field on every get.
        this.contextProvider = ContextFactory.create(appModuleParam);
        this.cacheProvider = DoubleCheck.provider(CacheFactory.create(apiModuleParam, contextProvider));
        // Reads cacheProvider, so it must follow it; nothing is built until the first get.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(apiModuleParam, cacheProvider));
        // Depends only on ApiModule, so it only has to precede zonaServiceProvider.
        this.baseUrlProvider = DoubleCheck.provider(BaseUrlFactory.create(apiModuleParam));
        this.zonaServiceProvider = DoubleCheck.provider(ZonaServiceFactory.create(apiModuleParam,
            okHttpClientProvider, baseUrlProvider));
        // Reads both the service and the Context providers, which are assigned above.
        this.zonaApiProvider = DoubleCheck.provider(ZonaApiFactory.create(apiModuleParam,
            zonaServiceProvider, contextProvider));
        // Built from the AnalyticsFactory module alone.
        this.analyticsTrackerProvider = DoubleCheck.provider(ProvideTrackerFactory.create(analyticsFactoryParam));
        this.dbHelperProvider = DoubleCheck.provider(DbHelperProvider.create(dbModuleParam,
            contextProvider));
        // Built on the cached database helper, so this DAO and the movies DAO wrap the same helper
        // instance.
        this.favoritesDaoProvider = DoubleCheck.provider(FavoritesDaoProvider.create(dbModuleParam,
            dbHelperProvider));
        // Reuses the shared OkHttpClient, so image downloads and API calls go through one client
        // and its cache.
        this.downloaderProvider = DoubleCheck.provider(RequestManagerFactory.create(apiModuleParam,
            okHttpClientProvider));
        this.picassoProvider = DoubleCheck.provider(ImageLoaderFactory.create(apiModuleParam,
            contextProvider, downloaderProvider));
        // From here on, the TV-series sources, checkers and providers are built from
        // ProvidersModule and read the API or the DAOs assigned above.
        this.tvSeriesSourceProvider = DoubleCheck.provider(TvSeriesSourceFactory.create(providersModuleParam,
            zonaApiProvider));
        // Movie watch state is checked through the favorites DAO, not the movies DAO.
        this.movieWatchCheckerProvider = DoubleCheck.provider(MovieWatchCheckerFactory.create(providersModuleParam,
            favoritesDaoProvider));
        this.moviesDaoProvider = DoubleCheck.provider(MoviesDaoProvider.create(dbModuleParam,
            dbHelperProvider));
        // Also depends on MoviesDao, so moviesDaoProvider must already be assigned.
        this.watchedEpisodesDaoProvider = DoubleCheck.provider(WatchedEpisodesDaoProvider.create(dbModuleParam,
            dbHelperProvider, moviesDaoProvider));
        // Episode watch state is read through the watched-episodes DAO, so it must follow that
        // provider.
        this.episodeWatchCheckerProvider = DoubleCheck.provider(EpisodeWatchCheckerFactory.create(providersModuleParam,
            watchedEpisodesDaoProvider));
        // Built by ObjectFactory from the watched-episodes DAO and the API.
        this.seasonProviderProvider = DoubleCheck.provider(ObjectFactory.create(providersModuleParam,
            watchedEpisodesDaoProvider, zonaApiProvider));
        this.videoSourceProvider = DoubleCheck.provider(VideoSourceFactory.create(providersModuleParam,
            zonaApiProvider));
        // Needs both the API and the watched-episodes DAO, which are already assigned.
        this.episodeProviderProvider = DoubleCheck.provider(EpisodeProviderFactory.create(providersModuleParam,
            zonaApiProvider, watchedEpisodesDaoProvider));
        // Built from ApiModule with no other dependency.
        this.tvLinkResolverProvider = DoubleCheck.provider(HelperFactory.create(apiModuleParam));
        this.vastUrlSourceProvider = DoubleCheck.provider(VastUrlSourceFactory.create(providersModuleParam,
            zonaApiProvider));
    }

    /**
     * Each of these helpers fills the instance's fields through its MembersInjector and returns
     * it. Presenters come from helper methods that build a new one per call, while every other
     * value comes from a cached provider.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
        MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
        MainActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
        return instance;
    }

    private MovieActivity injectMovieActivity2(MovieActivity instance) {
        // A new details presenter is created for each injected activity; the image loader is the
        // shared instance.
        MovieActivity_MembersInjector.injectMoviePresenter(instance, moviePresenter());
        MovieActivity_MembersInjector.injectPicasso(instance, picassoProvider.get());
        return instance;
    }

    private TvSeriesActivity injectTvSeriesActivity2(TvSeriesActivity instance) {
        // Building this presenter touches the widest part of the graph; see tvSeriesPresenter.
        TvSeriesActivity_MembersInjector.injectPresenter(instance, tvSeriesPresenter());
        TvSeriesActivity_MembersInjector.injectPicasso(instance, picassoProvider.get());
        return instance;
    }

    private FavoritesFragment injectFavoritesFragment2(FavoritesFragment instance) {
        FavoritesFragment_MembersInjector.injectPresenter(instance, favoritesPresenter());
        FavoritesFragment_MembersInjector.injectImageLoader(instance, picassoProvider.get());
        return instance;
    }

    private MoviesListFragment injectMoviesListFragment2(MoviesListFragment instance) {
        MoviesListFragment_MembersInjector.injectPresenter(instance, moviesListPresenter());
        MoviesListFragment_MembersInjector.injectImageLoader(instance, picassoProvider.get());
        return instance;
    }

    /**
     * No presenter here: the player gets the cached VideoSource and VastUrlSource directly.
     */
    private PlayerFragment injectPlayerFragment2(PlayerFragment instance) {
        PlayerFragment_MembersInjector.injectVideoLoader(instance, videoSourceProvider.get());
        PlayerFragment_MembersInjector.injectVastUrlSource(instance, vastUrlSourceProvider.get());
        return instance;
    }

    private SearchFragment injectSearchFragment2(SearchFragment instance) {
        SearchFragment_MembersInjector.injectPresenter(instance, searchPresenter());
        SearchFragment_MembersInjector.injectImageLoader(instance, picassoProvider.get());
        return instance;
    }

    /**
     * Three fields are set: the channels presenter goes in as the paginator, and the resolver
     * given here is the same instance that presenter received.
     */
    private TvChannelsListFragment injectTvChannelsListFragment2(TvChannelsListFragment instance) {
        TvChannelsListFragment_MembersInjector.injectPaginator(instance, tvChannelsListPresenter());
        TvChannelsListFragment_MembersInjector.injectImageLoader(instance, picassoProvider.get());
        TvChannelsListFragment_MembersInjector.injectLinkResolver(instance, tvLinkResolverProvider.get());
        return instance;
    }

    private TvShowsListFragment injectTvShowsListFragment2(TvShowsListFragment instance) {
        // The paginator comes from tvShowsListPresenter, which is typed PagedPresenter<Movie> like
        // the movie list.
        TvShowsListFragment_MembersInjector.injectPaginator(instance, tvShowsListPresenter());
        TvShowsListFragment_MembersInjector.injectImageLoader(instance, picassoProvider.get());
        return instance;
    }

    /**
     * Each call makes a new presenter bound to the shared favorites DAO, so re-injecting a
     * recreated fragment gives it a fresh presenter.
     */
    private FavoritesPresenter favoritesPresenter() {
        return ProvideFavoritesPresenterFactory.proxyProvideFavoritesPresenter(uiModule, favoritesDaoProvider.get());
    }

    /**
     * Takes the Context straight from appModule on each call, with the same null check that
     * ContextFactory.get applies.
     */
    private MovieDetailsPresenter moviePresenter() {
        return ProvideMovieDetailsPresenterFactory.proxyProvideMovieDetailsPresenter(uiModule,
            ContextFactory.provideContext(appModule), zonaApiProvider.get(), favoritesDaoProvider.get(),
            analyticsTrackerProvider.get());
    }

    private PagedPresenter<Movie> moviesListPresenter() {
        // A new paged presenter per call, bound to the shared ZonaApi.
        return ProvidePagedMoviesPresenterFactory.proxyProvidePagedMoviesPresenter(uiModule, zonaApiProvider.get());
    }

    private PagedPresenter<Movie> tvShowsListPresenter() {
        // Uses MoviePresenterFactory.get instead of the paged-movies factory, yet yields the same
        // PagedPresenter<Movie> type.
        return MoviePresenterFactory.get(uiModule, zonaApiProvider.get());
    }

    private PagedPresenter<TvChannel> tvChannelsListPresenter() {
        // The presenter and TvChannelsListFragment receive the same cached TvLinkResolver.
        return ProvideTvChannelsPresenterFactory.proxyProvideTvChannelsPresenter(uiModule, zonaApiProvider.get(),
            tvLinkResolverProvider.get());
    }

    private SearchMoviePresenter searchPresenter() {
        // Built by the recommendations factory, with the API and the shared tracker.
        return ProvideRecommendationsPresenterFactory.proxyProvideRecommendationsPresenter(uiModule, zonaApiProvider.get(),
            analyticsTrackerProvider.get());
    }

    /**
     * Draws on seven cached providers. The first call creates any of them not yet built, including
     * the database helper (through the DAOs) and the HTTP client (through the API).
     */
    private TvSeriesView tvSeriesPresenter() {
        return TvSeriesPresenterFactory.get(uiModule, ContextFactory.provideContext(appModule),
            analyticsTrackerProvider.get(), tvSeriesSourceProvider.get(), movieWatchCheckerProvider.get(), episodeWatchCheckerProvider.get(), seasonProviderProvider.get(),
            videoSourceProvider.get(), episodeProviderProvider.get());
    }

    /**
     * The presenter injected into MainActivity, built by UpdatePresenterFactory from the Context
     * and the API.
     */
    private UpdatePresenter mainPresenter() {
        return UpdatePresenterFactory.get(uiModule, ContextFactory.provideContext(appModule), zonaApiProvider.get());
    }

    /**
     * The public inject methods delegate to the private helpers and ignore their return value,
     * because the fields are set on the object passed in.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
        injectMainActivity2(activity);
    }

    @Override
    public void injectMovieActivity(MovieActivity activity) {
        injectMovieActivity2(activity);
    }

    @Override
    public void injectTvSeriesActivity(TvSeriesActivity activity) {
        injectTvSeriesActivity2(activity);
    }

    @Override
    public void injectFavoritesFragment(FavoritesFragment fragment) {
        injectFavoritesFragment2(fragment);
    }

    @Override
    public void injectMoviesListFragment(MoviesListFragment fragment) {
        injectMoviesListFragment2(fragment);
    }

    @Override
    public void injectPlayerFragment(PlayerFragment fragment) {
        injectPlayerFragment2(fragment);
    }

    @Override
    public void injectSearchFragment(SearchFragment fragment) {
        injectSearchFragment2(fragment);
    }

    @Override
    public void injectTvChannelsListFragment(TvChannelsListFragment fragment) {
        injectTvChannelsListFragment2(fragment);
    }

    @Override
    public void injectTvShowsListFragment(TvShowsListFragment fragment) {
        injectTvShowsListFragment2(fragment);
    }

    /**
     * Only appModule has a setter, so the other five module fields stay null until build fills
     * them with default instances.
     */
    public static final class Builder {
        private PresenterModule uiModule;
        private AppModule appModule;
        private ApiModule apiModule;
        private AnalyticsFactory analyticsFactory;
        private DbModule dbModule;
        private ProvidersModule providersModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModuleParam) {
            // A null module is rejected here with a NullPointerException, not later at build time.
            this.appModule = Preconditions.checkNotNull(appModuleParam);
            return this;
        }

        /**
         * Returns the component through its ZonaInjector interface. Calling build without first
         * calling appModule fails in checkBuilderRequirement with an IllegalStateException naming
         * AppModule.
         */
        public ZonaInjector build() {
            if (uiModule == null) {
                this.uiModule = new PresenterModule();
            }
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            if (analyticsFactory == null) {
                this.analyticsFactory = new AnalyticsFactory();
            }
            if (dbModule == null) {
                this.dbModule = new DbModule();
            }
            if (providersModule == null) {
                this.providersModule = new ProvidersModule();
            }
            // Each build creates a new component whose DoubleCheck providers cache separately from
            // those of any other component.
            return new ZonaComponent(uiModule, appModule, apiModule, analyticsFactory, dbModule,
                providersModule);
        }
    }
}
