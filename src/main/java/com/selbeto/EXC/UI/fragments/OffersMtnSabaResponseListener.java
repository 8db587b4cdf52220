/*
 * Handles a Volley success by reloading the fragment's MtnSaba offers from the response, storing
 * id, name, extraId and extraName for each item. It then sets chart progress to 88 and continues
 * the load chain with loadOffersYm.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class OffersMtnSabaResponseListener implements Response.Listener<DataResponse> {


    final ChartDataFragment fragment;

    OffersMtnSabaResponseListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        List<ExchangerData> dataList = dataResponse.getDataList();
        fragment.dataHelper.clearOffersMtnSaba();
        for (ExchangerData datum : dataList) {
            fragment.dataHelper.addOfferMtnSaba(datum.getId(), datum.getName(), datum.getExtraId(), datum.getExtraName());
        }
        // 88 lies between the 85 set by TopUpClassesResponseListener and the 95 set by
        // OffersYmResponseListener.
        fragment.chartView.setProgress(88, true);
        fragment.loadOffersYm();
    }
}
