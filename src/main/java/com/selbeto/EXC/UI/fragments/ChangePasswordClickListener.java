/*
 * Click listener that calls showChangePasswordDialog on the owning AccountInfoFragment on every
 * tap, ignoring the clicked view.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {

    private final AccountInfoFragment owner;

    ChangePasswordClickListener(final AccountInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.showChangePasswordDialog();
    }
}
