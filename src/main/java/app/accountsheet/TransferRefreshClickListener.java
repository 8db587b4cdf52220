package app.accountsheet;

import android.view.View;

class TransferRefreshClickListener implements View.OnClickListener {
    final DeliveringRequestsFragment owner;

    TransferRefreshClickListener(DeliveringRequestsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The header row is rebuilt and loading shown before makeOperation runs again.
        this.owner.buildHeaderRow();
        this.owner.showLoading();
        this.owner.makeOperation();
    }
}
