/*
 * Handles a Volley error for a ChartDataFragment request by writing no rows and setting no
 * progress, so the stored general offers keep their earlier contents.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OffersMtnSabaGeneralErrorListener implements Response.ErrorListener {
    final ChartDataFragment fragment;

    OffersMtnSabaGeneralErrorListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any request error still signals completion to the fragment's listener.
        this.fragment.listener.onDone();
    }
}
