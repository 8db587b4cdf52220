/*
 * Calls AccountSheetFragment.showResult only when ErrorHelper reports a network; without one the
 * click is ignored and no message is shown.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;

import app.transfers.util.ErrorHelper;

class ShowSheetClickListener implements View.OnClickListener {
    private final AccountSheetFragment owner;

    ShowSheetClickListener(final AccountSheetFragment owner) {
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
