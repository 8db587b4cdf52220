package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import app.transfers.util.DialogUtils;

class UpdatingBasicDataErrorListenerB implements c.a.a.t.a_2 {
    final UpdatingBasicDataFragment fragment;

    UpdatingBasicDataErrorListenerB(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void a(c.a.a.y error) {
        Log.i("volley", "error =" + error);
        DialogUtils.showToast(this.fragment.g(), error.getMessage());
        // Hides loading after the toast, so a failed request does not leave loading shown.
        this.fragment.hideLoading();
    }
}
