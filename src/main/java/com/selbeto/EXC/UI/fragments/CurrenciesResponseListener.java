/*
 * Volley success listener for ChartDataFragment's currencies reply. It stores each id and name
 * pair through the fragment's dataHelper, moves the chart progress to 55, and then starts the next
 * step through loadPurposes.
 */
package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import com.android.volley.Response;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

class CurrenciesResponseListener implements Response.Listener<DataResponse> {
    final ChartDataFragment fragment;

    CurrenciesResponseListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        Log.i("volley", "response=" + dataResponse.toString());
        // Expects a non-null response and list; every entry is stored as a currency.
        for (ExchangerData datum : dataResponse.getDataList()) {
            this.fragment.dataHelper.addCurrency(datum.getId(), datum.getName());
            // This runs once per entry with the same value, so an empty list leaves the progress
            // where it was, while loadPurposes still runs.
            this.fragment.chartView.setProgress(55.0f, true);
        }
        // Chains to loadPurposes after the currencies are stored.
        this.fragment.loadPurposes();
    }
}
