package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class ItemsResponseListener implements Response.Listener<DataResponse> {
    final ChartDataFragment fragment;

    ItemsResponseListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        if (dataResponse != null) {
            List<ExchangerData> list = dataResponse.getDataList();
            // A null response or list ends the chain here, and loadOffices is skipped.
            if (list != null) {
                for (ExchangerData dt : list) {
                    this.fragment.session.addTopUp(dt.getId(), dt.getName());
                }
                this.fragment.chartView.setProgress(80.0f, true);
                this.fragment.loadOffices();
            }
        }
    }
}
