package app.accountsheet;

import android.view.View;

class FilterApplyClickListener implements View.OnClickListener {
    final FilterDialog owner;

    FilterApplyClickListener(FilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The LIKE clause is delivered through callback.onApply; cancel uses onCancel instead.
        String filterValue = this.owner.buildFilter();
        this.owner.callback.onApply(filterValue);
        this.owner.dismiss();
    }
}
