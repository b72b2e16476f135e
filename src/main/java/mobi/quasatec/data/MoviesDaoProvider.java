/*
 * Adapts DbModule.provideMoviesDao to Dagger's Factory. get fetches a ZonaDbHelper from its
 * provider on each call and passes it to the module, while the static proxy does the same with
 * arguments given directly; a null from the module ends in a NullPointerException carrying the
 * fixed message.
 */
package mobi.quasatec.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class MoviesDaoProvider implements Factory<MoviesDao> {
  private final Provider<ZonaDbHelper> dbHelperProvider;

  private final DbModule module;

  public MoviesDaoProvider(DbModule module, Provider<ZonaDbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public MoviesDao get() {
    return Preconditions.checkNotNull(
        module.provideMoviesDao(dbHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MoviesDaoProvider create(DbModule module, Provider<ZonaDbHelper> dbHelperProvider) {
    return new MoviesDaoProvider(module, dbHelperProvider);
  }

  public static MoviesDao proxyProvideMoviesDao(DbModule instance, ZonaDbHelper dbHelper) {
    return Preconditions.checkNotNull(
        instance.provideMoviesDao(dbHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
