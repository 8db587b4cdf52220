package com.selbeto.EXC.UI.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final MainActivity activity;

    ChildClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // Maps the menu group and child position to the screen type opened in MainFrag
    @Override
    public boolean onChildClick(ExpandableListView listView, View childView, int groupPosition, int childPosition, long id) {
        // Stays 0 for any group or child not matched below, so an unmapped position opens type 0.
        int t = 0;
        // Group 0 is handled in the else branches below, where children 0 to 2 map straight to
        // types 0 to 2.
        if (groupPosition != 0) {
            switch (groupPosition) {
                case 1:
                    if (childPosition == 0) {
                        t = 3;
                        break;
                    } else if (childPosition == 1) {
                        t = 4;
                        break;
                    } else if (childPosition == 2) {
                        t = 5;
                        break;
                    }
                    break;
                case 2:
                    if (childPosition == 0) {
                        t = 6;
                        break;
                    } else if (childPosition == 1) {
                        t = 10;
                        break;
                    }
                    break;
                case 3:
                    if (childPosition == 0) {
                        t = 7;
                        break;
                    } else if (childPosition == 1) {
                        t = 8;
                        break;
                    } else if (childPosition == 2) {
                        t = 9;
                        break;
                    }
                    break;
            }
        } else if (childPosition == 0) {
            t = 0;
        } else if (childPosition == 1) {
            t = 1;
        } else if (childPosition == 2) {
            t = 2;
        }

        // Type 9 alone opens SettingsActivity instead of MainFrag; changing group 3 child 2 moves
        // the settings entry.
        if (t == 9) {
            this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
        } else {
            this.activity.startActivity(new Intent(this.activity, MainFrag.class).putExtra("t", t));
        }
        // Reports the click as not consumed to the list view.
        return false;
    }
}
