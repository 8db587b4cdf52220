package app.base;

import app.contract.LoginInteractor;

import c.a.a.t;

/**
 * Hands every response body to onLoginError, where views sort it through showError and display
 * data.
 */
class ResponseListener implements t.b_2<String> {
    final Requester requester;
    final LoginInteractor.LoginListener listener;

    ResponseListener(Requester requester, LoginInteractor.LoginListener listener) {
        this.requester = requester;
        this.listener = listener;
    }

    @Override
    public void a(String response) {
        listener.onLoginError(response);
    }
}
