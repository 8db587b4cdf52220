/*
 * Click handler that opens AboutActivity from MainActivity with a plain explicit intent, so Back
 * returns to the main screen.
 */
package com.selbeto.EXC.UI.activities;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final MainActivity activity;

    AboutClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, AboutActivity.class));
    }
}
