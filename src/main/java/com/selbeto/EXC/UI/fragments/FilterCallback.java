/*
 * Takes the filter dialog's outcome and applies it to OutgoingTransfersFragment, reached through
 * the click listener's owner field. Cancel restores the default today-only view, while apply marks
 * the filter icon and reloads with the dialog's string as the filter.
 */
package com.selbeto.EXC.UI.fragments;

import app.contract.BaseCallback;
import app.transfers.util.DialogUtils;

import com.selbeto.EXC.majeedi.R;

class FilterCallback implements BaseCallback {
    private final FilterButtonClickListener owner;

    FilterCallback(final FilterButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.owner.filterImage.setImageResource(R.drawable.ic_filter);
        // Another position's change to 0 makes FilterSelectionListener load today's transfers.
        boolean reselected = owner.owner.typeSpinner.getSelectedItemPosition() != 0;
        owner.owner.typeSpinner.setSelection(0);

        owner.owner.dateFilter = "  التاريخ='" + DialogUtils.getCurrentTimestamp() + "'";

        if (!reselected) {
            owner.owner.doOperation();
        }
    }

    @Override
    public void onApply(final String filter) {
        owner.owner.filterImage.setImageResource(R.drawable.ic_filter_selected);
        // The applied string replaces the date clause entirely, so a date clause and a dialog
        // filter are never combined.
        owner.owner.dateFilter = filter;
        owner.owner.doOperation();
    }
}
