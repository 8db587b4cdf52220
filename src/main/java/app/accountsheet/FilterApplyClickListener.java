package app.accountsheet;

import android.view.View;

class FilterApplyClickListener implements View.OnClickListener {
    final FilterDialog owner;

    FilterApplyClickListener(FilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The LIKE clause is delivered through callback.onError; cancel uses onSuccess instead.
        String filterValue = this.owner.buildFilter();
        this.owner.callback.onError(filterValue);
        this.owner.dismiss();
    }
}
