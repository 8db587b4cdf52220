/*
 * Logs a Volley error, toasts its message and still calls loadOffersMtnSaba, so the chart chain
 * goes on without storing any top-up classes.
 */
package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import app.transfers.util.DialogUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class TopUpClassesErrorListener implements Response.ErrorListener {


    final ChartDataFragment fragment;

    TopUpClassesErrorListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.i("volley", "error =" + volleyError);

        DialogUtils.showToast(fragment.getActivity(),volleyError.getMessage());
        fragment.loadOffersMtnSaba();
    }
}
