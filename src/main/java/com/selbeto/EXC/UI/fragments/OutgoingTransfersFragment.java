/*
 * Lists transfers matched to the stored account name, with pull-to-refresh and an empty-state
 * message. The PresenterFragment overrides split the work. initViews binds widgets and builds the
 * date picker and filter spinner. initListeners creates the adapter if needed and wires the
 * recycler. getOperationName empties the list and builds the request with its filter query, and
 * showData parses the reply into the adapter. dateFilter is public so listeners can replace it
 * before a new request, and updateEmptyView swaps the list for the empty message whenever the
 * adapter has no rows.
 */
package com.selbeto.EXC.UI.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.PresenterFragment;
import app.common.core.listeners.ScrollPagingListener;
import app.network.RequestInfoFactory;
import app.transfers.ui.OutgoingTransfersAdapter;
import app.transfers.util.DialogUtils;
import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.Entities.OutgoingTransfer;
import com.selbeto.EXC.majeedi.R;
import data.local.prefs.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutgoingTransfersFragment extends PresenterFragment implements
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

	private Dialog loadingDialog;
	private OutgoingTransfersAdapter adapter;
	private Parcelable savedScrollState;
	private DatePickerDialog datePickerDialog;
	SimpleDateFormat dateFormat;
	private TextView emptyView;
	private RecyclerView recyclerView;
	private ScrollPagingListener scrollListener;
	private LinearLayoutManager layoutManager;
	private SwipeRefreshLayout swipeRefresh;
	/**
	 * Passed to the adapter when it is created; set only through newInstance.
	 */
	private int mode = 0;
	ImageView dateImage, filterImage;
	Spinner typeSpinner;
	/**
	 * Condition appended to the query after And; when it is null, the query has no date condition.
	 */
	public String dateFilter;

	public static OutgoingTransfersFragment newInstance(int mode) {
		OutgoingTransfersFragment fragment = new OutgoingTransfersFragment();

		fragment.mode = mode;

		return fragment;
	}

	/**
	 * Rows are collected in a local list and passed to the adapter only after the whole array
	 * parses. A row missing any key read with a get method throws JSONException, so that reply
	 * adds no rows at all. ID uses optInt and becomes 0 when it is absent.
	 */
	private boolean parseResponse(String data) {
		boolean result = true;
		Log.i("volley", "parseResponse");
		ArrayList<OutgoingTransfer> transfers = new ArrayList<OutgoingTransfer>();
		try {
			JSONArray jsonArray = new JSONArray(data);

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				OutgoingTransfer transfer = new OutgoingTransfer();

				transfer.setTransferID(jsonObject.optInt("ID"));
				transfer.setRowVersion(jsonObject.getLong("RowVersion"));
				transfer.setPublicNumber(jsonObject.getLong("الرقم العام"));
				transfer.setAmount(jsonObject.getDouble("مبلغ الحوالة"));
				transfer.setCurrencyName(jsonObject.getString("عملة الحوالة"));
				transfer.setReceiver(jsonObject.getString("المستلم"));
				transfer.setBillNumber(jsonObject.getLong("رقم السند"));

				// Keeps the text before the first T, so a value shaped like yyyy-MM-ddThh:mm:ss
				// becomes yyyy-MM-dd.
				String theDate = jsonObject.getString("التاريخ").substring(0,
						jsonObject.getString("التاريخ").indexOf("T"));

				Log.i("volley", "The Date" + theDate);

				transfer.setTheDate(theDate);
				transfer.setSender(jsonObject.getString("المرسل"));
				transfer.setTarget(jsonObject.getString("الجهة"));
				transfer.setRegions(jsonObject.getString("المنطقة"));
				transfer.setSource(jsonObject.getString("المصدر"));
				transfer.setNotes(jsonObject.getString("ملاحظات"));
				transfer.setPurpose(jsonObject.getString("غرض التحويل"));
				transfer.setSenderPhone(jsonObject.getString("هاتف المرسل"));
				transfer.setReceiverPhone(jsonObject.getString("هاتف المستلم"));

				transfers.add(transfer);
			}

			adapter.addTransfers(transfers);
		} catch (JSONException e) {
			Log.i("volley", "Error JSONException>>" + e.getMessage());

			e.printStackTrace();
		}

		return result;
	}

	private void updateEmptyView() {
		// INVISIBLE rather than GONE keeps each view's space in the layout.
		if (adapter == null || adapter.getItemCount() <= 0) {
			emptyView.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.INVISIBLE);
		} else {
			emptyView.setVisibility(View.INVISIBLE);
			recyclerView.setVisibility(View.VISIBLE);
		}
	}

	private void setupSpinner() {
		List<String> list = new ArrayList<String>();

		list.add("التاريخ");
		list.add("عرض الكل");		

		DialogUtils.populateSpinner(getActivity(), typeSpinner, list);
	}

	private void createAdapter() {
		adapter = new OutgoingTransfersAdapter(getActivity(), mode);
	}

	@SuppressLint("WrongConstant")
	private void setupRecycler() {
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setHasFixedSize(true);

		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);

		// Restores a saved list position when one is held.
		if (savedScrollState != null) {
			layoutManager.onRestoreInstanceState(savedScrollState);
		}

		scrollListener = new LoadMoreScrollListener(this, layoutManager);

		recyclerView.setAdapter(adapter);
	}

	private void setupDatePicker() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.US);
		String strDate = dateFormat.format(Calendar.getInstance().getTime());

		final Calendar calendar = Calendar.getInstance();

		// The picker opens on today's date, and DateSetListener receives the chosen date.
		datePickerDialog = new DatePickerDialog(getActivity(), new DateSetListener(this),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void hideLoading() {
		// Also stops the pull-to-refresh indicator and rechecks whether the list is empty after
		// the load.
		loadingDialog.dismiss();

		swipeRefresh.setRefreshing(false);
		updateEmptyView();
	}

	@Override
	protected void initListeners(View rootView) {
		swipeRefresh = rootView.findViewById(R.id.refresh);

		swipeRefresh.setOnRefreshListener(this);

		// The default condition matches the current timestamp until a listener replaces it.
		dateFilter = "  " + "التاريخ" + "='"
				+ DialogUtils.getCurrentTimestamp() + "'";

		// An adapter that already holds rows is kept, so its rows survive a view rebuild on this
		// same fragment instance.
		if (adapter == null || adapter.getItemCount() == 0) {
			createAdapter();
		}

		setupRecycler();

		typeSpinner.setOnItemSelectedListener(new FilterSelectionListener(this));	
		
		filterImage.setOnClickListener(new FilterButtonClickListener(this));	
	}

	@Override
	public void showLoading() {
		loadingDialog.show();
	}

	@Override
	protected void initViews(View rootView) {
		emptyView = rootView.findViewById(R.id.list_empty);
		loadingDialog = DialogUtils.createCustomDialog(getActivity());
		recyclerView = rootView.findViewById(R.id.rvTransfersList);
		
		filterImage = rootView.findViewById(R.id.ivFilter);
		dateImage = rootView.findViewById(R.id.imgDate);

		dateImage.setOnClickListener(this);
		
		typeSpinner =  rootView.findViewById(R.id.spnShowType);

		dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

		setupDatePicker();
		
		setupSpinner();
	}

	@Override
	public void onRefresh() {
		doOperation();
	}

	@Override
	public void onClick(View v) {
		if (v == dateImage) {
			datePickerDialog.show();
		}
	}

	@Override
	protected void showData(String response) {
		// A reply containing ID is treated as data: backslash escapes are removed and stripWrapper
		// trims it before parsing. Any other reply is shown as the alert's message.
		if (response.contains("ID")) {
			String data = response.replace("\\", "");

			data = DialogUtils.stripWrapper(data);

			parseResponse(data);
		} else {
			DialogUtils.showAlert(getActivity(), "الحوالات", response);
		}

		updateEmptyView();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_transfers_list;
	}

	@Override
	protected String getOperationName() {

		// Building the request also resets the scroll listener and empties the list, so each
		// request starts from zero rows.
		if (scrollListener != null) {
			scrollListener.reset();
		}

		adapter.clearTransfers();

		// Single quotes in the account name are doubled, for example a'b becomes a''b, so the name
		// stays one quoted literal in the query.
		String query = "[حساب القبض]='"
				+ quoteLiteral(AppPreferences.getInstance(getActivity()).getString("AccountName")) + "'";

		if (dateFilter != null) {
			query += " And " + dateFilter;
		}

		Log.i("volley", "query>> " + query);

		// The form name passed to the request depends on ActiveUserStore.isVersionChecked().
		return RequestInfoFactory.getRequestInfo(
				getActivity(), 3, "",
				ActiveUserStore.isVersionChecked() ? "EBS.Transfers.frmTransfersReceiving"
						: "Transfers.frmTransfersReceiving", query)
				.toString();
	}

	@Override
	protected String getServiceName() {
		return "outgoing_transfer";
	}

	private static String quoteLiteral(String value) {
		// A null name returns null, and string concatenation then writes the text null into the
		// query.
		return value == null ? null : value.replace("'", "''");
	}
}
