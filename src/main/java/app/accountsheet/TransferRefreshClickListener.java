package app.accountsheet;

import android.view.View;

class TransferRefreshClickListener implements View.OnClickListener {
    final DeliveringRequestsFragment owner;

    TransferRefreshClickListener(DeliveringRequestsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Refresh button handler; reloads the delivering requests list on each tap.
        this.owner.refresh();
    }
}
