/*
 * Handles a Volley success by replacing the general offer rows in the fragment's dataHelper with
 * each item's id and name. It then sets chart progress to 100 and calls listener.onDone, which
 * ends the fragment's load chain on this path.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class OffersMtnSabaGeneralResponseListener implements Response.Listener<DataResponse> {


    final ChartDataFragment fragment;

    OffersMtnSabaGeneralResponseListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        List<ExchangerData> dataList = dataResponse.getDataList();
        fragment.dataHelper.clearOffersMtnSabaGeneral();
        for (ExchangerData datum : dataList) {
            fragment.dataHelper.addOfferMtnSabaGeneral(datum.getId(), datum.getName());
        }
        // 100 is the highest progress value set by these listeners (85, 88, 95, 100), so the bar
        // is full just before onDone.
        fragment.chartView.setProgress(100, true);
        fragment.listener.onDone();

    }
}
