/*
 * Login button handler that checks connectivity before calling LoginActivity.attemptLogin. With no
 * network it shows the Arabic error dialog instead and sends nothing.
 */
package com.selbeto.EXC.UI.activities;

import android.view.View;

import app.transfers.util.DialogUtils;
import app.transfers.util.ErrorHelper;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        if (ErrorHelper.isNetworkAvailable(this.activity)) {
            this.activity.attemptLogin();
            // Returning here keeps the offline error dialog from also appearing after a login
            // attempt has started.
            return;
        }
        DialogUtils.showErrorDialog(this.activity, "تحقق من اتصالك بشكل جيد بالانترنت");
    }
}
