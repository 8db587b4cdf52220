/*
 * Receives the reply to the phone-number check started by PhoneVerificationFragment. Both outcomes
 * first dismiss the progress dialog that the click listener showed. A reply containing "true"
 * marks the license as requested, saves the checked number under PhoneNumber and moves the host to
 * ActivationCodeFragment. Any other reply shows an error dialog and clears the flag.
 */
package com.selbeto.EXC.UI.fragments;

import android.content.Context;
import android.widget.Toast;

import app.contract.LoginInteractor;
import app.transfers.util.DialogUtils;
import data.local.prefs.AppPreferences;

class PhoneCheckCallback implements LoginInteractor.LoginListener {

    final PhoneVerificationFragment owner ;

    PhoneCheckCallback(PhoneVerificationFragment owner){
        this.owner = owner ;
    }

    @Override
    public void onLoginError(String result) {

        owner.progressDialog.dismiss();
        // The error text from the requester is shown as is, and no preference is changed.
        Toast.makeText(owner.getContext(), result, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onLoginSuccess(String result) {

        owner.progressDialog.dismiss();

        // Confirmation arrives as the reply text. Any reply containing the text "true"
        // counts as a registered number.
        if (result.contains("true")) {

            DialogUtils.showToast(owner.getActivity(), "تم التاكد من الرقم بنجاح , الرجاء قم بادخال رمز التفعيل");

            AppPreferences.getInstance(owner.getActivity()).putBoolean("IsLicenseRequested", true);
            // Reads the static number set by PhoneCheckClickListener; ChartDataFragment later
            // reads this preference for its request URLs.
            AppPreferences.getInstance(owner.getActivity()).putString("PhoneNumber", PhoneVerificationFragment.phoneNumber);

            // The second argument reaches onNavigate as its indicator level.
            owner.listener.onNavigate(new ActivationCodeFragment(),1);

        } else {

            DialogUtils.showErrorDialog((Context) owner.getActivity(), "هذا الرقم غير مسجل لدى الصراف");
            // Written false rather than left alone, so a number accepted in an earlier attempt no
            // longer counts once a later check fails.
            AppPreferences.getInstance(owner.getActivity()).putBoolean("IsLicenseRequested", false);


        }
    }
}
