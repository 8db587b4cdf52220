/*
 * Stores the AccountSheetFragment given to its constructor and calls that fragment's dismiss on
 * every click, whichever view was clicked.
 */
package app.accountsheet;

import android.view.View;

/**
 * Close button handler; each tap closes the owning account sheet dialog.
 */
class BalanceCloseClickListener implements View.OnClickListener {
    final AccountSheetFragment owner;

    BalanceCloseClickListener(AccountSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss();
    }
}
