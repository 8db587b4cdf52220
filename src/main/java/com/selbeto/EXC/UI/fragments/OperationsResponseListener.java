package com.selbeto.EXC.UI.fragments;

import android.database.SQLException;
import android.util.Log;

import app.transfers.util.DialogUtils;
import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class OperationsResponseListener implements Response.Listener<DataResponse> {


    final UpdatingBasicDataFragment fragment;

    OperationsResponseListener(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        fragment.hideLoading();

        Log.i("volley", "response=" + dataResponse.toString());
        List<ExchangerData> cities = dataResponse.getDataList();
        fragment.dataHelper.clearCurrencies();
        for (ExchangerData city : cities) {
            try {
                fragment.dataHelper.addCurrency(city.getId(), city.getName());
            }catch (NullPointerException npe){
                npe.printStackTrace();
            }catch (SQLException e){
            }
        }
        DialogUtils.showToast(fragment.getActivity(),"تم تحديث العملات بنجاح");
    }
}
