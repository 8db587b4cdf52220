package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class ItemsResponseListener2 implements Response.Listener<DataResponse> {


    final ChartDataFragment fragment;

    ItemsResponseListener2(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        List<ExchangerData> datalist = dataResponse.getDataList();
        fragment.session.clearOffersMtnSabaGeneral();
        for (ExchangerData city : datalist) {
            fragment.session.addOfferMtnSabaGeneral(city.getId(), city.getName());
        }
        fragment.chartView.setProgress(100, true);
        fragment.listener.onDone();

    }
}
