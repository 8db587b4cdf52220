/*
 * Stores each item from a server response as a purpose in the fragment's dataHelper, then moves
 * the load chain on by calling loadCategories.
 */
package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import com.android.volley.Response;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class PurposesResponseListener implements Response.Listener<DataResponse> {
    final ChartDataFragment fragment;

    PurposesResponseListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        // A null response stops the chain, so neither the progress update nor loadCategories runs.
        if (dataResponse != null) {
            List<ExchangerData> list = dataResponse.getDataList();
            if (list != null) {
                // Logged once per response with a non-null list, before any item is added.
                Log.i("volley", "list!=null ");
                for (ExchangerData datum : list) {
                    // Items go to dataHelper in list order, with their server id and name.
                    this.fragment.dataHelper.addPurpose(datum.getId(), datum.getName());
                    // This runs once per item, so an empty list never passes 65 to chartView.setProgress.
                    this.fragment.chartView.setProgress(65.0f, true);
                }
            }
            // loadCategories runs for any non-null response, even when the list is null.
            this.fragment.loadCategories();
        }
    }
}
