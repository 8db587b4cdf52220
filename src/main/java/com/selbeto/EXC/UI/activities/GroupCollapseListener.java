/*
 * Collapse listener for MainActivity's expandable menu. It keeps a reference to the activity but
 * does nothing when a group collapses.
 */
package com.selbeto.EXC.UI.activities;

import android.widget.ExpandableListView;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final MainActivity activity;

    GroupCollapseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {

    }
}
