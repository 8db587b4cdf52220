package com.selbeto.EXC.UI.fragments;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.selbeto.EXC.majeedi.R;

/**
 * Binds the six checkboxes of UpdatingBasicDataFragment by view id.
 */
public class UpdatingBasicDataFragment_ViewBinding implements Unbinder {
    private UpdatingBasicDataFragment target;

    public UpdatingBasicDataFragment_ViewBinding(UpdatingBasicDataFragment target, View source) {
        this.target = target;

        target.chbRegions = c_2.b(source, R.id.chbRegions, "field 'chbRegions'", CheckBox.class);
        target.chbTargets = c_2.b(source, R.id.chbTargets, "field 'chbTargets'", CheckBox.class);
        target.chbCurrencies = c_2.b(source, R.id.chbCurrencies, "field 'chbCurrencies'", CheckBox.class);
        // cbPurpose is bound to the chbPurposes view; the field name and the id differ.
        target.cbPurpose = c_2.b(source, R.id.chbPurposes, "field 'cbPurpose'", CheckBox.class);
        target.chTopUp = c_2.b(source, R.id.chbTopUp, "field 'chTopUp'", CheckBox.class);
        target.chOffers = c_2.b(source, R.id.chbOffers, "field 'chOffers'", CheckBox.class);
    }

    @Override
    public void a() {
        UpdatingBasicDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chbRegions = null;
        target.chbTargets = null;
        target.chbCurrencies = null;
        target.cbPurpose = null;
        target.chTopUp = null;
        target.chOffers = null;
    }
}
