package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import app.transfers.util.DialogUtils;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

class UpdatingContactsResponseListener implements c.a.a.t.b_2<DataResponse> {
    final UpdatingBasicDataFragment fragment;

    UpdatingContactsResponseListener(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void a(DataResponse dataResponse) {
        this.fragment.hideLoading();
        Log.i("volley", "response=" + dataResponse.toString());
        // Stored contacts are cleared first, so the server list replaces them instead of adding to
        // them.
        this.fragment.dataHelper.clearContacts();
        for (ExchangerData datum : dataResponse.getDataList()) {
            this.fragment.dataHelper.insertContact(datum.getId(), datum.getName(), datum.getExtraId(), "");
        }
        DialogUtils.showToast(this.fragment.g(), "تم تحديث الجهات بنجاح");
        // Currencies are fetched next only when their checkbox is checked; otherwise the chain
        // stops here.
        if (this.fragment.chbCurrencies.isChecked()) {
            this.fragment.fetchCurrencies();
        }
    }
}
