package com.selbeto.EXC.UI.fragments;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import app.transfers.util.DialogUtils;

class UpdatingCategoriesResponseListener implements c.a.a.t.b_2<DataResponse> {
    final UpdatingBasicDataFragment fragment;

    UpdatingCategoriesResponseListener(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void a(DataResponse dataResponse) {
        this.fragment.hideLoading();
        // Stored payment categories are cleared before the server list is inserted.
        this.fragment.dataHelper.clearPaymentCategories();
        for (ExchangerData datum : dataResponse.getDataList()) {
            this.fragment.dataHelper.insertPaymentCategory(datum.getId(), datum.getName());
        }
        DialogUtils.showToast(this.fragment.g(), "تم تحديث فئات التسديد 1 بنجاح");
        // Always chains to fetchServiceTypes after the categories are stored.
        this.fragment.fetchServiceTypes();
    }
}
