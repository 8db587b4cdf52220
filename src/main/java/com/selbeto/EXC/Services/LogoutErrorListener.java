package com.selbeto.EXC.Services;

import android.util.Log;

import c.a.a.t;
import c.a.a.y;

/**
 * Error handler. It logs the error and stops the service, leaving LogoutService.running unchanged.
 */
class LogoutErrorListener implements t.a_2 {
    final LogoutService service;

    LogoutErrorListener(LogoutService service){
        this.service = service;
    }

    @Override
    public void a(y error) {

        Log.i("volley", "error =" + error);
        service.stopSelf();

    }
}
