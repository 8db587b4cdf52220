/*
 * Reports a failed ChartDataFragment request with a long toast, then lets the chart load continue
 * instead of stopping there.
 */
package com.selbeto.EXC.UI.fragments;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegionsErrorListener implements Response.ErrorListener {
    final ChartDataFragment fragment;

    RegionsErrorListener(ChartDataFragment chartDataFragment) {
        this.fragment = chartDataFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The message and the Arabic note are joined with no separator; if getMessage returns
        // null, string concatenation puts the word null in front of the note.
        Toast.makeText(this.fragment.getActivity(), error.getMessage() + "حدث خطأ أثناء جلب بيانات المناطق", Toast.LENGTH_LONG).show();
        // After a regions failure the chain still moves on to loadTargets.
        this.fragment.loadTargets();
    }
}
