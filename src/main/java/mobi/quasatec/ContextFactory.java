/*
 * Provider that asks an AppModule for its Context on each get and rejects a null result through
 * Preconditions.checkNotNull.
 */
package mobi.quasatec;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  /**
   * Static, so ZonaComponent can fetch the context without a factory instance. A null from the
   * module throws here instead of reaching dependents.
   */
  public static Context provideContext(AppModule instance) {
    Context provided = instance.provideContext();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
