/*
 * Volley success listener that turns a DataResponse into MainActivity's ticker lines. Each
 * ExchangerData name is collected into a fresh shareLines list, which then feeds marqueeView, and
 * the names also decide whether the share button is shown.
 */
package com.selbeto.EXC.UI.activities;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.ArrayList;
import java.util.List;

class DataResponseListener implements Response.Listener<DataResponse> {
    final MainActivity activity;

    DataResponseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(DataResponse dataResponse) {
        // With a null response nothing changes. With a null list, shareLines is already reset but
        // the marquee is not restarted and keeps its previous lines.
        if (dataResponse != null) {
            this.activity.shareLines = new ArrayList<>();
            List<ExchangerData> lst = dataResponse.getDataList();
            if (lst != null) {
                Log.i("volley", "list!=null ");
                for (ExchangerData data : lst) {
                    this.activity.shareLines.add(data.getName());
                    // Visibility is reassigned for every item, so only the last name decides. For
                    // [A, text containing the marker] the button ends GONE, and for [marker text,
                    // B] it ends VISIBLE.
                    if (data.getName().contains("مرحبا")) {
                        this.activity.shareButton.setVisibility(View.GONE);
                    } else {
                        this.activity.shareButton.setVisibility(View.VISIBLE);
                    }
                }
                this.activity.marqueeView.startWithList(this.activity.shareLines);
            }
        }
    }
}
