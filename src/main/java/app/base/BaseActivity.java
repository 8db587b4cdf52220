/*
 * Abstract activity base that connects a Presenter to the screen, shows a dialog while a request
 * runs and sorts each response body before a subclass displays it. onCreate builds the dialog and
 * Presenter before calling the subclass hooks initPresenter and initViews, so both may use them.
 * reloadData sends getServiceName and getOperationName, with getTag as the queue tag. The reply
 * goes back through Presenter.onLoginSuccess to hideLoading and showError, which either handles a
 * status text or passes the body on to showData. onStop cancels the dialog and every request
 * queued under getTag.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.contract.LoadingView;
import app.contract.PresenterContract;
import data.local.prefs.AppPreferences;
import app.session.SessionManager;
import app.transfers.util.DateHelper;
import app.transfers.util.DialogUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.UI.activities.LoginActivity;
import com.selbeto.EXC.majeedi.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Subclasses supply the layout, queue tag, service and operation names, and render response bodies
 * in showData.
 */
public abstract class BaseActivity extends AppCompatActivity implements LoadingView {

    /**
     * Created in onCreate with the base context; subclasses reach it after super.onCreate returns.
     */
    protected PresenterContract presenter;
    private Unbinder unbinder;
    protected Dialog progressDialog;

    private void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    private void logout() {
        Log.i("date", "start logout: ");
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Receives only bodies that showError did not handle as a status, after backslashes are
     * removed and stripWrapper has run.
     */
    protected abstract void showData(String response);

    @Override
    public void hideLoading() {
        // hide keeps the dialog so the next showLoading can show it again; onStop uses cancel
        // instead.
        progressDialog.hide();
    }

    public void showSnackbar(String message) {
        Snackbar snackbar = Snackbar
                .make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        snackbar.show();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showError(String msg) {

        // Empty text, or text that stripWrapper turns into "[]", shows a fixed snackbar and never
        // reaches showData.
        if (TextUtils.isEmpty(msg) || DialogUtils.stripWrapper(msg).equals("[]")) {
            showSnackbar("لم يتم العثور على بيانات");
        } else if (DialogUtils.stripWrapper(msg).equals("Invalid Session")) {
            new SessionManager(this).showSessionExpired();
        } else if (msg.equals("PC Is Not Licenced")) {
            DialogUtils.showAlert(this, "وكلاء الصرافين", "هذا الجهاز غير مرخص");
        } else {
            // Backslashes are removed before stripWrapper runs, so the wrapper check sees the text
            // without them.
            msg = msg.replace("\\", "");
            msg = DialogUtils.stripWrapper(msg);
            showData(msg);
        }
    }

    @Override
    public void showMessage(String msg) {
        if (msg == null) {
            // A null message becomes "Error..." so the snackbar always gets text.
            msg = "Error...";
        }
        showSnackbar(msg);
    }

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // When no active user is stored, logout starts LoginActivity, but the rest of onCreate
        // still runs.
        if (ActiveUserStore.getActiveUser() == null)
            logout();
        // Stores the current time under "login_time"; reloadData writes the same key before every
        // request.
        AppPreferences.getInstance(this).putString("login_time", DateHelper.currentDateTime());
        progressDialog = DialogUtils.createCustomDialog(this);
        presenter = new Presenter(getBaseContext());
        presenter.attachView(this);
        setUnbinder(ButterKnife.bind(this));

        initPresenter();
        initViews();
        hideKeyboard();
    }

    protected abstract void initPresenter();


    protected abstract int getLayoutId();


    @Override
    protected void onDestroy() {
        // The Presenter is detached before the ButterKnife bindings are released.
        presenter.detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {

        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (progressDialog != null)
            progressDialog.cancel();
        // Cancels only requests queued under this activity's getTag, which reloadData also uses
        // when sending.
        AppController.getInstance().cancelRequests(getTag());
        super.onStop();
    }

    protected abstract String getTag();


    protected abstract String getServiceName();

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected abstract String getOperationName();

    protected void reloadData() {
        AppPreferences.getInstance(this).putString("login_time", DateHelper.currentDateTime());
        hideKeyboard();
        // Presenter.send shows the loading dialog first, then Requester queues the POST under
        // getTag.
        presenter.send(getServiceName(), getOperationName(), getTag());
    }
}
