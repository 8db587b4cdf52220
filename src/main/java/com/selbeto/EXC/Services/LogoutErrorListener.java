/*
 * Volley error callback for the logout request: it logs the error and stops the LogoutService that
 * created it.
 */
package com.selbeto.EXC.Services;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogoutErrorListener implements Response.ErrorListener {
    final LogoutService service;

    LogoutErrorListener(LogoutService service){
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Log.i("volley", "error =" + error);
        // Unlike the success listener, this path leaves LogoutService.running unchanged.
        service.stopSelf();

    }
}
