/*
 * Stores the top-up classes of a successful reply through the fragment's dataHelper, each row with
 * its id, name, extra id and extra name. The loading indicator is hidden before the try block, so
 * it goes away on every outcome, including an exception while storing.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import app.transfers.util.DialogUtils;
import com.android.volley.Response;

import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

class UpdatingTopUpClassesResponseListener implements Response.Listener<DataResponse> {


    final UpdatingBasicDataFragment fragment;

    UpdatingTopUpClassesResponseListener(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        fragment.hideLoading();

        try {

            List<ExchangerData> dataList = dataResponse.getDataList();
            // The table is cleared before the size check, so a reply with an empty list leaves no
            // classes stored and only shows the reply's toString().
            fragment.dataHelper.clearTopUpClasses();
            if(dataList.size() >0) {
                for (ExchangerData datum : dataList) {
                    fragment.dataHelper.addTopUpClass(datum.getId(),datum.getName(),datum.getExtraId(),datum.getExtraName());
                }
                DialogUtils.showToast(fragment.getActivity(),"تم تحديث فئات التسديد 2 بنجاح");
            }else {
                DialogUtils.showToast(fragment.getActivity(),dataResponse.toString());
            }
        }catch (Exception e){
            // Any exception while reading or storing, such as a missing list, ends here as a long
            // toast with its message; rows added before it stay stored.
            Toast.makeText(fragment.getActivity(),e.getMessage(),Toast.LENGTH_LONG).show();

        }
    }
}
