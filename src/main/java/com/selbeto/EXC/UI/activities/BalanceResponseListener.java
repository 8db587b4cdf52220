package com.selbeto.EXC.UI.activities;

import android.util.Log;

import com.android.volley.Response;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class BalanceResponseListener implements Response.Listener<String> {
    final MainActivity activity;

    BalanceResponseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(String str) {
        String key = "";
        // Removes every ".0000" and every quote mark, e.g. "1250.0000" becomes 1250.
        String balance = str.replace(".0000", "").replace("\"", "");
        Log.d(this.activity.logTag, "onBalnce Response: " + str);
        try {
            if (!balance.isEmpty() && !balance.contains("بيانات")) {
                key = balance.replaceAll("\\d", "");
                // Example: 1234567 formats as 1,234,567; Locale.US fixes the comma and dot. The
                // minus is dropped here, so only the prefix below shows the sign.
                balance = new DecimalFormat("###,###,###,###.####", new DecimalFormatSymbols(Locale.US)).format(Double.valueOf(balance.replaceAll("[^0-9?!\\.]", "")));
            }
            // A minus sign in the raw response marks a balance owed by the user
            if (str.contains("-")) {
                this.activity.balanceText.setText("عليكم : " + balance + " " + key.replace("-", "").replace(".", ""));
            } else {
                this.activity.balanceText.setText(" لكم : " + balance + " " + key.replace(".", ""));
            }
        } catch (Exception e) {
            Log.d(this.activity.logTag, "onResponse: " + e.getMessage());
        }
    }
}
