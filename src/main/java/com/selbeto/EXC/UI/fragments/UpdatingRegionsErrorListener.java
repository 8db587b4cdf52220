/*
 * Reports a failed regions request: it logs the error, shows its message as a toast and hides the
 * loading indicator. Unlike the regions response listener, it starts no follow-up fetch, so a
 * failure stops the update chain at this step.
 */
package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import app.transfers.util.DialogUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdatingRegionsErrorListener implements Response.ErrorListener {


    final UpdatingBasicDataFragment fragment;

    UpdatingRegionsErrorListener(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.i("volley", "error =" + volleyError);
        DialogUtils.showToast(fragment.getActivity(),volleyError.getMessage());

        fragment.hideLoading();
    }
}
