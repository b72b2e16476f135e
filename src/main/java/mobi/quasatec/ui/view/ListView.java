/*
 * Screen contract for a list of items of type T, covering progress, an error message and the items
 * themselves.
 */
package mobi.quasatec.ui.view;

import java.util.List;

public interface ListView<T> {

    void showProgress();

    void showError(String message);

    void showItems(List<T> items);

    void hideProgress();
}
