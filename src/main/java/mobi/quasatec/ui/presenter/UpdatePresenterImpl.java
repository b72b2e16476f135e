/*
 * Checks a remote update record when a view attaches, skipping the request if a response was
 * already handled that calendar day. It offers the update when the installed version name compares
 * lower than the record's last version, and the same response can switch the application's base
 * URL. downloadUpdate streams the APK with progress reports into the app's files folder. It then
 * checks that the package name and signer set match the installed app, and opens the system
 * installer: through a FileProvider URI on Android N and later, or a plain file URI before that.
 * downloadUpdate reads the updateInfo that attachView stores, so a successful check must come
 * first.
 */
package mobi.quasatec.ui.presenter;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mobi.quasatec.ZonaApplication;
import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.model.UpdateInfo;
import mobi.quasatec.ui.analytics.FormatUtils;
import mobi.quasatec.ui.view.UpdateView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

public class UpdatePresenterImpl implements UpdatePresenter {

    private final Context context;
    private final ZonaApi api;
    private UpdateView view;
    private Subscription subscription;
    /**
     * Set once an update response has been handled; attachView skips the request while this date
     * falls on today.
     */
    private Date lastCheckDate;
    /**
     * Last update record received; downloadUpdate reads its APK URL from here, so it is null until
     * the request in attachView succeeds.
     */
    private UpdateInfo updateInfo;

    public UpdatePresenterImpl(Context context, ZonaApi api) {
        this.context = context;
        this.api = api;
    }

