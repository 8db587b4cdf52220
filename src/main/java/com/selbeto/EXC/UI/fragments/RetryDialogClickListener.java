package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.view.View;

class RetryDialogClickListener implements View.OnClickListener {

    final TopupFragment fragment ;
    final AlertDialog dialog ;

    RetryDialogClickListener(TopupFragment fragment , AlertDialog dialog){
       this.fragment = fragment ;
        this.dialog = dialog ;
    }

    @Override
    public void onClick(View view) {

        // Closes the dialog before reloading, so the reload does not run behind the open dialog.
        dialog.cancel();
        fragment.refresh();

    }
}
