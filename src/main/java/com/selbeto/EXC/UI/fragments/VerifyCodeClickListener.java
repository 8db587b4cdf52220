/*
 * Reads the trimmed code from ActivationCodeFragment's static codeEditText into the fragment's
 * phoneNumber field. It calls activate only when that code is non-empty and a network is
 * available. Otherwise it shows an error dialog, or sets an error on the code field.
 */
package com.selbeto.EXC.UI.fragments;

import android.text.TextUtils;
import android.view.View;

import app.transfers.util.DialogUtils;
import app.transfers.util.ErrorHelper;

class VerifyCodeClickListener implements View.OnClickListener {

	final ActivationCodeFragment fragment;

	VerifyCodeClickListener(ActivationCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.phoneNumber = ActivationCodeFragment.codeEditText.getText().toString().trim();
		if (!TextUtils.isEmpty(fragment.phoneNumber)) {
			boolean isNetworkAvailable = ErrorHelper.isNetworkAvailable(fragment.getActivity().getBaseContext());
			if (isNetworkAvailable)
				fragment.activate(fragment.phoneNumber);
			else
				DialogUtils.showErrorDialog(fragment.getActivity(), "تحقق من اتصالك بشكل جيد بالانترنت");
		} else
			ActivationCodeFragment.codeEditText.setError("قم بإدخال رقم التأكيد أولا");
	}
}
