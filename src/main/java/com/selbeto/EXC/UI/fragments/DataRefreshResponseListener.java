package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

class DataRefreshResponseListener implements c.a.a.t.b_2<DataResponse> {
    final ChartDataFragment fragment;

    DataRefreshResponseListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void a(DataResponse dataResponse) {
        Log.i("volley", "response=" + dataResponse.toString());
        // Expects a non-null response and list; every entry is stored as a currency.
        for (ExchangerData datum : dataResponse.getDataList()) {
            this.fragment.session.insertCurrency(datum.getId(), datum.getName());
            this.fragment.chartView.a(55.0f, true);
        }
        // Chains to loadPurposes after the currencies are stored.
        this.fragment.loadPurposes();
    }
}
