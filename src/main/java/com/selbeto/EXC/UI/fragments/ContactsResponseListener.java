package com.selbeto.EXC.UI.fragments;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

class ContactsResponseListener implements c.a.a.t.b_2<DataResponse> {
    final ChartDataFragment fragment;

    ContactsResponseListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void a(DataResponse dataResponse) {
        // Expects a non-null response with a non-null list; there is no guard here.
        for (ExchangerData datum : dataResponse.getDataList()) {
            this.fragment.session.insertContact(datum.getId(), datum.getName(), datum.getExtraId(), "");
            this.fragment.chartView.a(50.0f, true);
        }
        // Chains to loadCurrencies after every contact is stored.
        this.fragment.loadCurrencies();
    }
}
