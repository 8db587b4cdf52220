/*
 * Closes the top-up dialog with cancel, which, unlike dismiss, also fires the dialog's cancel
 * listener if one is set, and leaves the form behind it untouched.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel only closes the dialog. Nothing is passed to the fragment.
 */
class TopUpCancelClickListener implements View.OnClickListener {
    final TopUpFragment fragment;
    final AlertDialog alertDialog;

    TopUpCancelClickListener(TopUpFragment fragment, AlertDialog alertDialog) {

        this.fragment = fragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.cancel();
    }
}
