package mobi.quasatec;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records what reaches the default uncaught-exception handler while open: on a device that handler
 * ends the app, here it would only print.
 */
public class Crashes implements AutoCloseable {
    /**
     * Captured at construction, so close() restores whatever handler was in place when this
     * opened.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * Copy-on-write because the handler adds from whichever thread crashed.
     */
    private final List<Throwable> seen = new CopyOnWriteArrayList<>();

    public Crashes() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> seen.add(e));
    }

    public List<Throwable> seen() {
        // A snapshot: crashes recorded later do not change the returned list.
        return new ArrayList<>(seen);
    }

    @Override
    public void close() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }
}
