package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class AddItemsResponseListener2 implements Response.Listener<DataResponse> {


    final ChartDataFragment fragment;

    AddItemsResponseListener2(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        List<ExchangerData> datalist1 = dataResponse.getDataList();
        fragment.session.clearOffersMtnSaba();
        for (ExchangerData city : datalist1) {
            fragment.session.addOfferMtnSaba(city.getId(), city.getName(), city.getExtraId(), city.getExtraName());
        }
        fragment.chartView.setProgress(88, true);
        fragment.loadDistricts();
    }
}
