/*
 * Works as a Volley success step in UpdatingBasicDataFragment's offer update chain; the toast
 * comes before fetchOffersMtnSaba, so the user sees this step's success while the next request is
 * still pending.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;

import app.transfers.util.DialogUtils;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

/**
 * Replaces the stored payment bundle 1 rows with id and name, then chains fetchOffersMtnSaba. The
 * loading dialog closes before the rows are written.
 */
class UpdatingOffersMtnSabaGeneralResponseListener implements Response.Listener<DataResponse> {

	final UpdatingBasicDataFragment fragment;

	UpdatingOffersMtnSabaGeneralResponseListener(final UpdatingBasicDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(final DataResponse response) {
		// Loading is hidden before the next fetch starts; whether that fetch shows loading again
		// depends on fetchOffersMtnSaba.
		fragment.hideLoading();
		List<ExchangerData> dataList = response.getDataList();

		fragment.dataHelper.clearOffersMtnSabaGeneral();
		// An empty list leaves no general offers stored, yet the step still toasts success and
		// continues.
		for (ExchangerData datum : dataList) {
			fragment.dataHelper.addOfferMtnSabaGeneral(datum.getId(),
					datum.getName());
		}

		DialogUtils.showToast(fragment.getActivity(),"تم تحديث باقات التسديد 1 بنجاح");
		fragment.fetchOffersMtnSaba();
	}
}
