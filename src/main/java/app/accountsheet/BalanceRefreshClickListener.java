package app.accountsheet;

import android.view.View;

/**
 * Refresh button handler; each tap reloads the owning account sheet.
 */
class BalanceRefreshClickListener implements View.OnClickListener {
    final AccountSheetFragment owner;

    BalanceRefreshClickListener(AccountSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.refresh();
    }
}
