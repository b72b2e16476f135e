/*
 * Adapts DbModule.provideDbHelper to Dagger's Factory interface. get takes a Context from the
 * injected provider on every call and hands it to the module, so each call builds a new
 * ZonaDbHelper; the static proxy does the same with a module and context passed in directly.
 */
package mobi.quasatec.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DbHelperProvider implements Factory<ZonaDbHelper> {
  private final Provider<Context> contextProvider;

  private final DbModule module;

  public DbHelperProvider(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ZonaDbHelper get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.provideDbHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DbHelperProvider create(DbModule module, Provider<Context> contextProvider) {
    return new DbHelperProvider(module, contextProvider);
  }

  public static ZonaDbHelper proxyProvideDbHelper(DbModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDbHelper(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
