/*
 * On click, returns at once when ErrorHelper reports no network; otherwise asks the
 * BalanceSheetFragment to fetch and show the balance sheet.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;

import app.transfers.util.ErrorHelper;

class ShowResultClickListener implements View.OnClickListener {
    final BalanceSheetFragment fragment;

    ShowResultClickListener(BalanceSheetFragment balanceSheetFragment) {
        fragment = balanceSheetFragment;
    }
    @Override
    public void onClick(View v) {
        if (!ErrorHelper.isNetworkAvailable(fragment.getActivity()))
            return;
        fragment.fetchBalance();
    }
}
