package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class ExtraNamesResponseListener  implements Response.Listener<DataResponse> {


    final ChartDataFragment fragment;

    ExtraNamesResponseListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        List<ExchangerData> extras = dataResponse.getDataList();
        fragment.session.clearOffersYm();
        for (ExchangerData city : extras) {
            fragment.session.addOfferYm(city.getExtraName(), city.getName());
        }

        fragment.chartView.setProgress(95, true);
        fragment.loadSectors();
    }
}
