/*
 * Closes the given AlertDialog first, then calls onConfirmed on the given TopUpFragment, so one
 * confirm button both dismisses the dialog and moves on.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final TopUpFragment fragment;
    final AlertDialog alertDialog;

    ConfirmClickListener(TopUpFragment fragment, AlertDialog alertDialog) {

        this.fragment = fragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before onConfirmed runs, so it is already gone by the time the
        // fragment acts.
        alertDialog.cancel();
        fragment.onConfirmed();
    }
}
