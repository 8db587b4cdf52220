/*
 * Holds three label strings read from VerfiyAct's resources when the list is built, always in the
 * order phone, code, initial. The activity is kept in a field.
 */
package com.selbeto.EXC.UI.activities;

import com.selbeto.EXC.majeedi.R;

import java.util.ArrayList;

class VerifyLabelList extends ArrayList<String> {
    final VerfiyAct activity;

    VerifyLabelList(VerfiyAct activity) {
        this.activity = activity;
        add(activity.getResources().getString(R.string.verfy_phone));
        add(activity.getResources().getString(R.string.verfy_code));
        add(activity.getResources().getString(R.string.verfy_initial));
    }
}
