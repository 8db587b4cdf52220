/*
 * Volley error handler for ChartDataFragment's contacts request. It shows a long toast of the
 * error message followed by an Arabic notice, then still calls loadCurrencies so loading goes on
 * after the failure.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ContactsErrorListener implements Response.ErrorListener {
    final ChartDataFragment fragment;

    ContactsErrorListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(this.fragment.getActivity(), error.getMessage() + "حدث خطأ أثناء جلب بيانات الجهات", Toast.LENGTH_LONG).show();
        this.fragment.loadCurrencies();
    }
}
