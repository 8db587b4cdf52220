package com.selbeto.EXC.UI.activities;

public final class SplashFinishedCallback implements com.rbddevs.splashy.h_2.c_2 {
    final TestKotlinActivity activity;

    SplashFinishedCallback(TestKotlinActivity testKotlinActivity) {
        this.activity = testKotlinActivity;
    }

    @Override
    public void a() {
        // Hands the activity itself to its static startRegistration.
        TestKotlinActivity.startRegistration(this.activity);
    }
}
