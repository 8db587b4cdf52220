/*
 * Volley error listener for one of ChartDataFragment's loading steps. It sets the fragment's chart
 * progress to 80, toasts the error, and finishes loading through the fragment's listener.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CategoriesErrorListener implements Response.ErrorListener {
    final ChartDataFragment fragment;

    CategoriesErrorListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.fragment.chartView.setProgress(80.0f, true);
        // The error message is joined to the text with no separator, and a null message shows as
        // the word null.
        Toast.makeText(this.fragment.getActivity(), error.getMessage() + "حدث خطأ أثناء جلب بيانات فئات التسديد", Toast.LENGTH_LONG).show();
        // Ends loading through onDone instead of moving on, after passing 80 to chartView.setProgress as the
        // success path does.
        this.fragment.listener.onDone();
    }
}
