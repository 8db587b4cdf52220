/*
 * Handles a Volley error by storing no Ym offers and still calling loadOffersMtnSabaGeneral, so
 * this failure does not halt the fragment's load chain.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OffersYmErrorListener implements Response.ErrorListener {


    final ChartDataFragment fragment;

    OffersYmErrorListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadOffersMtnSabaGeneral();
    }
}
