package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import app.transfers.util.DialogUtils;
import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class CategoriesResponseListener implements Response.Listener<DataResponse> {


    final UpdatingBasicDataFragment fragment;

    CategoriesResponseListener(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        fragment.hideLoading();

        try {

            List<ExchangerData> cities = dataResponse.getDataList();
            fragment.dataHelper.clearTopUpClasses();
            if(cities.size() >0) {
                for (ExchangerData city : cities) {
                    fragment.dataHelper.addTopUpClass(city.getId(),city.getName(),city.getExtraId(),city.getExtraName());
                }
                DialogUtils.showToast(fragment.getActivity(),"تم تحديث فئات التسديد 2 بنجاح");
            }else {
                DialogUtils.showToast(fragment.getActivity(),dataResponse.toString());
            }
        }catch (Exception e){
            Toast.makeText(fragment.getActivity(),e.getMessage(),Toast.LENGTH_LONG).show();

        }
    }
}