    /**
     * Returns a cold Observable: nothing is fetched until subscription. The work then runs on an
     * IO thread, and whole percentages are emitted on the main thread.
     */
    public static Observable<Integer> downloadApk(@NonNull final String url, @NonNull final File file) {
        // throttleFirst passes at most one percentage per second and drops the rest, so the final
        // percentage may never reach a subscriber.
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {

                // A new client is made for each download; the request and body reading run on the
                // IO thread chosen by subscribeOn.
                OkHttpClient client = new OkHttpClient();
                Source source = null;
                BufferedSink sink = null;
                try {
                    Request request = new Request.Builder()
                            .url(url)
                            .build();

                    Response response = client.newCall(request).execute();
                    ResponseBody body = response.body();
                    long contentLength = body.contentLength();
                    source = body.source();

                    sink = Okio.buffer(Okio.sink(file));

                    long totalBytesRead = 0L;
                    long BUFFER_SIZE = 8 * 1024;
                    Buffer sinkBuffer = sink.buffer();
                    // source.read moves up to 8 KiB straight into the sink's own buffer and emit
                    // writes those bytes to the file, so no separate byte array is needed; -1
                    // marks the end of the body.
                    for (long bytesRead; (bytesRead = source.read(sinkBuffer, BUFFER_SIZE)) != -1; ) {
                        sink.emit();
                        totalBytesRead += bytesRead;
                        // Multiplying before dividing keeps integer precision: 4096 of 8192 bytes
                        // gives 50. An unknown length (-1) or an empty body gives no percent.
                        if (contentLength > 0) {
                            int progress = (int) ((totalBytesRead * 100) / contentLength);
                            subscriber.onNext(progress);
                        }
                    }
                    sink.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    // Both ends are closed on success and on failure alike.
                    Util.closeQuietly(sink);
                    Util.closeQuietly(source);
                }

                subscriber.onCompleted();
            }
        })
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Compares day, month and year in the default time zone, so 23:59 and 00:01 on the next day
     * count as different days.
     */
    private boolean isSameDay(Date date) {

        Calendar calThis = Calendar.getInstance();
        Calendar calThat = Calendar.getInstance();
        calThat.setTime(date);

        return (calThis.get(Calendar.DAY_OF_MONTH) == calThat.get(Calendar.DAY_OF_MONTH) &&
                calThis.get(Calendar.MONTH) == calThat.get(Calendar.MONTH) &&
                calThis.get(Calendar.YEAR) == calThat.get(Calendar.YEAR));
    }

    /**
     * Accepts the archive only if it parses, carries at least one signature, has this app's
     * package name, and has a signature set equal to the installed app's. Order and duplicates do
     * not matter because both sides become HashSets, and any failure returns false.
     */
    private boolean matchesInstalledSignature(File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) return false;
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Downloads the update APK to the app's private files folder, where no other app can replace
    // it between the signature check and the install, and starts its installation.
    @Override public void downloadUpdate() {

        // Without storage permission the view asks for it, and nothing is downloaded yet.
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            view.requestStoragePermission();
            return;
        }

        String title = "zona.apk";

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        File pathToFile =  context.getFilesDir();
        try {
            pathToFile.mkdirs();
            // The canonical path of the files folder plus a slash gives the target path; the
            // download, the signature check and both install branches reuse it.
            String pathToDir = pathToFile.getCanonicalPath() + "/";
            String pathToApk = pathToDir + title;
            Uri uri = Uri.parse(updateInfo.getApkUrl());

            final File file = new File(pathToApk);
            if(file.exists()) file.delete();

            Uri data = Uri.parse("file://" + pathToApk);

            downloadApk(uri.toString(), file)
                    .subscribe(progress -> view.showProgressPercent(progress), e -> {
                        // -1 tells the view that no download is running any more.
                        e.printStackTrace();
                        view.showProgressPercent(-1);
                    }, () -> {
                        // Completion reports 100 directly, because throttleFirst can drop the
                        // final percentage from the stream.
                        view.showProgressPercent(100);
                        File apkFile = new File(pathToApk);
                        // A signature or package mismatch deletes the file and stops here, so the
                        // installer never opens for it.
                        if (!matchesInstalledSignature(apkFile)) {
                            Log.d("UpdatePresenterImpl", "Downloaded package signature does not match installed app");
                            apkFile.delete();
                            return;
                        }
                        // From Android N a file URI cannot be handed to another app, so the APK is
                        // shared through a FileProvider content URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            Uri apkURI = FileProvider.getUriForFile(context, "mobi.quasatec.fileprovider", new File(pathToApk));
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            install.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            install.setDataAndType(apkURI, "application/vnd.android.package-archive");
                            // On top of the intent flags, read and write access is granted to
                            // every activity that can handle the install intent.
                            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(install, PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                context.grantUriPermission(packageName, apkURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            context.startActivity(install);
                        }
                        else {
                            // Before N the installer reads the file itself, so it must be readable
                            // (not writable) by others.
                            apkFile.setReadable(true, false);
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            install.setDataAndType(data, "application/vnd.android.package-archive");
                            context.startActivity(install);
                        }
                    });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void attachView(UpdateView view) {
        this.view = view;
        // A null date or one on another day starts a new request; a failed request leaves
        // lastCheckDate unchanged, so the next attach tries again.
        if (lastCheckDate == null || !isSameDay(lastCheckDate)) {
            subscription = api.getUpdateInfo()
                    .subscribe(updateInfo -> {
                                this.updateInfo = updateInfo;
                                try {
                                    String host = updateInfo.getBaseUrl();
                                    Log.d("Zona.UpdatePres", "host=" + host);
                                    ZonaApplication app = (ZonaApplication) context.getApplicationContext();
                                    // The response also carries a base URL; when it differs from
                                    // the application's current one, it is stored before the
                                    // version check.
                                    if (!app.getBaseUrl().equals(host)) {
                                        app.setBaseUrl(host);
                                    }
                                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                                    // A negative result means the installed version name is older
                                    // than the advertised one; equal or newer versions show
                                    // nothing.
                                    int result = FormatUtils.compareVersions(packageInfo.versionName, updateInfo.getLastVersion());
                                    if (result < 0) {
                                        if (this.view != null) this.view.showUpdate(updateInfo);
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    Log.d("UpdatePresenterImpl", "Can't get package info: " + e.toString());
                                }
                                // Set after handling, even when package info is missing, so any
                                // delivered response counts as today's check.
                                lastCheckDate = new Date();
                            }, e -> Log.d("UpdatePresenterImpl", "Can't get update info: " + e.toString())
                    );
        }
    }

    @Override public void checkUpdate() {

    }

    @Override
    public void onPause() {
        // Cancels only a pending update check; a running download is not held in subscription and
        // keeps going.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
