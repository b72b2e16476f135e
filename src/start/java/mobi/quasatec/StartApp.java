package mobi.quasatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import catalogue.CatalogueServer;
import mobi.cinema.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric creates ZonaApplication from the manifest, the app is pointed at the
 * catalogue stand-in, the manifest's launcher activity starts, the main looper runs until the
 * films grid has loaded, and what the screen shows is printed and saved to target/start.png.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Starts the catalogue stand-in and points the app's API and update hosts at it. */
    public static CatalogueServer serveCatalogue() {
        CatalogueServer server = CatalogueServer.start();
        // Set before launch so the first screen's requests already go to the catalogue server.
        ZonaApplication app = (ZonaApplication) RuntimeEnvironment.getApplication();
        app.setBaseUrl(server.baseUrl());
        app.setUpdateUrl(server.baseUrl());
        return server;
    }

    /** Runs the main looper, letting background work post back, until the condition holds. */
    public static void settle(BooleanSupplier condition) {
        // 15 s of wall time in all. A condition that already holds returns after a single idle
        // pass.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // idle() runs only tasks due now on the looper clock. Background threads post while
            // the thread sleeps between passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen did not settle");
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The manifest's launcher activity, started as the launcher would. */
    public static Activity launch() throws ClassNotFoundException {
        // The component is the manifest's launcher entry. asSubclass throws ClassCastException if
        // it is not an Activity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        CatalogueServer server = serveCatalogue();
        Activity activity = launch();
        AdapterView<?> grid = activity.findViewById(R.id.movies);
        // grid is looked up once, so a null grid stays null and settle fails after 15 s.
        settle(() -> grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Posters come over HTTP too; give them a moment before the screenshot. Picasso hands
        // them to the views in batches 200 ms apart and fades them in over 200 ms, both timed by
        // the looper clock, which moves only when the main looper is run for a while.
        long end = System.currentTimeMillis() + 2000;
        settle(() -> {
            // Each pass moves the looper clock 100 ms, so 2 s of wall time moves it well past the
            // 200 ms batches and 200 ms fades.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return System.currentTimeMillis() > end;
        });

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Screen: " + activity.getClass().getSimpleName()
                + ", toolbar title: " + toolbar.getTitle());
        System.out.println("Films grid, page 1 (" + grid.getAdapter().getCount() + " films):");
        // Lists only the children laid out on screen, which can be fewer than the adapter count.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.title);
            if (title != null) System.out.println("  " + title.getText());
        }

        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory, so target must exist there, or the stream throws
        // FileNotFoundException.
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.stop();
    }
}
