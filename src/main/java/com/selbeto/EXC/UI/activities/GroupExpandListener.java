/*
 * Expand listener for MainActivity's expandable menu. It keeps a reference to the activity but
 * does nothing when a group expands.
 */
package com.selbeto.EXC.UI.activities;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final MainActivity activity;

    GroupExpandListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {

    }
}
