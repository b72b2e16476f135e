/*
 * Update screen contract: progress as an integer percent, the update details and a storage
 * permission request.
 */
package mobi.quasatec.ui.view;

import mobi.quasatec.model.UpdateInfo;

public interface UpdateView {

    void showProgressPercent(int percent);

    void showUpdate(UpdateInfo update);

    void requestStoragePermission();
}
