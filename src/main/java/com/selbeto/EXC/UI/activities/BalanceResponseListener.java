/*
 * Turns the plain-text balance from a Volley response into a label on MainActivity's balanceText.
 * It splits the text into a formatted number and a currency suffix, then picks one of two Arabic
 * prefixes by the sign. Any failure while parsing is only logged, and the label is left unchanged.
 */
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
    public void onResponse(String response) {
        String currency = "";
        // Removes a literal .0000 and every double quote, so "1500.0000 YER" becomes 1500 YER.
        String balance = response.replace(".0000", "").replace("\"", "");
        Log.d(this.activity.logTag, "onBalnce Response: " + response);
        try {
            // Empty text, or text containing that Arabic word, is shown as is with an empty
            // currency part.
            if (!balance.isEmpty() && !balance.contains("بيانات")) {
                // The currency is what is left after removing every digit, e.g. " YER" with its
                // leading space. Dots and a minus sign survive here and are removed when the label
                // is built.
                currency = balance.replaceAll("\\d", "");
                // Only digits, dots, ? and ! are kept before parsing, so the minus sign is
                // dropped: 1500 YER becomes 1500, then 1,500. The US symbols fix comma grouping
                // and dot decimals whatever the device locale is. Text that does not parse throws
                // into the catch below.
                balance = new DecimalFormat("###,###,###,###.####", new DecimalFormatSymbols(Locale.US)).format(Double.valueOf(balance.replaceAll("[^0-9?!\\.]", "")));
            }
            // A minus sign in the raw response marks a balance owed by the user
            if (response.contains("-")) {
                this.activity.balanceText.setText("عليكم : " + balance + " " + currency.replace("-", "").replace(".", ""));
            } else {
                this.activity.balanceText.setText(" لكم : " + balance + " " + currency.replace(".", ""));
            }
        } catch (Exception e) {
            Log.d(this.activity.logTag, "onResponse: " + e.getMessage());
        }
    }
}
