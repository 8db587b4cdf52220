/*
 * Tracks the spinner's current choice in the dialog's selectedField, which buildFilter later puts
 * between the column brackets.
 */
package app.accountsheet;

import android.view.View;
import android.widget.AdapterView;

class FilterFieldSelectedListener implements AdapterView.OnItemSelectedListener {
    final FilterDialog owner;

    FilterFieldSelectedListener(FilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            this.owner.selectedField = parent.getItemAtPosition(position).toString();
        } catch (Exception e) {
            // If reading the item fails, the field becomes empty and no longer holds the earlier
            // choice.
            this.owner.selectedField = "";
        }
    }

    /**
     * Losing the selection leaves the last chosen field in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
