/*
 * Copies the error message text, the results grid and the progress bar from the inflated layout
 * into the fragment's fields, failing if an id is missing or has the wrong type. unbind nulls all
 * three fields and throws if it is called twice.
 */
package mobi.quasatec.ui.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.cinema.R;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment fragment;

    @UiThread
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.fragment = target;
        target.mFailedSearchMessage = Utils.findRequiredViewAsType(source, R.id.message_search_failed,
                "field 'mFailedSearchMessage'", TextView.class);
        target.mMovies = Utils.findRequiredViewAsType(source, R.id.movies, "field 'mMovies'",
                GridView.class);
        // The progress bar uses the platform's android.R.id.progress id, not an app id.
        target.mProgressBar = Utils.findRequiredViewAsType(source, android.R.id.progress,
                "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.mFailedSearchMessage = null;
        target.mMovies = null;
        target.mProgressBar = null;
    }
}
