package app.base;

import android.content.Context;

import app.contract.LoadingView;
import app.contract.LoginInteractor;

import javax.inject.Inject;

/**
 * Requester's listeners route response bodies to onLoginSuccess and request errors to
 * onLoginError.
 */
public class Presenter extends BasePresenter<LoadingView>
        implements LoginInteractor.LoginListener {
    private  Context context;

    @Inject
    public Presenter(Context context) {
        this.context = context;
    }

    @Override
    public void onLoginError(String msg) {
        // Called after showLoading in send, so the dialog shown for the request is closed before
        // the message.
        view.hideLoading();
        view.showMessage(msg);
    }

    @Override
    public void send(String serviceName, String operation, String tag) {
        // The progress dialog is shown only when a view is attached. The request is sent either
        // way.
        if (view != null)
            view.showLoading();
        requester.send(context, serviceName, operation, tag, Presenter.this);
    }

    @Override
    public void onLoginSuccess(String msg) {
        view.hideLoading();
        view.showError(msg);
    }
}
