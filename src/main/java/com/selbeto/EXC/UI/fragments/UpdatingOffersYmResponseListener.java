/*
 * Handles a successful reply to the offers request started by UpdatingBasicDataFragment. It hides
 * the loading indicator, rewrites the stored rows through the fragment's dataHelper, then shows a
 * success toast on the fragment's activity.
 */
package com.selbeto.EXC.UI.fragments;

import com.android.volley.Response;

import app.transfers.util.DialogUtils;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;

import java.util.List;

/**
 * Replaces the stored payment bundle 3 rows: clear first, then insert each row. Note the argument
 * order, extra name first, then name.
 */
class UpdatingOffersYmResponseListener implements Response.Listener<DataResponse> {

	final UpdatingBasicDataFragment fragment;

	UpdatingOffersYmResponseListener(final UpdatingBasicDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(final DataResponse response) {
		fragment.hideLoading();
		List<ExchangerData> dataList = response.getDataList();
		// Clearing before the loop keeps only the latest reply's rows, with none left over from
		// earlier updates; an empty list leaves no offers stored.
		fragment.dataHelper.clearOffersYm();
		for (ExchangerData datum : dataList) {
			fragment.dataHelper.addOfferYm(datum.getExtraName(),
					datum.getName());
		}

		DialogUtils.showToast(fragment.getActivity(),"تم تحديث باقات التسديد 3 بنجاح");
	}
}
