/*
 * Logs the VolleyError under the volley tag and toasts its message for an
 * UpdatingBasicDataFragment request. It starts no further fetch, so the update sequence stops here
 * and stored data is left as it was.
 */
package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.transfers.util.DialogUtils;

class UpdatingCategoriesErrorListener implements Response.ErrorListener {
    final UpdatingBasicDataFragment fragment;

    UpdatingCategoriesErrorListener(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("volley", "error =" + error);
        DialogUtils.showToast(this.fragment.getActivity(), error.getMessage());
        // Hides loading after the toast, so a failed request does not leave loading shown.
        this.fragment.hideLoading();
    }
}
