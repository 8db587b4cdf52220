package app.accountsheet;

import android.view.View;

/**
 * Close button handler; each tap closes the owning account sheet dialog.
 */
class BalanceRefreshClickListener implements View.OnClickListener {
    final AccountSheetFragment owner;

    BalanceRefreshClickListener(AccountSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss();
    }
}
