package app.accountsheet;

import android.view.View;

class FilterCancelClickListener implements View.OnClickListener {
    final FilterDialog owner;

    FilterCancelClickListener(FilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Cancel reports onCancel with no filter value, then dismiss() runs.
        this.owner.callback.onCancel();
        this.owner.dismiss();
    }
}
