/*
 * Records the chosen period in AccountSheetFragment as its label text in periodName and its
 * spinner position in periodType. It shows the to-date field and both labels only for position 3.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;
import android.widget.AdapterView;

class PeriodSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AccountSheetFragment owner;

    PeriodSelectedListener(final AccountSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        owner.periodName = parent.getItemAtPosition(position).toString();
        owner.periodType = position;

        // Any other position, e.g. 0, hides the fields; setVisibility does not clear them, so a
        // date typed earlier stays in toDateField.
        if (owner.periodType == 3) {
            owner.toDateField.setVisibility(View.VISIBLE);
            owner.toLabel.setVisibility(View.VISIBLE);
            owner.fromLabel.setVisibility(View.VISIBLE);
        } else {
            owner.toDateField.setVisibility(View.GONE);
            owner.toLabel.setVisibility(View.GONE);
            owner.fromLabel.setVisibility(View.GONE);
        }
    }

    /**
     * periodName and periodType keep their last values when the selection is cleared.
     */
    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }
}
