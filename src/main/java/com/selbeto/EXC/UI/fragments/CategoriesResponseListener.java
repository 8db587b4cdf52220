/*
 * Adds each item from a server response to the fragment's dataHelper as a top-up entry. It then
 * sets the chart progress to 80 and moves the load chain on with loadTopUpClasses.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class CategoriesResponseListener implements Response.Listener<DataResponse> {
    final ChartDataFragment fragment;

    CategoriesResponseListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        if (dataResponse != null) {
            List<ExchangerData> list = dataResponse.getDataList();
            // A null response or list ends the chain here, and loadTopUpClasses is skipped.
            if (list != null) {
                for (ExchangerData datum : list) {
                    // Each item's id and name pass straight through, and duplicates are not
                    // filtered here.
                    this.fragment.dataHelper.addTopUp(datum.getId(), datum.getName());
                }
                // Progress is set after every item is added, and it is still set when the list is
                // empty.
                this.fragment.chartView.setProgress(80.0f, true);
                this.fragment.loadTopUpClasses();
            }
        }
    }
}
