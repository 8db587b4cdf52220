/*
 * Handles the update button on UpdatingBasicDataFragment by running the fetch for the first ticked
 * data-type checkbox. When no box is ticked it shows a toast asking the user to choose one.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;

import app.transfers.util.DialogUtils;
import app.transfers.util.ErrorHelper;

class UpdateButtonClickListener implements View.OnClickListener {


    final UpdatingBasicDataFragment fragment;

    UpdateButtonClickListener(UpdatingBasicDataFragment updatingBasicDataFragment) {
        this.fragment = updatingBasicDataFragment;
    }

    @Override
    public void onClick(View v) {
        // With no network the click does nothing and shows no message.
        if (!(ErrorHelper.isNetworkAvailable(fragment.getActivity()))) {
            return;
        }
        // The checks form one else-if chain, so only one fetch runs per click. With Regions and
        // Currencies both ticked, only fetchRegions is called.
        if (fragment.chbRegions.isChecked())
            fragment.fetchRegions();
        else if (fragment.chbTargets.isChecked())
            fragment.fetchTargets();
        else if (fragment.chbCurrencies.isChecked())
            fragment.fetchCurrencies();
        else if (fragment.chbPurposes.isChecked())
            fragment.fetchPurposes();
        else if (fragment.chbTopUp.isChecked())
            fragment.fetchCategories();
        else if (fragment.chbOffers.isChecked())
            fragment.fetchOffersMtnSabaGeneral();
        else DialogUtils.showToast(fragment.getActivity(),"الرجاء اختر نوع البيانات التى تريد تحديثها");
    }
}
