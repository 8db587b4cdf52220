package com.selbeto.EXC.UI.fragments;

import android.view.View;

import app.transfers.util.ErrorHelper;

class ConfirmClickListener2 implements View.OnClickListener {
    private final AccountSheetFragment owner;

    ConfirmClickListener2(final AccountSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        if (!ErrorHelper.isNetworkAvailable(owner.getActivity())) {

            return;
        }
        owner.showResult();

    }
}
