/*
 * ButterKnife binding for AccountInfoFragment. The constructor looks up each view by id and casts
 * it, and it fails if a view is missing or has the wrong type. unbind clears the fragment's fields
 * and this object's own reference.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.EXC.majeedi.R;

/**
 * Pairs with ButterKnife.bind in AccountInfoFragment and fills four view fields from the layout.
 */
public class AccountInfoFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null while bound; unbind sets it to null so that a second unbind can be detected.
     */
    private AccountInfoFragment target;

    public AccountInfoFragment_ViewBinding(AccountInfoFragment target, View source) {
        this.target = target;
        // Utils uses the description string in the error it raises when the required view is
        // absent.
        target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
        // The field tvAccountNumber is bound to the id txtAccountNumber, not to an id with the
        // same name.
        target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.txtAccountNumber, "field 'tvAccountNumber'", TextView.class);
        target.btnChangePass = Utils.findRequiredViewAsType(source, R.id.btnChangePass, "field 'btnChangePass'", Button.class);
    }

    @Override
    public void unbind() {
        AccountInfoFragment target = this.target;
        if (target == null) {
            // A second call to unbind throws instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvFullName = null;
            target.tvPhoneNumber = null;
            target.tvAccountNumber = null;
            target.btnChangePass = null;
        }
    }
}
