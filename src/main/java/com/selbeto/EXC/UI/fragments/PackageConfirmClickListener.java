/*
 * Handles the Yes button of TopUpPackagesFragment's confirm dialog; submitRequest runs the
 * fragment's doOperation, and it is reached only after validateInput has passed and the dialog was
 * shown.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.view.View;

class PackageConfirmClickListener implements View.OnClickListener {

    final TopUpPackagesFragment fragment ;
    final AlertDialog dialog ;

    PackageConfirmClickListener(TopUpPackagesFragment fragment , AlertDialog dialog){
       this.fragment = fragment ;
        this.dialog = dialog ;
    }

    @Override
    public void onClick(View view) {

        // Closes the dialog before reloading, so the reload does not run behind the open dialog.
        dialog.cancel();
        fragment.submitRequest();

    }
}
