/*
 * Closes the given AlertDialog when its button is clicked; cancel rather than dismiss, so any
 * cancel listener set on the dialog also runs.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    private final AccountInfoFragment owner;
    private final AlertDialog dialog;

    CancelDialogListener(final AccountInfoFragment owner, final AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.cancel();
    }
}
