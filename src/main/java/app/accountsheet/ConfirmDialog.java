/*
 * Shows a yes/no dialog whose title and message travel in the fragment arguments and whose answer
 * goes to a ConfirmCallback. newInstance stores the callback in a static field. The two button
 * listeners read that field when a button is tapped and pass the dialog itself, so the callback
 * decides whether and when to dismiss it.
 */
package app.accountsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selbeto.EXC.majeedi.R;

public class ConfirmDialog extends DialogFragment {
    /**
     * Static, so every ConfirmDialog shares whichever callback the latest newInstance call stored.
     */
    static ConfirmCallback callback;

    public interface ConfirmCallback {
        void onNo(ConfirmDialog confirmDialog);

        void onYes(ConfirmDialog confirmDialog);
    }

    /**
     * The title and msg keys written here are the ones onCreateView reads back into the two text
     * views.
     */
    public static ConfirmDialog newInstance(String title, String msg, ConfirmCallback callback) {
        ConfirmDialog frag = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        frag.setArguments(args);
        ConfirmDialog.callback = callback;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_alert_dialog, container, false);
        TextView titleText = view.findViewById(R.id.txtTitle);
        TextView messageText = view.findViewById(R.id.txtMsg);
        Button btnYes = view.findViewById(R.id.btnYes);
        Button btnNo = view.findViewById(R.id.btnNo);
        titleText.setText(getArguments().getString("title"));
        messageText.setText(getArguments().getString("msg"));
        // Neither button dismisses the dialog here; closing is left to the callback that receives
        // this dialog.
        btnYes.setOnClickListener(new ConfirmYesClickListener(this));
        btnNo.setOnClickListener(new ConfirmNoClickListener(this));
        return view;
    }
}
