/*
 * Feeds an ExpandableListView with string group titles and string child rows. Children are found
 * by using a group's title as the key into the map. Every title in groups therefore needs an entry
 * in the map, and titles that are equal share one child list. Row views are inflated only when no
 * recycled view is given, and then their text is set.
 */
package app.transfers.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selbeto.EXC.majeedi.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableTextAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groups; // header titles
// child data in format of header title, child title
    private HashMap<String, List<String>> childrenByGroup;

    public ExpandableTextAdapter(Context context, List<String> groups,
                                 HashMap<String, List<String>> children) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = children;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up the group's title, then the child list for that title; a title with no map
        // entry throws NullPointerException.
        return this.childrenByGroup.get(this.groups.get(groupPosition))
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the position inside its group, so two children in different groups can
        // have the same id.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String child = (String) getChild(groupPosition, childPosition);


        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout_ attributes on the XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.list_row_child, null);
        }

        TextView textViewChild = convertView.findViewById(R.id.textViewChild);
        textViewChild.setText(child);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same title-keyed lookup as getChild, so the same missing-key rule applies.
        return this.childrenByGroup.get(this.groups.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        String groupTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_row_group, null);
        }

        TextView textViewGroup = convertView.findViewById(R.id.textViewGroup);
        // The bold typeface is set on every call because a recycled view may arrive from anywhere.
        textViewGroup.setTypeface(null, Typeface.BOLD);
        textViewGroup.setText(groupTitle);

        return convertView;
    }



    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when the lists change, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child click listeners on the list fire.
        return true;
    }
}
