package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel only closes the dialog. Nothing is passed to the fragment.
 */
class CancelClickListener2 implements View.OnClickListener {
    final TopUpFragment fragment;
    final AlertDialog alertDialog;

    CancelClickListener2(TopUpFragment fragment, AlertDialog alertDialog) {

        this.fragment = fragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.cancel();
    }
}
