/*
 * Sets the stored IsLicenseRequested flag to false, then asks the activation fragment's
 * interaction listener to navigate to a new PhoneVerificationFragment, passing 0.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;

import data.local.prefs.AppPreferences;

class LicenseRequestClickListener implements View.OnClickListener {

	final ActivationCodeFragment fragment;

	LicenseRequestClickListener(ActivationCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AppPreferences.getInstance(fragment.getActivity()).putBoolean("IsLicenseRequested", false);
		fragment.interactionListener.onNavigate(new PhoneVerificationFragment(), 0);
	}
}
