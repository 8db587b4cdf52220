/*
 * Volley error listener for MainActivity requests that only writes the error under the "volley"
 * log tag and leaves the screen unchanged.
 */
package com.selbeto.EXC.UI.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorLogListener implements Response.ErrorListener {
    final MainActivity activity;

    ErrorLogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("volley", "error =" + error);
    }
}
