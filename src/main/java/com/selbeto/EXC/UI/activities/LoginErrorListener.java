/*
 * Volley error listener for the login request that ends the wait indicator and shows the Volley
 * error through DialogUtils.
 */
package com.selbeto.EXC.UI.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.transfers.util.DialogUtils;

class LoginErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissing comes first so that, on failure, only the error dialog stays on screen.
        this.activity.progressDialog.dismiss();
        DialogUtils.showDialog(this.activity, error);
    }
}
