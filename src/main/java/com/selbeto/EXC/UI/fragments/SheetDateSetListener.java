/*
 * Writes the date picked in the account sheet's start-date picker into the start field. When the
 * period spinner is at position 2 it uses the yyyy-MMM-dd format given to this listener, and
 * otherwise the fragment's yyyy-MM-dd field format.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class SheetDateSetListener implements DatePickerDialog.OnDateSetListener {
	final AccountSheetFragment parent;
	final SimpleDateFormat dateFormat;

	SheetDateSetListener(final AccountSheetFragment parent,
			final SimpleDateFormat dateFormat) {
		this.parent = parent;
		this.dateFormat = dateFormat;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, monthOfYear, dayOfMonth);
		if (parent.periodSpinner.getSelectedItemPosition() == 2)
			parent.fromDateField.setText(dateFormat.format(calendar.getTime()));
		else
			parent.fromDateField.setText(parent.dateFormat.format(calendar
					.getTime()));
	}
}
