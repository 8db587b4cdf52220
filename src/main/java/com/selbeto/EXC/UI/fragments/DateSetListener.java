/*
 * Turns a date chosen in the picker into OutgoingTransfersFragment's date clause, using the
 * fragment's dateFormat, then reloads the fragment through doOperation.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    private final OutgoingTransfersFragment owner;

    DateSetListener(final OutgoingTransfersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
        Calendar myCalendar = Calendar.getInstance();
        // DatePicker's monthOfYear is zero-based like Calendar's, so it passes through unchanged;
        // 2 means March.
        myCalendar.set(year, monthOfYear, dayOfMonth);
        owner.dateFilter = "  التاريخ='" + owner.dateFormat.format(myCalendar.getTime()) + "'";
        owner.doOperation();
    }
}
