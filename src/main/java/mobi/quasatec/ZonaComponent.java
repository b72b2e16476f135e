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

/**
 * Dependency graph. Every DoubleCheck provider makes its object once and reuses it for this
 * component. Presenters are built new on every inject call.
 */
public final class ZonaComponent implements ZonaInjector {

    /**
     * Not wrapped in DoubleCheck. Each get asks AppModule again, which returns the same stored
     * Context.
     */
    private Provider<Context> contextProvider;

    private Provider<Cache> cacheProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Holds the ApiBaseUrl.
     */
    private Provider<ApiBaseUrl> apiServiceProvider;

    /**
     * Holds the ZonaService built from the shared OkHttpClient.
     */
    private Provider<ZonaService> repositoryProvider;

    /**
     * Holds the ZonaApi that most presenters and sources read from.
     */
    private Provider<ZonaApi> movieDataSourceProvider;

    /**
     * Holds the AnalyticsTracker.
     */
    private Provider<AnalyticsTracker> navigatorProvider;

    /**
     * Holds the single ZonaDbHelper shared by all DAOs.
     */
    private Provider<ZonaDbHelper> movieRepositoryProvider;

    /**
     * Holds the FavoritesDao.
     */
    private Provider<FavoritesDao> interactorProvider;

    /**
     * Holds the Picasso Downloader.
     */
    private Provider<Downloader> jsonProvider;

    /**
     * Holds the Picasso image loader injected into screens.
     */
    private Provider<Picasso> retrofitProvider;

    private Provider<TvSeriesSource> zonaServiceProvider;

    private Provider<MovieWatchChecker> historyProvider;

    private Provider<MoviesDao> favoritesProvider;

    private Provider<WatchedEpisodesDao> favoritesRepositoryProvider;

    private Provider<EpisodeWatchChecker> playerProvider;

    private Provider<SeasonProvider> tvSeriesProvider;

    private Provider<VideoSource> tvChannelsProvider;

    private Provider<EpisodeProvider> tvShowsProvider;

    private Provider<TvLinkResolver> tvChannelsRepositoryProvider;

    private Provider<VastUrlSource> searchProvider;
    /**
     * Kept because presenter methods and context lookups call these at inject time. The other
     * modules are only needed in initialize.
     */
    private final AppModule appModule;
    private final PresenterModule uiModule;

