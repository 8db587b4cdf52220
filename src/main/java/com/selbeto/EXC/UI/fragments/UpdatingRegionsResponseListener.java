/*
 * Stores the regions of a successful reply and then continues the fragment's update chain. After
 * the regions are rewritten, the next checked step is fetched (targets, or else currencies), so
 * the chosen updates run one after another rather than all at once.
 */
package com.selbeto.EXC.UI.fragments;

import app.transfers.util.DialogUtils;
import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class UpdatingRegionsResponseListener implements Response.Listener<DataResponse> {


    final UpdatingBasicDataFragment fragment;

    UpdatingRegionsResponseListener(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        fragment.hideLoading();

        List<ExchangerData> dataList = dataResponse.getDataList();
        fragment.dataHelper.clearRegions();
        // A fixed row with id 0 goes in before the server rows, so the stored list starts with it
        // even when the reply is empty.
        fragment.dataHelper.addRegion(0,"الكل");
        for (ExchangerData datum : dataList) {
            fragment.dataHelper.addRegion(datum.getId(), datum.getName());
        }
        DialogUtils.showToast(fragment.getActivity(),"تم تحديث المناطق بنجاح");
        // Only one follow-up starts from here: if both boxes are checked, targets are fetched and
        // currencies are not.
        if(fragment.chbTargets.isChecked())
            fragment.fetchTargets();
        else if(fragment.chbCurrencies.isChecked())
            fragment.fetchCurrencies();
    }
}
