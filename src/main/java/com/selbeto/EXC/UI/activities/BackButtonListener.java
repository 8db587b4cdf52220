/*
 * Click listener that sends any click on its view to MainActivity.onBackPressed, so the view acts
 * like the back key.
 */
package com.selbeto.EXC.UI.activities;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final MainActivity activity;

    BackButtonListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
