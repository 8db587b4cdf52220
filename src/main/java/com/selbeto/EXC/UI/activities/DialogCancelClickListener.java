/*
 * Click handler that closes the AlertDialog it was built with by calling cancel(), which also runs
 * any cancel listener set on that dialog.
 */
package com.selbeto.EXC.UI.activities;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final EditingTransferActivity activity;

    DialogCancelClickListener(EditingTransferActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
