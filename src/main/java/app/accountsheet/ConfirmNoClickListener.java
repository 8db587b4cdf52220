/*
 * Forwards a tap on the No button to the shared static ConfirmDialog callback, passing the owning
 * dialog.
 */
package app.accountsheet;

import android.view.View;

class ConfirmNoClickListener implements View.OnClickListener {
    final ConfirmDialog owner;

    ConfirmNoClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog.callback.onNo(this.owner);
    }
}
