/*
 * Handles a successful ChartDataFragment contacts response. It stores each entry's id, name and
 * extra id through dataHelper.addTarget with an empty fourth argument, then moves on to
 * loadCurrencies.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

class ContactsResponseListener implements Response.Listener<DataResponse> {
    final ChartDataFragment fragment;

    ContactsResponseListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        for (ExchangerData datum : dataResponse.getDataList()) {
            this.fragment.dataHelper.addTarget(datum.getId(), datum.getName(), datum.getExtraId(), "");
            // Sets the same animated value of 50 for every entry, so one entry or many give 50. An
            // empty list leaves the progress untouched.
            this.fragment.chartView.setProgress(50.0f, true);
        }
        this.fragment.loadCurrencies();
    }
}
