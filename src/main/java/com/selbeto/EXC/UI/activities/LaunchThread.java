package com.selbeto.EXC.UI.activities;

import android.content.Intent;
import android.text.TextUtils;

import data.local.prefs.AppPreferences;

public final class LaunchThread extends Thread {
    final TestKotlinActivity activity;

    LaunchThread(TestKotlinActivity testKotlinActivity) {
        this.activity = testKotlinActivity;
    }

    @Override
    public void run() {

        try {

            // MainActivity opens only when IsValidated is true and TextUtils.equals accepts the stored
            // DeviceID with the current device id. Every other case opens VerfiyAct, whatever
            // IsLicenseRequested holds.
            Intent intent = AppPreferences.getInstance(this.activity.getBaseContext()).getBoolean("IsValidated") && TextUtils.equals(AppPreferences.getInstance(this.activity.getBaseContext()).getString("DeviceID"), this.activity.getDeviceIdentifier()) ?
                    new Intent(this.activity.getBaseContext(), MainActivity.class) : AppPreferences.getInstance(this.activity.getBaseContext()).getBoolean("IsLicenseRequested")
                    ? new Intent(this.activity.getBaseContext(), VerfiyAct.class) :
                    new Intent(this.activity.getBaseContext(), VerfiyAct.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        } catch (Exception e) {
        }
    }
}
