/*
 * Shows the signed-in account's details, read from AppPreferences, and lets the user change the
 * password through a dialog. onCreateView records the login time, binds four fields through
 * ButterKnife and two views by id, fills them, and wires the change button. The form's confirm
 * button is given to PasswordChangeListener together with this fragment. sendNewPassword posts the
 * new password as JSON through Requester and hands the reply to PasswordChangeCallback.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.selbeto.EXC.UI.activities.MainActivity;
import com.selbeto.EXC.majeedi.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.config.AppConfig;
import app.base.Requester;
import app.transfers.util.DateHelper;
import app.transfers.util.DialogUtils;
import data.local.prefs.AppPreferences;

public class AccountInfoFragment extends Fragment {
    /**
     * tvAccountNumber, btnChangePass, tvFullName and tvPhoneNumber are package-visible so that
     * AccountInfoFragment_ViewBinding can assign them during ButterKnife.bind.
     */
    TextView tvAccountNumber;
    Button btnChangePass;
    /**
     * Only showChangePasswordDialog creates this dialog, and sendNewPassword shows it, so that
     * dialog method must have run first or this field is still null.
     */
    Dialog passwordDialog;
    TextView tvFullName;
    TextView tvPhoneNumber;
    private TextView accountName;

    private TextView agentName;

    /**
     * accountName and agentName are looked up by hand instead of through the binding class, so
     * bindViews must run before fillAccountInfo.
     */
    private void bindViews(View layout) {
        this.accountName = layout.findViewById(R.id.account_name);
        this.agentName = layout.findViewById(R.id.agent_name);
    }

    public static AccountInfoFragment newInstance() {
        return new AccountInfoFragment();
    }

    /**
     * Builds a new AlertDialog from password_change_dialog on each call. Its three input fields
     * and the dialog go to PasswordChangeListener, and the cancel button gets CancelDialogListener
     * with the same dialog.
     */
    final void showChangePasswordDialog() {
        // This is a second dialog, kept in passwordDialog for sendNewPassword to show, and it is
        // separate from the change-password form built below.
        this.passwordDialog = DialogUtils.createCustomDialog(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.password_change_dialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);
        EditText oldPasswordField = dialogView.findViewById(R.id.edOldPass);
        EditText newPasswordField = dialogView.findViewById(R.id.edNewPass);
        EditText confirmPasswordField = dialogView.findViewById(R.id.edNewPass2);
        Button btnChangePass = dialogView.findViewById(R.id.btnYes);
        Button btnCancel = dialogView.findViewById(R.id.btnNo);
        AlertDialog changePasswordDialog = dialogBuilder.create();
        changePasswordDialog.show();
        btnChangePass.setOnClickListener(new PasswordChangeListener(this, oldPasswordField, newPasswordField, confirmPasswordField, changePasswordDialog));
        btnCancel.setOnClickListener(new CancelDialogListener(this, changePasswordDialog));
    }

    /**
     * Reads five fixed AppPreferences keys, so the bound fields and the two hand-found views must
     * already be set when this runs.
     */
    private void fillAccountInfo() {
        this.accountName.setText(AppPreferences.getInstance(getActivity()).getString("AccountName"));
        this.agentName.setText(AppPreferences.getInstance(getActivity()).getString("UserName"));
        this.tvFullName.setText(AppPreferences.getInstance(getActivity()).getString("FullName"));
        this.tvPhoneNumber.setText(AppPreferences.getInstance(getActivity()).getString("PhoneNumber"));
        this.tvAccountNumber.setText(AppPreferences.getInstance(getActivity()).getString("AccountNumber"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overwrites login_time with the current date-time every time the view is created, not
        // only on the first login.
        AppPreferences.getInstance(getActivity()).putString("login_time", DateHelper.currentDateTime());
        View v = inflater.inflate(R.layout.fragment_account_info, container, false);
        // Fills the four annotated fields through AccountInfoFragment_ViewBinding. It must come
        // before fillAccountInfo and the click wiring, which both use those fields.
        ButterKnife.bind(this, v);
        bindViews(v);
        fillAccountInfo();
        MainActivity.setActivityTitle("Account");
        this.btnChangePass.setOnClickListener(new ChangePasswordClickListener(this));
        return v;
    }

    /**
     * Sends newPass along with the stored phone number, device id and user name. The request is
     * tagged changePass, and its result goes to PasswordChangeCallback with newPass.
     */
    public void sendNewPassword(String newPass) {
        this.passwordDialog.show();
        // Sets the shared static AppConfig.context before the request is built.
        AppConfig.context = getActivity().getBaseContext();
        Map<String, String> params = new HashMap<>();
        params.put("PhoneNumber", AppPreferences.getInstance(getActivity()).getString("PhoneNumber"));
        params.put("DeviceID", AppPreferences.getInstance(getActivity()).getString("DeviceID"));
        params.put("NewUserPassword", newPass);
        params.put("UserName", AppPreferences.getInstance(getActivity()).getString("UserName"));
        // Gson writes the map as one flat JSON object with four string fields, e.g.
        // {"PhoneNumber":...,"NewUserPassword":...}; key order follows the HashMap.
        String json = new Gson().toJson(params);
        // The endpoint is the configured serviceUrl with ChangeUserPassword appended.
        new Requester().send(getActivity(), new AppConfig(getActivity()).serviceUrl + "ChangeUserPassword", json, "changePass", new PasswordChangeCallback(this, newPass));
    }
}
