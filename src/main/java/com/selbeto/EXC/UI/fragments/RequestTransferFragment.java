/*
 * Sends a transfer request made of a typed transfer number and notes, plus the phone number,
 * device ID and user ID stored in AppPreferences. initViews finds the button and inputs, and
 * initListeners builds the loading dialog and attaches SubmitTransferClickListener. submitTransfer
 * shows the dialog and posts the JSON through Requester, and TransferResultCallback closes the
 * dialog when the reply arrives.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.base.PresenterFragment;
import app.base.Requester;
import app.config.AppConfig;
import app.transfers.util.DialogUtils;
import com.google.gson.Gson;
import com.selbeto.EXC.majeedi.R;
import data.local.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

public class RequestTransferFragment extends PresenterFragment {
    private Button sendButton;
    private EditText transferNumberInput, notesInput;
    /**
     * Package-visible so TransferResultCallback can dismiss it; it stays null until initListeners
     * runs, and submitTransfer calls show() on it first.
     */
    Dialog loadingDialog;

    public static RequestTransferFragment newInstance() {
        RequestTransferFragment fragment = new RequestTransferFragment();
        return fragment;
    }

    final void submitTransfer() {
        loadingDialog.show();
        // Assigns a static field, so whichever screen set it last decides the context AppConfig
        // holds.
        AppConfig.context = getActivity().getBaseContext();
        Log.i("volley", "validatePhoneNumber");
        Map<String, String> params = new HashMap<>();
        params.put("PhoneNumber", AppPreferences.getInstance(getActivity()).getString("PhoneNumber"));
        params.put("DeviceID", AppPreferences.getInstance(getActivity()).getString("DeviceID"));
        params.put("UserID", AppPreferences.getInstance(getActivity()).getString("UserID"));
        params.put("TransferNumber", transferNumberInput.getText().toString());
        params.put("Notes", notesInput.getText().toString());

        // The map becomes a flat JSON object of string pairs, e.g. transfer number 42 gives
        // "TransferNumber":"42"; HashMap order is not fixed, so key order in the text can vary.
        String json = new Gson().toJson(params);
        Log.i("volley", "json: " + json);
        String url = new AppConfig(getActivity()).serviceUrl + "AddTransferRequest";
        new Requester().send(getActivity(), url, json, "checkPN",
                new TransferResultCallback(this));
    }

    @Override
    protected void initListeners(View v) {
        loadingDialog = DialogUtils.createCustomDialog(getActivity());
        // Relies on initViews having set sendButton already; called before it, this throws a
        // NullPointerException.
        sendButton.setOnClickListener(new SubmitTransferClickListener(this));
    }

    @Override
    protected void initViews(View v) {
        sendButton = v.findViewById(R.id.btnSend);
        transferNumberInput = v.findViewById(R.id.edTrnsferNumber);
        notesInput = v.findViewById(R.id.edNote);
    }

    @Override
    protected void showData(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_request_transfer;
    }

    @Override
    protected String getOperationName() {
        return null;
    }

    @Override
    protected String getServiceName() {
        return "topup";
    }
}
