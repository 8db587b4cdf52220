/*
 * Ends the update chain on failure: unlike UpdatingOffersMtnSabaResponseListener, which goes on to
 * fetchOffersYm, this starts no further request and leaves the stored rows untouched.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.transfers.util.DialogUtils;

/**
 * Shows the error message and closes the loading dialog. Nothing is retried.
 */
class UpdatingOffersMtnSabaErrorListener implements Response.ErrorListener {

	final UpdatingBasicDataFragment fragment;

	UpdatingOffersMtnSabaErrorListener(UpdatingBasicDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		DialogUtils.showToast(fragment.getActivity(), error.getMessage());

		fragment.hideLoading();
	}
}
