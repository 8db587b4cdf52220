/*
 * Handles a successful contacts response in UpdatingBasicDataFragment. It hides the loading
 * indicator, logs the response, replaces the stored targets with the response entries and shows an
 * Arabic success toast.
 */
package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import app.transfers.util.DialogUtils;

import com.android.volley.Response;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

class UpdatingContactsResponseListener implements Response.Listener<DataResponse> {
    final UpdatingBasicDataFragment fragment;

    UpdatingContactsResponseListener(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        this.fragment.hideLoading();
        Log.i("volley", "response=" + dataResponse.toString());
        // Clears the stored targets first, so afterwards they hold only this response's entries,
        // each added with an empty fourth argument.
        this.fragment.dataHelper.clearTargets();
        for (ExchangerData datum : dataResponse.getDataList()) {
            this.fragment.dataHelper.addTarget(datum.getId(), datum.getName(), datum.getExtraId(), "");
        }
        DialogUtils.showToast(this.fragment.getActivity(), "تم تحديث الجهات بنجاح");
        // Fetches currencies next only when the currencies checkbox is ticked; otherwise no
        // further request starts here.
        if (this.fragment.chbCurrencies.isChecked()) {
            this.fragment.fetchCurrencies();
        }
    }
}
