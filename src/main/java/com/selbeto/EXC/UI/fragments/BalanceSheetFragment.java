/*
 * Shows a layout with a result button whose ShowResultClickListener calls fetchBalance.
 * fetchBalance reads the stored "UserID" string from AppPreferences and parses it to a long. It
 * passes that value in a one-element array to DeliveringRequestsFragment.newInstance and shows the
 * returned dialog. A missing or non-numeric ID throws inside the try, so the stack trace is
 * printed and nothing is shown.
 */
package com.selbeto.EXC.UI.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.selbeto.EXC.majeedi.R;

import app.accountsheet.DeliveringRequestsFragment;
import app.transfers.util.DialogUtils;
import androidx.fragment.app.DialogFragment;
import data.local.prefs.AppPreferences;

public class BalanceSheetFragment extends Fragment {

    private long userId;
    private Button showResultButton;

    /**
     * Shows the dialog under the tag "balanceSheetDialog"; a null from newInstance gives a short
     * "Error" toast instead.
     */
    private void showBalanceSheet(Object[] params) {
        DialogFragment dialog = DeliveringRequestsFragment.newInstance(params);
        if (dialog != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "balanceSheetDialog");
        } else {
            DialogUtils.showToast(getActivity(), "Error");
        }
    }

    public static BalanceSheetFragment newInstance() {
        return new BalanceSheetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trnsfer_request_detals, container, false);
        showResultButton = view.findViewById(R.id.btnShowResult);
        // The listener keeps this fragment so it can call the package-private fetchBalance.
        showResultButton.setOnClickListener(new ShowResultClickListener(this));
        return view;
    }

    final void fetchBalance() {
        try {
            // Long.valueOf throws NumberFormatException for a null or non-numeric string, which
            // the catch below absorbs.
            userId = Long.valueOf(AppPreferences.getInstance(getActivity()).getString("UserID"));
           showBalanceSheet( new Object[] { userId });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
