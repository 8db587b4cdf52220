package app.base;

import app.contract.LoginInteractor;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passes the error's text to onLoginError, which views show as a plain message.
 */
class ErrorListener implements Response.ErrorListener {
    final Requester requester;
    final LoginInteractor.LoginListener listener;

    ErrorListener(Requester requester, LoginInteractor.LoginListener listener) {
        this.requester = requester;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onLoginError(error.toString());
    }
}
