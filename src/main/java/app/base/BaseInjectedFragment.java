/*
 * Fragment base that checks the active user, stamps "login_time" and wires views, bindings and a
 * presenter in onCreateView. Hooks run in a fixed order: initViews, initListeners, ButterKnife
 * binding, initPresenter, then attachView. Subclasses can therefore attach to a presenter that
 * initPresenter has just set. The custom loading dialog is cancelled in onStop, and the bindings
 * are released in onDestroyView. When it is attached to a BaseActivity, the activity's initViews
 * is called again.
 */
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

import androidx.fragment.app.Fragment;

import app.contract.BaseView;
import app.contract.PresenterContract;
import data.local.prefs.AppPreferences;
import app.transfers.util.DateHelper;
import app.transfers.util.DialogUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.UI.activities.LoginActivity;

import javax.inject.Inject;

public abstract class BaseInjectedFragment extends Fragment
        implements BaseView {

    protected Dialog progressDialog;
    @Inject
    protected PresenterContract presenter;
    private Unbinder unbinder;
    /**
     * Set only when the attaching context is a BaseActivity, and cleared in onDetach.
     */
    private BaseActivity host;


    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Hide keyboard if visible on pause
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onStop() {
        if (progressDialog != null)
            progressDialog.cancel();
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (ActiveUserStore.getActiveUser() == null) {
            // logout starts LoginActivity, but view creation continues after it.
            logout();
        }
        AppPreferences.getInstance(getActivity()).putString("login_time", DateHelper.currentDateTime());
        View view = inflater.inflate(getLayoutId(), container, false);
        progressDialog = DialogUtils.createCustomDialog(getActivity());

        initViews(view);
        initListeners(view);
        unbinder = ButterKnife.bind(this, view);
        initPresenter();
        // Runs after initPresenter, so an implementation can attach to the presenter created
        // there.
        attachView();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            host = (BaseActivity) context;
            // Reruns the host's initViews on every attach, after the host already ran it in its
            // own onCreate.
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
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
}
