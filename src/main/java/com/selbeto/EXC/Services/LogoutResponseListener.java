/*
 * Volley success callback for the logout request: it logs the response, clears the static running
 * flag and stops the service that sent the request.
 */
package com.selbeto.EXC.Services;

import android.util.Log;

import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;

class LogoutResponseListener implements Response.Listener<DataResponse> {

    final LogoutService service;

    LogoutResponseListener(LogoutService service){
        this.service = service;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        Log.d("logout", "onResponse: " + dataResponse);
        // The flag is cleared before stopSelf, so code reading it sees the logout as finished.
        LogoutService.running = false;
        service.stopSelf();
    }
}
