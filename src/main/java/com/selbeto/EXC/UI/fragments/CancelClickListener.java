/*
 * Cancels the given dialog when the clicked view is tapped; the owner fragment is stored but not
 * used in the click.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SendTransferFragment owner;
    final AlertDialog dialog;

    CancelClickListener(SendTransferFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
