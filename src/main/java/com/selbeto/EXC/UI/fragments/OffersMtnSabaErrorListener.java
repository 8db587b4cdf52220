/*
 * Volley error listener for ChartDataFragment that ignores the error, shows nothing and continues
 * the loading chain through loadOffersYm.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OffersMtnSabaErrorListener implements Response.ErrorListener {


    final ChartDataFragment fragment;

    OffersMtnSabaErrorListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadOffersYm();
    }
}
