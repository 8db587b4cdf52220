/*
 * Handles the Check button. It stores the trimmed number in the fragment's static field, then
 * either flags an empty field, reports a missing connection, or shows the progress dialog and
 * starts validatePhoneNumber.
 */
package com.selbeto.EXC.UI.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.transfers.util.DialogUtils;
import app.transfers.util.ErrorHelper;

class PhoneCheckClickListener implements View.OnClickListener {

    final PhoneVerificationFragment owner ;

    PhoneCheckClickListener(PhoneVerificationFragment owner){
        this.owner = owner ;
    }

    @Override
    public void onClick(View v) {

        // Must be set before validatePhoneNumber runs, since both that request and
        // PhoneCheckCallback read this static field rather than the text box.
        PhoneVerificationFragment.phoneNumber = owner.phoneField.getText().toString().trim();

        // Trimming first means input of only spaces counts as empty and sends nothing.
        if (!TextUtils.isEmpty(PhoneVerificationFragment.phoneNumber)) {

            if (ErrorHelper.isNetworkAvailable(owner.getActivity())) {

                // Shown before the request is sent; PhoneCheckCallback dismisses it on both
                // success and error.
                owner.progressDialog.show();
                owner.validatePhoneNumber();

            } else {

                DialogUtils.showErrorDialog((Context) owner.getActivity(), "تحقق من اتصالك بشكل جيد بالانترنت");

            }

        } else {

            owner.phoneField.setError("قم بإدخال رقم الهاتف أولا");

        }


    }
}
