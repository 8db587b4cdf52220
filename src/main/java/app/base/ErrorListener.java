package app.base;

import app.contract.LoginInteractor;

import c.a.a.t;
import c.a.a.y;

/**
 * Passes the error's text to onLoginSuccess, which views show as a plain message.
 */
class ErrorListener implements t.a_2 {
    final Requester requester;
    final LoginInteractor.LoginListener listener;

    ErrorListener(Requester requester, LoginInteractor.LoginListener listener) {
        this.requester = requester;
        this.listener = listener;
    }

    @Override
    public void a(y y) {
        listener.onLoginSuccess(y.toString());
    }
}
