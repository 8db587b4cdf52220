package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class AddItemsResponseListener implements c.a.a.t.b_2<DataResponse> {
    final ChartDataFragment fragment;

    AddItemsResponseListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void a(DataResponse dataResponse) {
        if (dataResponse != null) {
            List<ExchangerData> list = dataResponse.getDataList();
            if (list != null) {
                Log.i("volley", "list!=null ");
                for (ExchangerData datum : list) {
                    this.fragment.session.insertPurpose(datum.getId(), datum.getName());
                    // This runs once per item, so an empty list never passes 65 to chartView.a.
                    this.fragment.chartView.a(65.0f, true);
                }
            }
            // loadCategories runs for any non-null response, even when the list is null.
            this.fragment.loadCategories();
        }
    }
}
