/*
 * Fills AccountSheetFragment's toDateField when the user picks a date; the text format comes from
 * the fragment's shared dateFormat.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Writes the picked date into the to field in the fragment's yyyy-MM-dd format. The to field is
 * shown only for the range period.
 */
class ToDateSetListener implements DatePickerDialog.OnDateSetListener {
	final AccountSheetFragment parent;

	ToDateSetListener(final AccountSheetFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// DatePickerDialog gives a zero-based month, the same as Calendar, so monthOfYear is
		// passed unchanged; the current time of day left in calendar does not appear in a
		// date-only format.
		calendar.set(year, monthOfYear, dayOfMonth);
		parent.toDateField.setText(parent.dateFormat.format(calendar.getTime()));
	}
}