    private ZonaComponent(PresenterModule uiModuleParam,
                          AppModule appModuleParam,
                          ApiModule apiModuleParam,
                          AnalyticsFactory analyticsFactoryParam,
                          DbModule dbModuleParam,
                          ProvidersModule providersModuleParam) {
        appModule = appModuleParam;
        uiModule = uiModuleParam;
        initialize(uiModuleParam, appModuleParam, apiModuleParam, analyticsFactoryParam, dbModuleParam,
            providersModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. Each factory receives the current value of the provider fields it depends on,
     * so a field assigned later would be passed as null. For example, cacheProvider must be set
     * before okHttpClientProvider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PresenterModule uiModuleParam,
                            final AppModule appModuleParam,
                            final ApiModule apiModuleParam,
                            final AnalyticsFactory analyticsFactoryParam,
                            final DbModule dbModuleParam,
                            final ProvidersModule providersModuleParam) {
        this.contextProvider = ContextFactory.create(appModuleParam);
        this.cacheProvider = DoubleCheck.provider(CacheFactory.create(apiModuleParam, contextProvider));
        // One OkHttpClient with the shared cache. It also backs the Picasso downloader, so API and
        // image requests use the same client.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(apiModuleParam, cacheProvider));
        this.apiServiceProvider = DoubleCheck.provider(BaseUrlFactory.create(apiModuleParam));
        this.repositoryProvider = DoubleCheck.provider(ZonaServiceFactory.create(apiModuleParam,
            okHttpClientProvider, apiServiceProvider));
        // ZonaApi depends on the service and the Context. Many providers below take it, so it must
        // come before them.
        this.movieDataSourceProvider = DoubleCheck.provider(ZonaApiFactory.create(apiModuleParam,
            repositoryProvider, contextProvider));
        this.navigatorProvider = DoubleCheck.provider(ProvideTrackerFactory.create(analyticsFactoryParam));
        // The single database helper that every DAO below receives.
        this.movieRepositoryProvider = DoubleCheck.provider(DbHelperProvider.create(dbModuleParam,
            contextProvider));
        this.interactorProvider = DoubleCheck.provider(FavoritesDaoProvider.create(dbModuleParam,
            movieRepositoryProvider));
        this.jsonProvider = DoubleCheck.provider(RequestManagerFactory.create(apiModuleParam,
            okHttpClientProvider));
        this.retrofitProvider = DoubleCheck.provider(ImageLoaderFactory.create(apiModuleParam,
            contextProvider, jsonProvider));
        this.zonaServiceProvider = DoubleCheck.provider(TvSeriesSourceFactory.create(providersModuleParam,
            movieDataSourceProvider));
        this.historyProvider = DoubleCheck.provider(MovieWatchCheckerFactory.create(providersModuleParam,
            interactorProvider));
        this.favoritesProvider = DoubleCheck.provider(MoviesDaoProvider.create(dbModuleParam,
            movieRepositoryProvider));
        // Also depends on MoviesDao, so favoritesProvider must already be assigned.
        this.favoritesRepositoryProvider = DoubleCheck.provider(WatchedEpisodesDaoProvider.create(dbModuleParam,
            movieRepositoryProvider, favoritesProvider));
        this.playerProvider = DoubleCheck.provider(EpisodeWatchCheckerFactory.create(providersModuleParam,
            favoritesRepositoryProvider));
        this.tvSeriesProvider = DoubleCheck.provider(ObjectFactory.create(providersModuleParam,
            favoritesRepositoryProvider, movieDataSourceProvider));
        this.tvChannelsProvider = DoubleCheck.provider(VideoSourceFactory.create(providersModuleParam,
            movieDataSourceProvider));
        this.tvShowsProvider = DoubleCheck.provider(EpisodeProviderFactory.create(providersModuleParam,
            movieDataSourceProvider, favoritesRepositoryProvider));
        // Depends only on ApiModule. The channels fragment and its presenter both get this same
        // instance.
        this.tvChannelsRepositoryProvider = DoubleCheck.provider(HelperFactory.create(apiModuleParam));
        this.searchProvider = DoubleCheck.provider(VastUrlSourceFactory.create(providersModuleParam,
            movieDataSourceProvider));
    }

    /**
     * Each inject method builds fresh presenters but passes the shared singletons from the
     * providers.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
        MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
        MainActivity_MembersInjector.injectRouter(instance, navigatorProvider.get());
        return instance;
    }

    private MovieActivity injectMovieActivity2(MovieActivity instance) {
        MovieActivity_MembersInjector.injectMoviePresenter(instance, moviePresenter());
        MovieActivity_MembersInjector.injectPicasso(instance, retrofitProvider.get());
        return instance;
    }

    private TvSeriesActivity injectTvSeriesActivity2(TvSeriesActivity instance) {
        TvSeriesActivity_MembersInjector.injectPresenter(instance, tvSeriesPresenter());
        TvSeriesActivity_MembersInjector.injectPicasso(instance, retrofitProvider.get());
        return instance;
    }

    private FavoritesFragment injectFavoritesFragment2(FavoritesFragment instance) {
        FavoritesFragment_MembersInjector.injectPresenter(instance, favoritesPresenter());
        FavoritesFragment_MembersInjector.injectImageLoader(instance, retrofitProvider.get());
        return instance;
    }

    private MoviesListFragment injectMoviesListFragment2(MoviesListFragment instance) {
        MoviesListFragment_MembersInjector.injectPaginator(instance, moviesListPresenter());
        MoviesListFragment_MembersInjector.injectImageLoader(instance, retrofitProvider.get());
        return instance;
    }

    private PlayerFragment injectPlayerFragment2(PlayerFragment instance) {
        PlayerFragment_MembersInjector.injectVideoLoader(instance, tvChannelsProvider.get());
        PlayerFragment_MembersInjector.injectLinkResolver(instance, searchProvider.get());
        return instance;
    }

    private SearchFragment injectSearchFragment2(SearchFragment instance) {
        SearchFragment_MembersInjector.injectPaginator(instance, searchPresenter());
        SearchFragment_MembersInjector.injectImageLoader(instance, retrofitProvider.get());
        return instance;
    }

    private TvChannelsListFragment injectTvChannelsListFragment2(TvChannelsListFragment instance) {
        TvChannelsListFragment_MembersInjector.injectPaginator(instance, tvChannelsListPresenter());
        TvChannelsListFragment_MembersInjector.injectImageLoader(instance, retrofitProvider.get());
        // Same TvLinkResolver instance as the one given to tvChannelsListPresenter.
        TvChannelsListFragment_MembersInjector.injectLinksRepository(instance, tvChannelsRepositoryProvider.get());
        return instance;
    }

    private TvShowsListFragment injectTvShowsListFragment2(TvShowsListFragment instance) {
        TvShowsListFragment_MembersInjector.injectPaginator(instance, tvShowsListPresenter());
        TvShowsListFragment_MembersInjector.injectImageLoader(instance, retrofitProvider.get());
        return instance;
    }

    private FavoritesPresenter favoritesPresenter() {
        return ProvideFavoritesPresenterFactory.proxyProvideFavoritesPresenter(uiModule, interactorProvider.get());
    }

    private MovieDetailsPresenter moviePresenter() {
        // Context comes straight from AppModule rather than contextProvider. Both yield the same
        // object.
        return ProvideMovieDetailsPresenterFactory.proxyProvideMovieDetailsPresenter(uiModule,
            ContextFactory.provideContext(appModule), movieDataSourceProvider.get(), interactorProvider.get(),
            navigatorProvider.get());
    }

    private PagedPresenter<Movie> moviesListPresenter() {
        return ProvidePagedMoviesPresenterFactory.proxyProvidePagedMoviesPresenter(uiModule, movieDataSourceProvider.get());
    }

    private PagedPresenter<Movie> tvShowsListPresenter() {
        // Built through MoviePresenterFactory, separate from the movies list factory, though both
        // page Movie items.
        return MoviePresenterFactory.get(uiModule, movieDataSourceProvider.get());
    }

    private PagedPresenter<TvChannel> tvChannelsListPresenter() {
        return ProvideTvChannelsPresenterFactory.proxyProvideTvChannelsPresenter(uiModule, movieDataSourceProvider.get(),
            tvChannelsRepositoryProvider.get());
    }

    private SearchMoviePresenter searchPresenter() {
        return ProvideRecommendationsPresenterFactory.proxyProvideRecommendationsPresenter(uiModule, movieDataSourceProvider.get(),
            navigatorProvider.get());
    }

    /**
     * Nine collaborators. Any new one must first have a provider assigned in initialize.
     */
    private TvSeriesView tvSeriesPresenter() {
        return TvSeriesPresenterFactory.get(uiModule, ContextFactory.provideContext(appModule),
            navigatorProvider.get(), zonaServiceProvider.get(), historyProvider.get(), playerProvider.get(), tvSeriesProvider.get(),
            tvChannelsProvider.get(), tvShowsProvider.get());
    }

    private UpdatePresenter mainPresenter() {
        return UpdatePresenterFactory.get(uiModule, ContextFactory.provideContext(appModule), movieDataSourceProvider.get());
    }

    /**
     * Public entry points delegate to the private injectors and discard their return value.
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
            // A null module throws NullPointerException here, not later in build.
            this.appModule = Preconditions.checkNotNull(appModuleParam);
            return this;
        }

        /**
         * Only AppModule is required, and checkBuilderRequirement fails without it. The builder
         * has no setters for the other modules, so they are always new default instances.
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
            return new ZonaComponent(uiModule, appModule, apiModule, analyticsFactory, dbModule,
                providersModule);
        }
    }
}
