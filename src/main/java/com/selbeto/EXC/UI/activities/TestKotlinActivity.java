package com.selbeto.EXC.UI.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.majeedi.R;

import d.a.a.a_2;

import java.util.Calendar;

public final class TestKotlinActivity extends AppCompatActivity
{
    private String deviceId = "";

    public final String getDeviceId() {
        return this.deviceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        a_2.a(this).b("Port", "6668");
        this.showSplash();
    }

    // Configures and shows the splash screen
    private final void showSplash()
    {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        com.rbddevs.splashy.h_2 splashy = new com.rbddevs.splashy.h_2(this);
        splashy.b(R.drawable.background);
        com.rbddevs.splashy.h_2.a(splashy, com.rbddevs.splashy.h_2.a_2.SLIDE_LEFT_ENTER, 0L, 2, null);
        splashy.a(R.color.white);
        splashy.e(R.color.colorPrimary);
        splashy.c(R.color.colorPrimary);
        splashy.d(R.string.app_name);
        splashy.a(25.0F);
        splashy.a(3000L);
        splashy.a(" جميع الحقوق محفوظة " + year);
        splashy.a(true);
        splashy.a();
        com.rbddevs.splashy.h_2.a.a(new SplashFinishedCallback(this));
    }

    public static final void access$startRegistration(TestKotlinActivity activity) {
        activity.registerDevice();
    }

    private final void registerDevice() {
        String identifier = AppController.getDeviceIdentifier(this.getApplicationContext());
        this.deviceId = identifier;
        a_2.a(this).b("DeviceID",deviceId);
        Thread thread = new LaunchThread(this);
        thread.start();
    }

    @Override
    public  void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults)
    {
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.registerDevice();
        }
    }
}
