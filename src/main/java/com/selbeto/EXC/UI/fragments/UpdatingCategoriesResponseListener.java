/*
 * Handles a successful categories response in UpdatingBasicDataFragment. It hides the loading
 * indicator, replaces the stored top-up entries with the response's ids and names, and shows an
 * Arabic success toast before moving to the next fetch.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import app.transfers.util.DialogUtils;

class UpdatingCategoriesResponseListener implements Response.Listener<DataResponse> {
    final UpdatingBasicDataFragment fragment;

    UpdatingCategoriesResponseListener(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        this.fragment.hideLoading();
        // Clears the stored top-up entries before adding, so the result holds only this response's
        // list.
        this.fragment.dataHelper.clearTopUp();
        for (ExchangerData datum : dataResponse.getDataList()) {
            this.fragment.dataHelper.addTopUp(datum.getId(), datum.getName());
        }
        DialogUtils.showToast(this.fragment.getActivity(), "تم تحديث فئات التسديد 1 بنجاح");
        // Always chains to fetchTopUpClasses after the categories are stored.
        this.fragment.fetchTopUpClasses();
    }
}
