/*
 * Holds the Context given at construction and returns it unchanged to ContextFactory.
 */
package mobi.quasatec;

import android.content.Context;

public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    Context provideContext() {
        return context;
    }
}
