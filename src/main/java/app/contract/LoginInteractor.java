package app.contract;

import android.content.Context;

/**
 * Contract for the Interactor that performs the login
 * and notifies the caller through a listener when it is done
 */

public interface LoginInteractor {
    /**
     * Defines a login result listener
     */
    interface LoginListener {
        void onLoginSuccess(String response);

        void onLoginError(String error);
    }

/**
 ************************** Interactor methods **************************
 */

    void login(Context context, String Username, String Password, String serverPort, LoginListener listener);

}
