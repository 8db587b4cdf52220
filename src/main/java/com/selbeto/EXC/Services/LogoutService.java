/*
 * Background service that logs the user out of the server. Each start with an intent schedules a
 * repeating check; that check, or a start with a null intent, clears the active user and sends a
 * GET logout request through the app's Volley queue. The request's success or error listener then
 * stops the service. The static running flag is set when a timer starts and cleared on a
 * successful logout.
 */
package com.selbeto.EXC.Services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import app.config.AppConfig;
import common.app.lib.network.GsonRequest;
import app.transfers.util.DateHelper;

import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.Entities.DataResponse;
import data.local.prefs.AppPreferences;

import java.util.Timer;
import java.util.TimerTask;

public class LogoutService extends IntentService {

    /**
     * Static, so it is shared with LogoutResponseListener and any other code that reads it.
     */
    public static boolean running;
    private Timer timer;

    public LogoutService() {
        super("LogoutService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i("volley", "start service... ");
        if(intent!= null ){
            startTimer();
        }else{
            sendLogoutRequest();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(intent == null){
            sendLogoutRequest();
        }else{
            startTimer();
        }

        // START_STICKY asks Android to recreate a killed service and call onStartCommand with a
        // null intent, which takes the sendLogoutRequest branch.
        return START_STICKY;
    }

    private void sendLogoutRequest() {

        // The active user is cleared before the request goes out, so a running LogoutCheckTask
        // sees no user on its next run.
        ActiveUserStore.setActiveUser(null);

        String phone = AppPreferences.getInstance(getApplicationContext()).getString("PhoneNumber");
        String deviceID = AppPreferences.getInstance(getApplicationContext()).getString("DeviceID");

        Log.i("volley", "logoutFromHost... ");
        int sessionId = AppPreferences.getInstance(LogoutService.this).getInt("SessionId");
        String serviceUrl = new AppConfig(LogoutService.this).serviceUrl;
        // With sessionId 42 the URL is serviceUrl followed by Logout_User/42/, the device ID, a
        // slash and the phone number, all read from AppPreferences.
        String url = serviceUrl + "Logout_User/" + sessionId + "/" + deviceID + "/" + phone;

        Log.i("volley", "Url " + serviceUrl + "Logout_User/");

        Request<DataResponse> request = new GsonRequest<>(Request.Method.GET, url, null, DataResponse.class,
                new LogoutResponseListener(this), new LogoutErrorListener(this));

        request.setRetryPolicy(AppController.createTimeoutPolicy());
        // Caching is off so each logout reaches the server instead of being answered from a stored
        // response.
        request.setShouldCache(false);
        // The "logout" tag lets the queue find or cancel this request by tag.
        AppController.getInstance().addToRequestQueue(request, "logout");
    }


    private void startTimer() {

        // A later start replaces the Timer of an earlier one, so only one check runs.
        if (timer != null) {
            timer.cancel();
        }
        timer =  new Timer();
        // The first check runs after 3 seconds, then every 10 seconds on the Timer's own thread.
        timer.schedule( new LogoutCheckTask(), 3000, 10000);

        running = true;
    }

    // Logs out once five minutes have passed since login or no user is active.
    class LogoutCheckTask extends TimerTask {


        @Override
        public void run() {




            String loginTime = AppPreferences.getInstance(getBaseContext()).getString("login_time");
            // The difference is in minutes; with a login time of 10:00, the run at 10:05 gets 5
            // and sends the logout.
            long diff = DateHelper.getMinutesBetween(loginTime ,DateHelper.currentDateTime());
            Log.i("date", "diff: " + diff);

            // cancel stops later runs of the Timer held in the field, the only one startTimer left
            // running.
            if(diff >= 5 || ActiveUserStore.getActiveUser() == null){
                sendLogoutRequest();
                timer.cancel();
            }
        }

    }
}
