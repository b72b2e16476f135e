/*
 * A presenter for a list view that loads its items page by page.
 */
package mobi.quasatec.ui.presenter;

import mobi.quasatec.ui.view.ListView;

public interface PagedPresenter<T> extends Presenter<ListView<T>> {
    boolean isLoading();

    void loadNextPage();

    boolean hasNext();
}
