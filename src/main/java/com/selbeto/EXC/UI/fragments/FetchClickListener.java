package com.selbeto.EXC.UI.fragments;

import android.view.View;

class FetchClickListener implements View.OnClickListener {

    private final AccountInfoFragment owner;

    FetchClickListener(final AccountInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.showChangePasswordDialog();
    }
}
