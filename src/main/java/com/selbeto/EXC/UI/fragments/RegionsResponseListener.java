package com.selbeto.EXC.UI.fragments;

import app.transfers.util.DialogUtils;
import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class RegionsResponseListener implements Response.Listener<DataResponse> {


    final UpdatingBasicDataFragment fragment;

    RegionsResponseListener(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        fragment.hideLoading();

        List<ExchangerData> datalist = dataResponse.getDataList();
        fragment.dataHelper.clearRegions();
        fragment.dataHelper.addRegion(0,"الكل");
        for (ExchangerData city : datalist) {
            fragment.dataHelper.addRegion(city.getId(), city.getName());
        }
        DialogUtils.showToast(fragment.getActivity(),"تم تحديث المناطق بنجاح");
        if(fragment.chbTargets.isChecked())
            fragment.fetchSettings();
        else if(fragment.chbCurrencies.isChecked())
            fragment.fetchCurrencies();
    }
}
