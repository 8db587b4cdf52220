/*
 * Handles a successful purposes reply for UpdatingBasicDataFragment. The loading indicator is
 * hidden first, then every stored purpose is replaced by the reply's rows through dataHelper, and
 * a success toast ends the step.
 */
package com.selbeto.EXC.UI.fragments;

import app.transfers.util.DialogUtils;
import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class UpdatingPurposesResponseListener implements Response.Listener<DataResponse> {


    final UpdatingBasicDataFragment fragment;

    UpdatingPurposesResponseListener(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        fragment.hideLoading();

        List<ExchangerData> dataList = dataResponse.getDataList();
        // Clear, then add, in this order, so the stored purposes equal the reply; each row keeps
        // the server's id with its name.
        fragment.dataHelper.clearPurposes();
        for (ExchangerData datum : dataList) {
            fragment.dataHelper.addPurpose(datum.getId(), datum.getName());
        }
        DialogUtils.showToast(fragment.getActivity(),"تم تحديث الاغراض بنجاح");
    }
}
