package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DataFragmentErrorListenerB implements Response.ErrorListener {


    final ChartDataFragment fragment;

    DataFragmentErrorListenerB(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadDistricts();
    }
}
