/*
 * Connects the checkbox fields of UpdatingBasicDataFragment to views in its inflated layout and
 * later clears them. The constructor looks up the six checkboxes by id in source and stores them
 * on target. unbind nulls those fields and drops target, so it can succeed only once.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.EXC.majeedi.R;

public class UpdatingBasicDataFragment_ViewBinding implements Unbinder {
    private UpdatingBasicDataFragment target;

    public UpdatingBasicDataFragment_ViewBinding(UpdatingBasicDataFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not a
        // CheckBox, so every id here must exist in the layout.
        target.chbRegions = Utils.findRequiredViewAsType(source, R.id.chbRegions, "field 'chbRegions'", CheckBox.class);
        target.chbTargets = Utils.findRequiredViewAsType(source, R.id.chbTargets, "field 'chbTargets'", CheckBox.class);
        target.chbCurrencies = Utils.findRequiredViewAsType(source, R.id.chbCurrencies, "field 'chbCurrencies'", CheckBox.class);
        target.chbPurposes = Utils.findRequiredViewAsType(source, R.id.chbPurposes, "field 'chbPurposes'", CheckBox.class);
        target.chbTopUp = Utils.findRequiredViewAsType(source, R.id.chbTopUp, "field 'chbTopUp'", CheckBox.class);
        target.chbOffers = Utils.findRequiredViewAsType(source, R.id.chbOffers, "field 'chbOffers'", CheckBox.class);
    }

    @Override
    public void unbind() {
        UpdatingBasicDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind hit the check above.
        this.target = null;

        target.chbRegions = null;
        target.chbTargets = null;
        target.chbCurrencies = null;
        target.chbPurposes = null;
        target.chbTopUp = null;
        target.chbOffers = null;
    }
}
