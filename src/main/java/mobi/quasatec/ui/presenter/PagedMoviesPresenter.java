/*
 * Loads movies one page at a time from the API and hands each page to a list view. The loading
 * flag allows one request at a time, page holds the last page asked for, and totalPages comes from
 * the latest response. Requests run on the io scheduler, and results arrive on the Android main
 * thread. detachView cancels a running request and attachView asks for the same page again. After
 * each successful page, a background thread logs the server certificates of a fixed address.
 */
package mobi.quasatec.ui.presenter;

import android.util.Log;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.view.ListView;

public class PagedMoviesPresenter implements PagedPresenter<Movie> {
    private static final String TAG = "PagedMoviesPresenter";

    private final ZonaApi apiClient;
    private ListView<Movie> view;
    /**
     * Last page requested; it is 0 before the first load, so the first request asks for page 1.
     */
    private int page;
    /**
     * Stays 0 until a response arrives, which hasNext reads as more pages being available.
     */
    private int totalPages;
    private boolean loading;
    private Subscription subscription;

    public PagedMoviesPresenter(ZonaApi apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    // Logs the server certificates and whether they are valid for the current date
    private void checkCertificates(String certUrl) {
        // Runs on its own thread because Android forbids network calls on the main thread, which
        // is where this is called from.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpsURLConnection con = (HttpsURLConnection) new URL(certUrl).openConnection();
                    con.connect();

                    Certificate[] certs = con.getServerCertificates();
                    for (Certificate cert : certs) {
                        Log.i("Zona.MoviesListPr", "Certificate is: " + cert);
                        if (cert instanceof X509Certificate) {
                            try {
                                ((X509Certificate) cert).checkValidity();
                                Log.i("Zona.MoviesListPr", "Certificate is active for current date");
                            } catch (CertificateExpiredException cee) {
                                Log.i("Zona.MoviesListPr", "Certificate is expired");
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.i("Zona.MoviesListPr", "Can't check certificates: " + e);
                }
            }
        }).start();
    }

    @Override
    public void loadNextPage() {
        // A call made during a running load is ignored; hasNext is not checked here, so callers
        // test it first.
        if (!loading) {
            loading = true;

            if (view != null) {
                view.showProgress();
            }

            // Drops any earlier subscription so that at most one response can arrive.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            // Page is incremented before the request and rolled back on error, so a failed page is
            // asked for again.
            subscription = apiClient.getMovies(++page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        checkCertificates("https://api.example/api/v1/movies");

                        loading = false;
                        totalPages = response.getPagination().getTotalPages();

                        if (view != null)
                            view.showItems(response.getItems());
                    }, t -> {
                        t.printStackTrace();
                        loading = false;
                        page--;
                        if (view != null)
                            view.hideProgress();

                        Log.d(TAG, t.toString());
                    });
        }
    }

    @Override
    public boolean hasNext() {
        // For example, page 3 of 3 gives false, and before any response page 0 with totalPages 0
        // gives true.
        return totalPages == 0 || page < totalPages;
    }

    @Override
    public void detachView() {
        // Cancelling here leaves loading true if a request was in flight; attachView asks for
        // that page again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        view = null;
    }

    @Override
    public void attachView(ListView<Movie> view) {
        this.view = view;
        // If page 2 was cancelled mid-flight, page drops to 1 and the pre-increment in
        // loadNextPage requests page 2 again.
        if (loading) {
            loading = false;
            page--;
            loadNextPage();
        }
    }
}
