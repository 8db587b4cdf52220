/*
 * Click handler that closes the login screen's AlertDialog by calling cancel(), which also runs
 * any cancel listener set on that dialog.
 */
package com.selbeto.EXC.UI.activities;

import android.app.AlertDialog;
import android.view.View;

class LoginDialogCancelClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final LoginActivity activity;

    LoginDialogCancelClickListener(LoginActivity loginActivity, AlertDialog alertDialog) {
        this.activity = loginActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
