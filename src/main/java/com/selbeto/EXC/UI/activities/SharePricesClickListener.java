/*
 * Click listener that forwards every tap, whatever the view, to sharePrices on the MainActivity
 * passed to its constructor.
 */
package com.selbeto.EXC.UI.activities;

import android.view.View;

class SharePricesClickListener implements View.OnClickListener {
    final MainActivity activity;

    SharePricesClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.sharePrices();
    }
}
