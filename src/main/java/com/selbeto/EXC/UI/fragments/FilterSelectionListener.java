/*
 * Switches OutgoingTransfersFragment between spinner modes. Position 0 shows the date icon and
 * limits results to today's date, position 1 hides it and sets dateFilter to null, and any other
 * position leaves everything as it is.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;
import android.widget.AdapterView;

import app.transfers.util.DialogUtils;

class FilterSelectionListener implements AdapterView.OnItemSelectedListener {
    private final OutgoingTransfersFragment owner;

    FilterSelectionListener(final OutgoingTransfersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Exceptions thrown by either branch, including from doOperation, are caught here and not
        // rethrown.
        try {
            if (position == 0) {
                owner.dateImage.setVisibility(View.VISIBLE);
                owner.dateFilter = "  التاريخ='" + DialogUtils.getCurrentTimestamp() + "'";
                owner.doOperation();
            } else if (position == 1) {
                owner.dateImage.setVisibility(View.GONE);
                owner.dateFilter = "";
                owner.dateFilter = null;
                owner.doOperation();
            }
        } catch (Exception e) {
        }
    }
}
