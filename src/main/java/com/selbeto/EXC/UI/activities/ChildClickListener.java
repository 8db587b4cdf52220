/*
 * Maps a tap on an entry of MainActivity's expandable menu to a numeric screen type and starts the
 * matching activity. Most types go to MainFrag as the int extra "t"; type 9 opens SettingsActivity
 * instead.
 */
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
        // Defaults to 0, so any position not listed below, such as group 2 child 2 or group 4,
        // opens screen type 0.
        int screenType = 0;
        if (groupPosition != 0) {
            // Groups 1 to 3 map their children in order: group 1 to 3, 4 and 5; group 2 to 6 and
            // 10; group 3 to 7, 8 and 9.
            switch (groupPosition) {
                case 1:
                    if (childPosition == 0) {
                        screenType = 3;
                        break;
                    } else if (childPosition == 1) {
                        screenType = 4;
                        break;
                    } else if (childPosition == 2) {
                        screenType = 5;
                        break;
                    }
                    break;
                case 2:
                    if (childPosition == 0) {
                        screenType = 6;
                        break;
                    } else if (childPosition == 1) {
                        screenType = 10;
                        break;
                    }
                    break;
                case 3:
                    if (childPosition == 0) {
                        screenType = 7;
                        break;
                    } else if (childPosition == 1) {
                        screenType = 8;
                        break;
                    } else if (childPosition == 2) {
                        screenType = 9;
                        break;
                    }
                    break;
            }
        } else if (childPosition == 0) {
            // Group 0 maps its children 0, 1 and 2 directly to types 0, 1 and 2.
            screenType = 0;
        } else if (childPosition == 1) {
            screenType = 1;
        } else if (childPosition == 2) {
            screenType = 2;
        }

        // Type 9 comes only from group 3 child 2, and it opens settings without the "t" extra.
        if (screenType == 9) {
            this.activity.startActivity(new Intent(this.activity, SettingsActivity.class));
        } else {
            this.activity.startActivity(new Intent(this.activity, MainFrag.class).putExtra("t", screenType));
        }
        // Returning false tells the ExpandableListView the click was not handled, even though an
        // activity was started.
        return false;
    }
}
