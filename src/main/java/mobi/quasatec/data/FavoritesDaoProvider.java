/*
 * Adapts DbModule.provideFavoritesDao to Dagger's Factory. get fetches a ZonaDbHelper from its
 * provider on each call and passes it to the module, while the static proxy does the same with
 * arguments given directly; a null from the module ends in a NullPointerException carrying the
 * fixed message.
 */
package mobi.quasatec.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class FavoritesDaoProvider implements Factory<FavoritesDao> {
  private final Provider<ZonaDbHelper> dbHelperProvider;

  private final DbModule module;

  public FavoritesDaoProvider(DbModule module, Provider<ZonaDbHelper> dbHelperProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
  }

  @Override
  public FavoritesDao get() {
    return Preconditions.checkNotNull(
        module.provideFavoritesDao(dbHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FavoritesDaoProvider create(DbModule module, Provider<ZonaDbHelper> dbHelperProvider) {
    return new FavoritesDaoProvider(module, dbHelperProvider);
  }

  public static FavoritesDao proxyProvideFavoritesDao(DbModule instance, ZonaDbHelper dbHelper) {
    return Preconditions.checkNotNull(
        instance.provideFavoritesDao(dbHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
