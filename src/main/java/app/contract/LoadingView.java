/*
 * View contract adding loading-indicator toggles plus error and message display to BaseView.
 */
package app.contract;

public interface LoadingView extends BaseView {

    void showLoading();

    void hideLoading();

    void showError(String error);

    void showMessage(String message);
}
