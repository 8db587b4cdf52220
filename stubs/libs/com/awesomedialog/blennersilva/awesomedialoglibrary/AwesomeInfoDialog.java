// Stand-in for the AwesomeDialog library (com.awesomedialog.blennersilva.awesomedialoglibrary), which no registry serves: only the members this app calls.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeInfoDialog extends AwesomeDialogBuilder<AwesomeInfoDialog> {
    private final Button positiveButton;
    private Closure positiveClosure;

    public AwesomeInfoDialog(Context context) {
        super(context);
        positiveButton = new Button(context);
        positiveButton.setText(android.R.string.ok);
        positiveButton.setTextColor(Color.WHITE);
        positiveButton.setOnClickListener(v -> {
            if (positiveClosure != null) {
                positiveClosure.exec();
            }
            dialog.dismiss();
        });
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public AwesomeInfoDialog setPositiveButtonbackgroundColor(int colorRes) {
        positiveButton.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonText(String text) {
        positiveButton.setText(text);
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonClick(Closure closure) {
        this.positiveClosure = closure;
        return this;
    }
}
