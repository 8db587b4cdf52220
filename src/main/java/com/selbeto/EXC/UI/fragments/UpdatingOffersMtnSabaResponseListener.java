/*
 * Hides loading before writing rows, as the general offer listener does, then toasts a success
 * message and hands over to fetchOffersYm.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;

import app.transfers.util.DialogUtils;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

/**
 * Replaces the stored payment bundle 2 rows with the response. It clears first, then inserts id,
 * name and both extra fields, then chains fetchOffersYm.
 */
class UpdatingOffersMtnSabaResponseListener implements Response.Listener<DataResponse> {
	final UpdatingBasicDataFragment fragment;

	UpdatingOffersMtnSabaResponseListener(final UpdatingBasicDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(final DataResponse response) {
		fragment.hideLoading();
		// A null list would throw here after loading is already hidden, and fetchOffersYm would
		// then not run.
		List<ExchangerData> dataList = response.getDataList();

		fragment.dataHelper.clearOffersMtnSaba();
		// An empty response clears the rows and still counts as success, so the chain goes on.
		for (ExchangerData datum : dataList) {
			fragment.dataHelper.addOfferMtnSaba(datum.getId(),
					datum.getName(), datum.getExtraId(),
					datum.getExtraName());
		}

		DialogUtils.showToast(fragment.getActivity(),
				"تم تحديث باقات التسديد 2 بنجاح");
		fragment.fetchOffersYm();
	}
}
