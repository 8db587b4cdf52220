package com.selbeto.EXC.Services;

import android.util.Log;

import c.a.a.t;

import com.selbeto.EXC.Entities.DataResponse;

/**
 * Success handler for the logout request.
 */
class LogoutResponseListener implements t.b_2<DataResponse> {

    final LogoutService service;

    LogoutResponseListener(LogoutService service){
        this.service = service;
    }

    @Override
    public void a(DataResponse dataResponse) {
        Log.d("logout", "onResponse: " + dataResponse);
        // Clears the flag set by startTimer, then stops the service.
        LogoutService.running = false;
        service.stopSelf();
    }
}
