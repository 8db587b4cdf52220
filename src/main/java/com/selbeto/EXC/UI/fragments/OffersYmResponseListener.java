/*
 * Handles a Volley success by reloading the fragment's Ym offers and setting chart progress to 95.
 * It then calls loadOffersMtnSabaGeneral, the same next step OffersYmErrorListener takes on
 * failure.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class OffersYmResponseListener  implements Response.Listener<DataResponse> {


    final ChartDataFragment fragment;

    OffersYmResponseListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        List<ExchangerData> dataList = dataResponse.getDataList();
        fragment.dataHelper.clearOffersYm();
        for (ExchangerData datum : dataList) {
            // Passes extraName and name only, so no id from the response is stored in the Ym offer
            // rows.
            fragment.dataHelper.addOfferYm(datum.getExtraName(), datum.getName());
        }

        fragment.chartView.setProgress(95, true);
        fragment.loadOffersMtnSabaGeneral();
    }
}
