/*
 * Checked-change listener for AccountSheetFragment's group-by-day box; it enables the grouping and
 * balances radio buttons only while the box is checked.
 */
package com.selbeto.EXC.UI.fragments;

import android.util.Log;
import android.widget.CompoundButton;

class GroupByDayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final AccountSheetFragment owner;

    GroupByDayCheckedListener(final AccountSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.i("volley", "onCheckedChanged: :");
        owner.groupingRadio.setEnabled(owner.groupByDayCheck.isChecked());
        owner.balancesRadio.setEnabled(owner.groupByDayCheck.isChecked());
    }
}
