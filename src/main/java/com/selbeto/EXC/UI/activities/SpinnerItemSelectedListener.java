/*
 * Turns a spinner choice into a region id and has the editing activity refill its targets for that
 * region.
 */
package com.selbeto.EXC.UI.activities;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final EditingTransferActivity activity;

    SpinnerItemSelectedListener(EditingTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The region is looked up by the selected item's display text, not by position or id.
            int regionId = this.activity.dataProvider.getRegionId(adapterView.getItemAtPosition(position).toString());
            this.activity.populateTargets(regionId);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
