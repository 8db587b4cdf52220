package com.selbeto.EXC.UI.fragments;

import app.transfers.util.DialogUtils;

/**
 * Shows the error message and then closes the loading dialog.
 */
class BasicDataRetryErrorListener implements c.a.a.t.a_2 {

	final UpdatingBasicDataFragment fragment;

	BasicDataRetryErrorListener(UpdatingBasicDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(final c.a.a.y error) {
		DialogUtils.showToast(fragment.g(), error.getMessage());
		fragment.hideLoading();
	}
}
