/*
 * Adds each returned item to the fragment's top-up classes with id, name, extraId and extraName,
 * then sets chart progress to 85 and calls loadOffersMtnSaba.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class TopUpClassesResponseListener implements Response.Listener<DataResponse> {
    final ChartDataFragment fragment;

    TopUpClassesResponseListener(ChartDataFragment chartDataFragment) {
        this.fragment=chartDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        try {
            List<ExchangerData> dataList = dataResponse.getDataList();
            // Nothing is cleared first, so rows already stored are kept and these are added to
            // them.
            for (ExchangerData item : dataList) {
                fragment.dataHelper.addTopUpClass(item.getId(), item.getName(), item.getExtraId(), item.getExtraName());
            }
            fragment.chartView.setProgress(85, true);
            fragment.loadOffersMtnSaba();
        } catch (Exception e) {
            // Any exception, e.g. a null data list, ends up here; loadOffersMtnSaba is then never
            // reached, so the chain stops.
            Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
}
