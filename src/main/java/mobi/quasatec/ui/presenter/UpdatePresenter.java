/*
 * Contract for checking for an app update, offering it through an UpdateView and downloading it.
 */
package mobi.quasatec.ui.presenter;

import mobi.quasatec.ui.view.UpdateView;

public interface UpdatePresenter {

    void downloadUpdate();

    void attachView(UpdateView view);

    void checkUpdate();

    void onPause();
}
