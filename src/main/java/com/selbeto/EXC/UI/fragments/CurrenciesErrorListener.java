/*
 * Volley error listener for ChartDataFragment's currencies load: it toasts the error and still
 * calls loadPurposes, so the loading chain goes on.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CurrenciesErrorListener implements Response.ErrorListener {


    final ChartDataFragment fragment;

    CurrenciesErrorListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null error message shows as the word null.
        Toast.makeText(fragment.getActivity(), error.getMessage()+"حدث خطأ أثناء جلب بيانات العملات", Toast.LENGTH_LONG).show();
        fragment.loadPurposes();
    }
}
