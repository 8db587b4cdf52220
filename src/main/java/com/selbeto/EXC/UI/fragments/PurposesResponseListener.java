package com.selbeto.EXC.UI.fragments;

import app.transfers.util.DialogUtils;
import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class PurposesResponseListener implements Response.Listener<DataResponse> {


    final UpdatingBasicDataFragment fragment;

    PurposesResponseListener(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        fragment.hideLoading();

        List<ExchangerData> cities = dataResponse.getDataList();
        fragment.dataHelper.clearPurposes();
        for (ExchangerData city : cities) {
            fragment.dataHelper.addPurpose(city.getId(), city.getName());
        }
        DialogUtils.showToast(fragment.getActivity(),"تم تحديث الاغراض بنجاح");
    }
}
