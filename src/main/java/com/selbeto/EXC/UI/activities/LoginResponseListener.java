/*
 * Volley listener that hands a login JSON reply to LoginResponseParser and passes the parsed
 * result to LoginActivity.onLoginResult.
 */
package com.selbeto.EXC.UI.activities;

import com.android.volley.Response;

import org.json.JSONObject;

import app.network.LoginResponseParser;

class LoginResponseListener implements Response.Listener<JSONObject> {
    final LoginActivity activity;

    LoginResponseListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // userName and password are read from the activity when the reply arrives, so they must
        // still hold the submitted credentials at that moment.
        this.activity.onLoginResult(new LoginResponseParser().parseLoginResponse(response.toString(), this.activity.getApplicationContext(), this.activity.userName, this.activity.password));
    }
}
