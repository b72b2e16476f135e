/*
 * Base contract: a presenter holds one view between attach and detach.
 */
package mobi.quasatec.ui.presenter;

public interface Presenter<T> {

    void detachView();

    void attachView(T view);
}
