/*
 * Contract for sending one named service operation with a tag, then reporting either the raw
 * response string or an error text back through a LoginListener.
 */
package app.contract;

import android.content.Context;

/**
 * Contract for the Interactor that sends a request
 * and notifies the caller through a listener when it is done
 */

public interface LoginInteractor {
    /**
     * Defines a request result listener
     */
    interface LoginListener {
        void onLoginSuccess(String response);

        void onLoginError(String error);
    }

/**
 ************************** Interactor methods **************************
 */

    void send(Context context, String serviceName, String operation, String tag, LoginListener listener);

}
