/*
 * Fragment base that creates a Presenter in initPresenter and attaches itself in attachView, both
 * called from onCreateView in that order. doOperation sends the request only when an active user
 * exists. The response comes back through showError, which sorts it like BaseActivity, except that
 * "Invalid Session" calls logout directly. Loading and messages use the dialog and toasts
 * inherited from BaseInjectedFragment.
 */
package app.base;

import android.text.TextUtils;

import app.contract.LoadingView;
import data.local.prefs.AppPreferences;
import app.transfers.util.DateHelper;
import app.transfers.util.DialogUtils;

import com.selbeto.EXC.App.ActiveUserStore;

public abstract class PresenterFragment extends BaseInjectedFragment
        implements LoadingView {
    /**
     * super.onStop() cancels the same dialog again.
     */
    @Override
    public void onStop() {
        if (progressDialog != null)
            progressDialog.cancel();
        super.onStop();
    }

    @Override
    public void hideLoading() {
        // hide keeps the dialog for the next showLoading; cancel happens only in onStop.
        progressDialog.hide();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showError(String msg) {
        if (TextUtils.isEmpty(msg) || DialogUtils.stripWrapper(msg).equals("[]")) {
            DialogUtils.showToast(getActivity(), "لم يتم العثور على بيانات");
        } else if (DialogUtils.stripWrapper(msg).equals("Invalid Session")) {
            // Starts LoginActivity instead of showing the session-expired toast that the other
            // bases use.
            logout();
        } else if (msg.equals("PC Is Not Licenced")) {
            DialogUtils.showAlert(getActivity(), "وكلاء الصرافين", "هذا الجهاز غير مرخص");
        } else {
            showData(msg);
        }
    }

    @Override
    public void showMessage(String msg) {
        DialogUtils.showToast(getActivity(), msg);
    }

    protected abstract void showData(String response);

    @Override
    public void attachView() {

        presenter.attachView(PresenterFragment.this);
    }

    @Override
    public void initPresenter() {
        // Creates a new Presenter on every onCreateView, replacing any injected one.
        presenter = new Presenter(getContext());
    }

    protected abstract String getOperationName();

    public void doOperation() {
        if (ActiveUserStore.getActiveUser() == null) {
            DialogUtils.showToast(getActivity(), "تم انتهاء الجلسة ,,, الرجاء اعادة تسجيل الدخول");
            // No request is sent in this branch; the toast and logout are the only effects.
            logout();
        } else {
            AppPreferences.getInstance(getActivity()).putString("login_time", DateHelper.currentDateTime());
            // The empty service name makes Requester use AppConfig's operationsUrl;
            // getServiceName's value becomes the queue tag.
            presenter.send("", getOperationName(), getServiceName());
        }
    }

    protected abstract String getServiceName();
}
