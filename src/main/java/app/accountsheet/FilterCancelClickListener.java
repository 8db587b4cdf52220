package app.accountsheet;

import android.view.View;

class FilterCancelClickListener implements View.OnClickListener {
    final FilterDialog owner;

    FilterCancelClickListener(FilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Cancel reports onSuccess with no filter value, then dismiss() runs.
        this.owner.callback.onSuccess();
        this.owner.dismiss();
    }
}
