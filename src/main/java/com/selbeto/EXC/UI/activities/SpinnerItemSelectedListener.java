package com.selbeto.EXC.UI.activities;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final EditingTransferActivity activity;

    SpinnerItemSelectedListener(EditingTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            this.activity.pendingCount = this.activity.dataProvider.getRegionId(adapterView.getItemAtPosition(i).toString());
            this.activity.populateTargets(this.activity.pendingCount);
        } catch (Exception e) {
            this.activity.pendingIndex = 0;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
