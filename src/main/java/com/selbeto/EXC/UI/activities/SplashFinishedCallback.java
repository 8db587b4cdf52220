/*
 * Callback for when the Splashy splash screen completes. It passes control to
 * TestKotlinActivity.startRegistration with the owning activity.
 */
package com.selbeto.EXC.UI.activities;

import com.rbddevs.splashy.Splashy;

public final class SplashFinishedCallback implements Splashy.OnComplete {
    final TestKotlinActivity activity;

    SplashFinishedCallback(TestKotlinActivity testKotlinActivity) {
        this.activity = testKotlinActivity;
    }

    @Override
    public void onComplete() {
        TestKotlinActivity.startRegistration(this.activity);
    }
}
