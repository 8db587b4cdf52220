package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import app.contract.BaseView;
import app.contract.PresenterContract;
import app.prefs.AppPreferences;
import app.transfers.util.DateHelper;
import app.transfers.util.DialogUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.UI.activities.LoginActivity;

import javax.inject.Inject;

/**
 * Base for fragments whose presenter may be injected. Subclasses create the presenter in
 * initPresenter and attach it in attachView.
 */
public abstract class BaseInjectedFragment extends b.j.a.h_2
        implements BaseView {

    protected Dialog progressDialog;
    @Inject
    protected PresenterContract presenter;
    private Unbinder unbinder;
    private HostActivity host;


    @Override
    public void L() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.L();
    }


    @Override
    public void O() {
        // Drops the host reference set on attach.
        host = null;
        super.O();
    }

    @Override
    public void P() {
        // Hide keyboard if visible on pause
        if (g().getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) g().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(g().getCurrentFocus().getWindowToken(), 0);
        }
        super.P();
    }

    @Override
    public void Q() {
        super.Q();

    }


    @Override
    public void S() {
        if (progressDialog != null)
            progressDialog.cancel();
        super.S();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (ActiveUserStore.getActiveUser() == null) {
            // This only starts LoginActivity. The view is still inflated and returned.
            logout();
        }
        AppPreferences.from(g()).putString("login_time", DateHelper.currentDateTime());
        View view = inflater.inflate(getLayoutId(), container, false);
        progressDialog = DialogUtils.createCustomDialog(g());

        // initViews and initListeners run before ButterKnife.bind, so annotated fields are unset
        // there. The presenter is created and attached last.
        initViews(view);
        initListeners(view);
        ButterKnife.bind(this, view);
        initPresenter();
        attachView();

        return view;
    }

    @Override
    public void a(Context context) {
        super.a(context);
        // host is set only for a BaseActivity context, and initViews on the host runs on every
        // attach.
        if (context instanceof BaseActivity) {
            host = (HostActivity) context;
            host.initViews();
        }
    }

    public interface Host {
    }

    protected abstract void initListeners(View view);

    protected abstract void initViews(View view);

    public abstract void initPresenter();

    public abstract void attachView();

    protected abstract int getLayoutId();

    public void logout() {
        Log.i("date", "start logout: ");
        a(new Intent(g(), LoginActivity.class));
    }
}
