/*
 * Opens FilterDialog with three field choices when the filter button is clicked, handing it a
 * FilterCallback built on this listener. The owner field is package-visible because that callback
 * reaches the fragment through it.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.exchange.client.paging.BaseClickListener;
import app.accountsheet.FilterDialog;

import java.util.ArrayList;
import java.util.List;

class FilterButtonClickListener extends BaseClickListener {
    final OutgoingTransfersFragment owner;

    FilterButtonClickListener(final OutgoingTransfersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        List<String> filterOptions = new ArrayList<>();
        filterOptions.add("مبلغ الحوالة");
        filterOptions.add("المستلم");
        filterOptions.add("ملاحظات");

        DialogFragment dialog = FilterDialog.newInstance(filterOptions, new FilterCallback(this));

        // The dialog is shown only when newInstance returns one, under the tag
        // filterDialogFragment.
        if (null != dialog) {
            dialog.show(owner.getActivity().getSupportFragmentManager(), "filterDialogFragment");
        }
    }
}
