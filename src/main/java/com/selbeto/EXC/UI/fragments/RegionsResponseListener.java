/*
 * Fills the fragment's dataHelper with the regions from a server response, then calls loadTargets
 * and moves the chart progress to 15.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class RegionsResponseListener implements Response.Listener<DataResponse> {
    final ChartDataFragment fragment;

    RegionsResponseListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        // A null response or list skips the inserts and loadTargets.
        if (dataResponse != null) {
            List<ExchangerData> list = dataResponse.getDataList();
            if (list != null) {
                // A fixed region with id 0 is inserted before the server's regions.
                this.fragment.dataHelper.addRegion(0, "الكل");
                for (ExchangerData datum : list) {
                    // Server items follow in list order, so two server regions give three
                    // addRegion calls: id 0 first, then the two.
                    this.fragment.dataHelper.addRegion(datum.getId(), datum.getName());
                }
                // loadTargets is called before the progress update, so the next step starts as
                // soon as the regions are stored.
                this.fragment.loadTargets();
                this.fragment.chartView.setProgress(15.0f, true);
            }
        }
    }
}
