/*
 * Collects the options for an account report and opens the report in a dialog. onCreateView runs
 * setupViews, which opens the DAO, binds the widgets, prepares the two date pickers, fills the
 * currency spinner from the database, closes the database and then fills the period spinner;
 * listeners are attached only after that. Choosing a currency sets sheetType and enables or
 * disables the report options. showResult packs the chosen values into a positional array for
 * ReportDialogFactory. Several fields are package-visible because listeners in the same package
 * use them, as SheetDateSetListener writes fromDateField and reads periodSpinner and dateFormat.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import app.exchanger.data.ExchangeDao;
import app.common.core.ui.dialogs.ReportDialogFactory;
import app.transfers.util.DateHelper;
import app.transfers.util.DialogUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.selbeto.EXC.majeedi.R;
import data.local.prefs.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AccountSheetFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	TextView fromLabel;
	TextView toLabel;
	EditText fromDateField, toDateField;
	private String selectedCurrency;
	private Button showButton;
	Spinner periodSpinner;
	private Spinner currencySpinner;
	private CheckBox detailedCheck;
	private CheckBox noLastBalanceCheck;
	CheckBox groupByDayCheck;
	RadioButton groupingRadio;
	RadioButton balancesRadio;
	private DatePickerDialog fromDatePicker, toDatePicker;
	SimpleDateFormat dateFormat;
	/**
	 * Report kind from 0 to 3, set from the currency spinner position in updateSheetType and sent
	 * as the first report parameter.
	 */
	private int sheetType;
	String periodName;
	/**
	 * Only the value 3 changes behaviour here: showResult then takes the end date from its own
	 * field instead of reusing the start date.
	 */
	int periodType;
	private ExchangeDao dbHelper;

	private static final String TAG = "balsheet";

	public AccountSheetFragment() {
		// Required empty public constructor
	}

	/**
	 * If the factory returns null, a toast is shown instead of a dialog; getActivity() means the
	 * fragment must still be attached.
	 */
	private void showReport(Object[] queryParams) {
		DialogFragment dialogFragment = ReportDialogFactory
				.newInstance(sheetType, queryParams);

		if (dialogFragment != null) {
			dialogFragment.show(getActivity().getSupportFragmentManager(), "balanceSheetDialog");
		} else {
			DialogUtils.showToast(getActivity(), "Error");
		}
	}

	private void setupViews(View rootView) {
		// The DAO is opened here and its database is closed right after loadCurrencies, so
		// database reads belong between these two points.
		dbHelper = new ExchangeDao(getActivity());
		dbHelper.open();

		// Views must be bound first, because the pickers and spinners set up below use the bound
		// fields.
		bindViews(rootView);

		// Field format used by SheetDateSetListener for every period position except 2.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

		setupDatePickers();

		loadCurrencies();
		dbHelper.database.close();

		loadPeriods();
	}

	private void bindViews(View rootView) {
		fromDateField = rootView.findViewById(R.id.txtFromDate);
		// TYPE_NULL stops typing into the date fields, so dates arrive only through the pickers
		// that onClick opens.
		fromDateField.setInputType(InputType.TYPE_NULL);
		fromDateField.requestFocus();
		toDateField = rootView.findViewById(R.id.txtToDate);
		toDateField.setInputType(InputType.TYPE_NULL);
		// The end date and both labels start hidden.
		toDateField.setVisibility(View.GONE);
		periodSpinner = rootView.findViewById(R.id.spnPeriod);
		currencySpinner = rootView.findViewById(R.id.spnCurrencies);
		showButton = rootView.findViewById(R.id.btnShowResult);
		fromLabel = rootView.findViewById(R.id.lblfrom);
		toLabel = rootView.findViewById(R.id.lblto);
		toDateField.setVisibility(View.GONE);
		toLabel.setVisibility(View.GONE);
		fromLabel.setVisibility(View.GONE);
		detailedCheck = rootView.findViewById(R.id.chkDetailedBalance);
		groupByDayCheck = rootView.findViewById(R.id.chkGroupByDay);
		noLastBalanceCheck = rootView.findViewById(R.id.chkNoLastBalance);
		balancesRadio = rootView.findViewById(R.id.rdBalances);
		groupingRadio = rootView.findViewById(R.id.rdGrouping);
	}

	/**
	 * position is the currency spinner position. 0 locks every option to period 0. 1 and 2 select period
	 * 1 and allow only the no-last-balance option. Above 2 also enables the detailed and
	 * group-by-day options. A negative position changes nothing.
	 */
	private void updateSheetType(int position) {
		if (position == 0) {
			sheetType = 0;
			periodSpinner.setSelection(0);
			noLastBalanceCheck.setEnabled(false);
			groupByDayCheck.setEnabled(false);
			detailedCheck.setEnabled(false);
			periodSpinner.setEnabled(false);
			groupingRadio.setEnabled(false);
			balancesRadio.setEnabled(false);
		} else if (position == 1) {
			sheetType = 1;
			groupingRadio.setEnabled(false);
			periodSpinner.setSelection(1);
			balancesRadio.setEnabled(false);
			noLastBalanceCheck.setEnabled(true);
			groupByDayCheck.setEnabled(false);
			detailedCheck.setEnabled(false);
			periodSpinner.setEnabled(true);
		}

		// These are separate ifs, but the position tests exclude each other, so at most one block
		// runs per call.
		if (position == 2) {
			sheetType = 2;
			periodSpinner.setSelection(1);
			groupingRadio.setEnabled(false);
			balancesRadio.setEnabled(false);
			noLastBalanceCheck.setEnabled(true);
			groupByDayCheck.setEnabled(false);
			detailedCheck.setEnabled(false);
			periodSpinner.setEnabled(true);
		}

		// Positions from 3 up are currencies read from the database, because loadCurrencies puts
		// three fixed entries ahead of them; for example, the first stored currency sits at
		// position 3 and gives sheetType 3.
		if (position > 2) {
			sheetType = 3;
			groupByDayCheck.setEnabled(true);
			periodSpinner.setSelection(1);
			groupingRadio.setEnabled(false);
			balancesRadio.setEnabled(false);
			noLastBalanceCheck.setEnabled(true);
			detailedCheck.setEnabled(true);
			periodSpinner.setEnabled(true);
		}
	}

	public static AccountSheetFragment newInstance() {
		AccountSheetFragment fragment = new AccountSheetFragment();
		return fragment;
	}

	private void loadCurrencies() {
		ArrayList<String> currenciesList = dbHelper.getCurrencyNames();

		// Three fixed entries go in front, which moves the database currencies to position 3
		// onward; updateSheetType depends on this.
		currenciesList.add(0, "كافة العملات إجمالي");
		currenciesList.add(1, "كافة العملات تفصيلي");
		currenciesList.add(2, "يمني دولار سعودي درهم");

		DialogUtils.populateSpinner(getActivity(), currencySpinner, currenciesList);
	}

	private void loadPeriods() {
		// Entry order fixes the positions other code tests; for example, SheetDateSetListener
		// checks for position 2, the third entry.
		List<String> list = new ArrayList<String>();
		list.add("حتى يوم");
		list.add("خلال يوم");
		list.add("خلال شهر");
		list.add("خلال الفترة من");

		DialogUtils.populateSpinner(getActivity(), periodSpinner, list);
	}

	private void setupDatePickers() {
		// This local yyyy-MMM-dd format, with a short month name, hides the field of the same
		// name; it formats today's text for both fields and is given to SheetDateSetListener for
		// picks at period position 2.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd",
				Locale.US);
		String strDate = dateFormat.format(Calendar.getInstance().getTime());

		fromDateField.setText(DateHelper.normalizeDate(strDate));
		toDateField.setText(DateHelper.normalizeDate(strDate));

		fromDateField.setOnClickListener(this);
		toDateField.setOnClickListener(this);

		// Both pickers open on today's date.
		final Calendar calendar = Calendar.getInstance();

		fromDatePicker = new DatePickerDialog(getActivity(), new SheetDateSetListener(
				this, dateFormat), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		toDatePicker = new DatePickerDialog(getActivity(),
				new ToDateSetListener(this), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
	}

	final void showResult() {
		try {
			// Any exception here is caught below and only logged, so a failure leaves the form as
			// it was and shows no message.
			String fromDate = DateHelper.normalizeDate(fromDateField.getText()
					.toString());
			String toFieldDate = DateHelper.normalizeDate(toDateField.getText()
					.toString());
			// The end date only differs from the start date for a period range
			String toDate = (periodType == 3) ? toFieldDate : fromDate;

			String accountName = AppPreferences.getInstance(getActivity()).getString("AccountName");

			// The order is positional and must match what ReportDialogFactory reads: sheetType,
			// both dates, periodName, four option states, a fixed label, the selected item text
			// and the stored account name.
			Object[] params = { sheetType, fromDate, toDate,
					periodName, detailedCheck.isChecked(),
					noLastBalanceCheck.isChecked(),
					groupByDayCheck.isChecked(), groupingRadio.isChecked(),
					"كافة المستندات", selectedCurrency, accountName };

			showReport(params);
		} catch (Exception ex) {
			Log.i(TAG, "showResult Error: " + ex.getMessage());
			ex.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_account_sheet,
				container, false);

		setupViews(rootView);

		// Listeners are attached only after setupViews, because the widgets stay null until they
		// are bound.
		groupByDayCheck.setOnCheckedChangeListener(new GroupByDayCheckedListener(
				this));

		showButton.setOnClickListener(new ShowSheetClickListener(
				this));

		currencySpinner.setOnItemSelectedListener(this);

		periodSpinner.setOnItemSelectedListener(new PeriodSelectedListener(this));

		return rootView;
	}

	@Override
	public void onClick(View view) {
		// Only the two date fields are registered with this listener.
		if (view == fromDateField) {
			fromDatePicker.show();
		} else if (view == toDateField) {
			toDatePicker.show();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		// For positions 0 to 2 this is the fixed label text, not a currency name.
		selectedCurrency = parent.getItemAtPosition(position).toString();
		updateSheetType(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Do nothing
	}
}
