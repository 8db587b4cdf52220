package com.selbeto.EXC.UI.fragments;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class AllCategoriesResponseListener implements c.a.a.t.b_2<DataResponse> {
    final ChartDataFragment fragment;

    AllCategoriesResponseListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void a(DataResponse dataResponse) {
        // A null response or list skips the inserts and loadTargets.
        if (dataResponse != null) {
            List<ExchangerData> list = dataResponse.getDataList();
            if (list != null) {
                // A fixed region with id 0 is inserted before the server's regions.
                this.fragment.session.insertRegion(0, "الكل");
                for (ExchangerData s : list) {
                    this.fragment.session.insertRegion(s.getId(), s.getName());
                }
                this.fragment.loadTargets();
                this.fragment.chartView.a(15.0f, true);
            }
        }
    }
}
