/*
 * Cancels the given AlertDialog when the clicked view is tapped; onClick never reads the stored
 * fragment.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final TransferFragment fragment;
    final AlertDialog dialog;
    DialogCancelListener(TransferFragment fragment, AlertDialog d) {
        this.fragment = fragment;
        dialog = d;
    }
    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
