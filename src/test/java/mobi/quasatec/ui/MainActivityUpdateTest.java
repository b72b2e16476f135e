/*
 * Walks the main screen's update flow against the catalogue server, which answers the version
 * check and serves an APK at /update.apk. The downloaded file is expected at zona.apk in the app's
 * files directory. One test follows the whole path from the prompt, through the unknown-sources
 * settings screen and the storage permission, to a download that is rejected by the signature
 * check and not kept. Another shows that an equal version brings no prompt, though the base URL
 * still changes. The last two attach a recording view to the presenter to see progress at 100
 * before the file is deleted, and -1 when the download fails.
 */
package mobi.quasatec.ui;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import catalogue.CatalogueServer;
import mobi.quasatec.StartApp;
import mobi.quasatec.ZonaApplication;
import mobi.quasatec.model.UpdateInfo;
import mobi.quasatec.ui.view.UpdateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The update check on resume, the prompt, the permission, the download and its signature check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdateTest {
    private CatalogueServer server;
    private ZonaApplication app;
    /**
     * The only place a download is looked for. It may exist between the end of the download and
     * the signature check, and it must be gone after that.
     */
    private File apk;

    @Before
    public void serve() {
        server = StartApp.serveCatalogue();
        app = (ZonaApplication) RuntimeEnvironment.getApplication();
        apk = new File(app.getFilesDir(), "zona.apk");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void newerVersionPromptsAndUpdateDownloadsOnceAllowed() throws Exception {
        Activity activity = StartApp.launch();
        // With the server's default latest version, launching is expected to bring up the update
        // prompt.
        StartApp.settle(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Accepting the prompt first opens the unknown-sources settings screen. Robolectric does
        // not run that screen, so the test grants the capability and returns RESULT_OK by hand.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, asked);
        // Robolectric does not deliver a permission result by itself, so the permission is granted
        // and the callback is invoked with the last request's code.
        shadowOf(app).grantPermissions(asked);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                asked, new int[]{PackageManager.PERMISSION_GRANTED});

        // The served APK fails the signature check, and the presenter logs this under its tag; the
        // wait ends on that message.
        StartApp.settle(() -> ShadowLog.getLogsForTag("UpdatePresenterImpl").stream()
                .anyMatch(log -> log.msg.contains("signature does not match")));
        assertEquals(1, server.count("/update.apk"));
        assertFalse(apk.exists());
    }

    @Test
    public void equalVersionMovesBaseUrlWithoutPrompt() throws Exception {
        // The server's latest version is set to the installed versionName, so no newer version is
        // on offer.
        server.setLatestVersion(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        // The base URL starts elsewhere, so its change to the server's URL after launch can only
        // come from the version check.
        app.setBaseUrl("http://127.0.0.1:9");
        StartApp.launch();
        StartApp.settle(() -> server.baseUrl().equals(app.getBaseUrl()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The update prompt's activity, its presenter showing download progress to the returned list. */
    private List<String> recordProgress(MainActivity activity) {
        StartApp.settle(() -> ShadowDialog.getLatestDialog() != null);
        List<String> progress = new ArrayList<>();
        // Replaces the presenter's view so that each progress report is recorded together with
        // whether the APK existed at that moment.
        activity.mainPresenter.attachView(new UpdateView() {
            @Override
            public void showProgressPercent(int percent) {
                // An entry reads, for example, "100% on disk" or "-1% gone".
                progress.add(percent + (apk.exists() ? "% on disk" : "% gone"));
            }

            @Override
            public void showUpdate(UpdateInfo update) {
            }

            @Override
            public void requestStoragePermission() {
            }
        });
        return progress;
    }

    @Test
    public void mismatchedDownloadIsDeletedAfterProgressReaches100() throws Exception {
        // Granting storage access up front lets downloadUpdate go straight to the download.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        MainActivity activity = (MainActivity) StartApp.launch();
        List<String> progress = recordProgress(activity);
        activity.mainPresenter.downloadUpdate();
        StartApp.settle(() -> !progress.isEmpty() && !apk.exists());
        // The final report is 100 while the file is still present, so deletion comes only after
        // progress has completed.
        assertEquals("100% on disk", progress.get(progress.size() - 1));
        // After a mismatched download, no installer or other activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadEndsTheProgress() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        MainActivity activity = (MainActivity) StartApp.launch();
        List<String> progress = recordProgress(activity);
        // Stopping the server before the download makes the request fail; the @After stop then
        // runs on a server that is already stopped.
        server.stop();
        activity.mainPresenter.downloadUpdate();
        StartApp.settle(() -> !progress.isEmpty());
        // A failed download ends with -1, and no file is left on disk.
        assertEquals("-1% gone", progress.get(progress.size() - 1));
    }
}
