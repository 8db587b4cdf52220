/*
 * Launch activity that writes the Port preference and shows a three-second Splashy splash.
 * Registration stores the identifier from AppController in the deviceId field and in the DeviceID
 * preference, then starts LaunchThread. It is reached through startRegistration or once permission
 * request 1 is granted.
 */
package com.selbeto.EXC.UI.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rbddevs.splashy.Splashy;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.majeedi.R;

import data.local.prefs.AppPreferences;

import java.util.Calendar;

public final class TestKotlinActivity extends AppCompatActivity
{
    /**
     * Holds the identifier set by registerDevice; getDeviceIdentifier returns the initial value
     * until then.
     */
    private String deviceId = "";

    public final String getDeviceIdentifier() {
        return this.deviceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Written on every launch, overwriting any Port value stored earlier.
        AppPreferences.getInstance(this).putString("Port", "6668");
        this.showSplash();
    }

    // Configures and shows the splash screen
    private final void showSplash()
    {
        // The year is read at each launch, so the subtitle follows the device clock.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Splashy splashy = new Splashy(this);
        splashy.setBackgroundResource(R.drawable.background);
        splashy.setAnimation(Splashy.Animation.SLIDE_LEFT_ENTER, Splashy.DEFAULT_ANIMATION_DURATION);
        splashy.setTitleColor(R.color.white);
        splashy.setSubTitleColor(R.color.colorPrimary);
        splashy.setProgressColor(R.color.colorPrimary);
        splashy.setTitle(R.string.app_name);
        splashy.setTitleSize(25.0F);
        // The splash stays up for 3000 ms.
        splashy.setTime(3000L);
        splashy.setSubTitle(" جميع الحقوق محفوظة " + year);
        splashy.setFullScreen(true);
        splashy.show();
        // Registers a SplashFinishedCallback bound to this activity, to run when the splash
        // completes.
        Splashy.onComplete(new SplashFinishedCallback(this));
    }

    /**
     * Static entry point that lets other classes in the package reach the private registerDevice.
     */
    public static final void startRegistration(TestKotlinActivity activity) {
        activity.registerDevice();
    }

    private final void registerDevice() {
        String identifier = AppController.getDeviceIdentifier(this.getApplicationContext());
        // The field is set before the preference write and the thread start, so
        // getDeviceIdentifier already returns it while LaunchThread runs.
        this.deviceId = identifier;
        AppPreferences.getInstance(this).putString("DeviceID",deviceId);
        Thread thread = new LaunchThread(this);
        thread.start();
    }

    @Override
    public  void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults)
    {
        // grantResults is empty when the request is interrupted, and the length check keeps
        // grantResults[0] from throwing. A denial registers nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.registerDevice();
        }
    }
}
