// Stand-in for the SearchableSpinner library (com.toptoche.searchablespinnerlibrary), which no registry serves: only the members this app calls.
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchableSpinner extends AppCompatSpinner {
    private String title = "Select Item";
    private String positiveButton = "Close";

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPositiveButton(String text) {
        this.positiveButton = text;
    }

    /**
     * Opening the dialog from performClick lets a click made by code or accessibility open it too;
     * the library's SearchableSpinner opens its dialog from onTouchEvent when the finger lifts.
     */
    @Override
    public boolean performClick() {
        showSearchDialog();
        return true;
    }

    private void showSearchDialog() {
        Context context = getContext();
        final List<String> allItems = new ArrayList<>();
        SpinnerAdapter adapter = getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Object item = adapter.getItem(i);
                allItems.add(item == null ? "" : item.toString());
            }
        }
        final List<Integer> shownPositions = new ArrayList<>();
        final ArrayAdapter<String> listAdapter =
                new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText filter = new EditText(context);
        filter.setSingleLine(true);
        filter.setHint(android.R.string.search_go);
        ListView list = new ListView(context);
        list.setAdapter(listAdapter);
        layout.addView(filter, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(list, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        applyFilter("", allItems, shownPositions, listAdapter);
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                applyFilter(s.toString(), allItems, shownPositions, listAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(positiveButton, (d, which) -> d.dismiss())
                .create();
        list.setOnItemClickListener((parent, view, position, id) -> {
            setSelection(shownPositions.get(position));
            dialog.dismiss();
        });
        dialog.show();
    }

    private static void applyFilter(String query, List<String> allItems, List<Integer> shownPositions,
                                    ArrayAdapter<String> listAdapter) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        shownPositions.clear();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < allItems.size(); i++) {
            String item = allItems.get(i);
            // An item stays when it contains the trimmed, lower-cased query anywhere; the library
            // filters through ArrayAdapter's filter, which matches only the start of the text or
            // of one of its words.
            if (q.isEmpty() || item.toLowerCase(Locale.ROOT).contains(q)) {
                shownPositions.add(i);
                shown.add(item);
            }
        }
        listAdapter.clear();
        listAdapter.addAll(shown);
    }
}
