/*
 * Stores the DeliveringRequestsFragment given to its constructor and calls that fragment's dismiss
 * on any click; the clicked view is ignored.
 */
package app.accountsheet;

import android.view.View;

class TransferCloseClickListener implements View.OnClickListener {
    final DeliveringRequestsFragment owner;

    TransferCloseClickListener(DeliveringRequestsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Close button handler; closes the delivering requests dialog.
        this.owner.dismiss();
    }
}
