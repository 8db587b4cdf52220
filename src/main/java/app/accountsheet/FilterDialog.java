/*
 * Lets the user pick a column from a spinner and type a value, then builds a SQL-style LIKE clause
 * for a BaseCallback. newInstance puts the column names and the callback straight into instance
 * fields. onCreateView fills the spinner from those names and wires the apply, cancel and
 * selection listeners. The selection listener keeps selectedField current, so buildFilter can read
 * it when apply is tapped.
 */
package app.accountsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import app.contract.BaseCallback;

import com.selbeto.EXC.majeedi.R;

import java.util.List;

public class FilterDialog extends DialogFragment {
    BaseCallback callback;
    /**
     * Written only by FilterFieldSelectedListener; it stays null until the spinner reports a
     * selection.
     */
    String selectedField;

    private EditText valueInput;
    private Spinner fieldSpinner;
    private List<String> items;

    public static FilterDialog newInstance(List<String> items, BaseCallback callback) {
        FilterDialog frag = new FilterDialog();
        frag.items = items;
        frag.callback = callback;
        return frag;
    }

    private void bindViews(View view) {
        valueInput = view.findViewById(R.id.etValue);
        fieldSpinner = view.findViewById(R.id.spnField);
        populateFieldSpinner();
    }

    // LIKE clause on the selected column; quotes in the typed value are escaped
    final String buildFilter() {
        // Doubling each single quote keeps the typed value inside the quoted pattern. For example,
        // field Name with typed O'Neil gives [Name] Like '%O''Neil%', and an empty entry gives
        // [Name] Like '%%'.
        return "[" + selectedField + "] Like '%" + valueInput.getText().toString().replace("'", "''") + "%'";
    }

    private void populateFieldSpinner() {
        // The adapter shows the names from newInstance in their given order, so the spinner
        // position matches the list index.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, items);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fieldSpinner.setAdapter(dataAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // The dialog spans the full screen width and its height follows the content. The null
            // check covers a fragment with no dialog window, where getDialog returns null.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.alertDialogAnimation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filters, container, false);
        bindViews(view);
        view.findViewById(R.id.filter_btn_apply).setOnClickListener(new FilterApplyClickListener(this));
        view.findViewById(R.id.filter_btn_cancel).setOnClickListener(new FilterCancelClickListener(this));
        fieldSpinner.setOnItemSelectedListener(new FilterFieldSelectedListener(this));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
