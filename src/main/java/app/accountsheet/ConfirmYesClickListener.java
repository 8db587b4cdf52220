/*
 * Forwards a tap on the Yes button to the shared static ConfirmDialog callback, passing the owning
 * dialog.
 */
package app.accountsheet;

import android.view.View;

class ConfirmYesClickListener implements View.OnClickListener {
    final ConfirmDialog owner;

    ConfirmYesClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog.callback.onYes(this.owner);
    }
}
