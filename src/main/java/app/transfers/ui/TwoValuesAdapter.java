/*
 * A BaseAdapter for a list or spinner of TwoValues items. Each row shows the item's name and, in a
 * second text view, its ID, or its extra name when the ID is 0.
 */
package app.transfers.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selbeto.EXC.Entities.TwoValues;
import com.selbeto.EXC.majeedi.R;

import java.util.ArrayList;

public class TwoValuesAdapter extends BaseAdapter {
	ArrayList<TwoValues> items;
	LayoutInflater inflater;
	Context context;

	public TwoValuesAdapter(Context context, ArrayList<TwoValues> results) {
		this.context = context;
		items = results;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the item's name string, not the TwoValues object, so callers of getItem get
		// text.
		return items.get(position).getName();
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is never reused.
		View v = inflater.inflate(R.layout.spinner_two_values, null);
		TextView nameText = v.findViewById(R.id.txtName);
		TextView idText = v.findViewById(R.id.txtID);

		nameText.setText(items.get(position).getName());
		// An ID of 0 shows the extra name instead; for example, ID 7 shows "7".
		if (items.get(position).getID() == 0) {
			idText.setText(items.get(position).getExtraName() + "");
		} else {
			idText.setText(items.get(position).getID() + "");
		}
		return v;
	}

}
