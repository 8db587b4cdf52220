/*
 * Hides loading, logs the response, replaces the stored currencies with each item's id and name,
 * and then toasts success; no further fetch is chained.
 */
package com.selbeto.EXC.UI.fragments;

import android.database.SQLException;
import android.util.Log;

import app.transfers.util.DialogUtils;
import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class UpdatingCurrenciesResponseListener implements Response.Listener<DataResponse> {


    final UpdatingBasicDataFragment fragment;

    UpdatingCurrenciesResponseListener(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        // Loading is hidden first, so it closes even if reading the list below throws.
        fragment.hideLoading();

        Log.i("volley", "response=" + dataResponse.toString());
        List<ExchangerData> dataList = dataResponse.getDataList();
        fragment.dataHelper.clearCurrencies();
        for (ExchangerData datum : dataList) {
            // Each insert is guarded on its own, so one bad item is skipped and the rest are still
            // added; an SQLException is dropped silently and a NullPointerException is only
            // printed.
            try {
                fragment.dataHelper.addCurrency(datum.getId(), datum.getName());
            }catch (NullPointerException npe){
                npe.printStackTrace();
            }catch (SQLException e){
            }
        }
        // The success toast shows even when some items were skipped.
        DialogUtils.showToast(fragment.getActivity(),"تم تحديث العملات بنجاح");
    }
}
