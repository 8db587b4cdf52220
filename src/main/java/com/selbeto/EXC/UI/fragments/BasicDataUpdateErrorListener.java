package com.selbeto.EXC.UI.fragments;

import app.transfers.util.DialogUtils;

/**
 * Shows the error message and closes the loading dialog. Nothing is retried.
 */
class BasicDataUpdateErrorListener implements c.a.a.t.a_2 {

	final UpdatingBasicDataFragment fragment;

	BasicDataUpdateErrorListener(UpdatingBasicDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(final c.a.a.y error) {
		DialogUtils.showToast(fragment.g(), error.getMessage());

		fragment.hideLoading();
	}
}
