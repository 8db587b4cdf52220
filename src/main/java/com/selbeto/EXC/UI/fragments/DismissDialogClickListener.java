/*
 * Click handler that cancels the AlertDialog it was built with; the fragment passed in is only
 * stored.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final TopUpPackagesFragment fragment ;
    final AlertDialog dialog ;

    DismissDialogClickListener(TopUpPackagesFragment fragment , AlertDialog dialog){
        this.fragment = fragment ;
        this.dialog = dialog ;
    }

    @Override
    public void onClick(View view) {

        dialog.cancel();

    }
}
