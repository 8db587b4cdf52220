package com.selbeto.EXC.UI.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.selbeto.EXC.majeedi.R;

/**
 * Pairs with ButterKnife.a in AccountInfoFragment and fills four view fields from the layout.
 */
public class AccountInfoFragment_ViewBinding implements Unbinder {
    private AccountInfoFragment target;

    public AccountInfoFragment_ViewBinding(AccountInfoFragment target, View source) {
        this.target = target;
        target.tvFullName = c_2.b(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
        target.tvPhoneNumber = c_2.b(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
        target.AccountNumber = c_2.b(source, R.id.txtAccountNumber, "field 'AccountNumber'", TextView.class);
        target.btnChangePass = c_2.b(source, R.id.btnChangePass, "field 'btnChangePass'", Button.class);
    }

    @Override
    public void a() {
        AccountInfoFragment target = this.target;
        // target is cleared on the first call, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // The fields are nulled so the fragment holds no bound views after unbinding.
            target.tvFullName = null;
            target.tvPhoneNumber = null;
            target.AccountNumber = null;
            target.btnChangePass = null;
        }
    }
}
