/*
 * Full-screen DialogFragment base that sends one request and sorts its response like BaseActivity,
 * but reports results with toasts. onCreate sets a no-title full-screen style. onCreateView
 * inflates the fixed dialog_balance_sheet layout, stamps "login_time", creates its own Presenter
 * and a progress dialog, then runs the subclass hooks. makeOperation sends getServiceName,
 * getOperationName and getParams through Presenter. The response comes back through showError,
 * which handles status texts and passes everything else to showData. onStop cancels the dialog and
 * the requests queued under "fetch_account_sheet".
 */
package app.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.contract.LoadingView;
import data.local.prefs.AppPreferences;
import app.session.SessionManager;
import app.transfers.util.DateHelper;
import app.transfers.util.DialogUtils;

import butterknife.ButterKnife;

import com.selbeto.EXC.App.AppController;

public abstract class BaseFragment extends DialogFragment implements LoadingView {

    protected Activity activity;
    /**
     * Private, so subclasses reach the network only through makeOperation.
     */
    private Presenter presenter;
    private ProgressDialog progressDialog;

    @Override
    public void onStart() {
        super.onStart();
        // Applies only when shown as a dialog: match_parent on both axes, so the window fills the
        // screen.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(com.selbeto.EXC.majeedi.R.style.dialogFragmentAnimation);
            // DismissKeyListener consumes no keys, so the dialog's default key handling still
            // runs.
            dialog.setOnKeyListener(new DismissKeyListener(this));
        }

    }

    @Override
    public void onStop() {
        if (progressDialog != null)
            progressDialog.cancel();
        // The tag is fixed, so only requests queued under "fetch_account_sheet" are cancelled,
        // whatever the subclass sent.
        AppController.getInstance().cancelRequests("fetch_account_sheet");
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every subclass gets this same layout; getLayoutId is not used here.
        View view = inflater.inflate(com.selbeto.EXC.majeedi.R.layout.dialog_balance_sheet, container, false);
        AppPreferences.getInstance(getActivity()).putString("login_time", DateHelper.currentDateTime());
        activity = getActivity();
        presenter = new Presenter(getContext());
        presenter.attachView(BaseFragment.this);
        // The false argument is passed through to DialogUtils.createProgressDialog.
        progressDialog = DialogUtils.createProgressDialog(activity, false);

        // initViews and initListeners get the inflated view before ButterKnife binds this
        // fragment's fields to it.
        initViews(view);
        initListeners(view);
        ButterKnife.bind(this, view);
        return view;
    }

    protected abstract void initListeners(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, com.selbeto.EXC.majeedi.R.style.dialogFullscreen);
    }

    protected abstract void initViews(View view);

    @Override
    public void showError(String msg) {
        // The raw message is logged before any branch runs, including messages that end up in
        // showData.
        DialogUtils.logLongResponse(msg);
        if (TextUtils.isEmpty(msg) || DialogUtils.stripWrapper(msg).equals("[]")) {
            DialogUtils.showToast(getActivity(), "لم يتم العثور على بيانات");
        } else if (DialogUtils.stripWrapper(msg).equals("Invalid Session")) {
            new SessionManager(getActivity()).showSessionExpired();
        } else if (msg.equals("PC Is Not Licenced")) {
            DialogUtils.showAlert(getActivity(), "وكلاء الصرافين", "هذا الجهاز غير مرخص");
        } else {
            // Unlike BaseActivity, the body reaches showData unchanged, with backslashes and
            // wrapper left in.
            showData(msg);
        }
    }

    @Override
    public void showMessage(String msg) {
        DialogUtils.showToast(getActivity(), msg);
    }

    protected abstract void showData(String response);

    protected abstract String getOperationName();

    public void makeOperation() {
        Log.i("volley", "makeOperation: ");
        AppPreferences.getInstance(getActivity()).putString("login_time", DateHelper.currentDateTime());
        // getParams fills the third argument of Presenter.send, which Requester uses as the queue
        // tag.
        presenter.send(getServiceName(), getOperationName(), getParams());
    }

    protected abstract String getParams();


    protected abstract String getServiceName();

}
