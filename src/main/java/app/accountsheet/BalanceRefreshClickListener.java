package app.accountsheet;

import android.view.View;

class BalanceRefreshClickListener implements View.OnClickListener {
    final AccountSheetFragment owner;

    BalanceRefreshClickListener(AccountSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The header is rebuilt and loading shown before makeOperation runs again.
        this.owner.buildHeader();
        this.owner.showLoading();
        this.owner.makeOperation();
    }
}
