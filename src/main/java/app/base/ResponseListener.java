package app.base;

import app.contract.LoginInteractor;

import com.android.volley.Response;

/**
 * Hands every response body to onLoginSuccess, where views sort it through showError and display
 * data.
 */
class ResponseListener implements Response.Listener<String> {
    final Requester requester;
    final LoginInteractor.LoginListener listener;

    ResponseListener(Requester requester, LoginInteractor.LoginListener listener) {
        this.requester = requester;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        listener.onLoginSuccess(response);
    }
}
