/*
 * Form for a subscriber top-up, with a service spinner filled from ExchangeDao, an optional class
 * spinner, and amount and phone fields. The flag balanceInfoRequested decides which request
 * getOperationName builds and how showData reads the reply. The balance button sets the flag
 * before calling submitRequest. The send button validates the form and opens a confirmation
 * dialog, and onConfirmed clears the flag before submitting the top-up. The DAO is opened in
 * initListeners and its database is closed in onDestroyView.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Entities.Topup;
import com.selbeto.EXC.majeedi.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.base.PresenterFragment;
import app.exchanger.data.ExchangeDao;
import app.network.RequestInfoFactory;
import app.transfers.util.DialogUtils;
import data.local.prefs.AppPreferences;

public class TopUpFragment extends PresenterFragment implements AdapterView.OnItemSelectedListener {
    private Topup topup;
    /**
     * Hidden by onItemSelected for services that use fixed classes instead of a typed amount.
     */
    TextInputLayout amountLayout;
    private Spinner spinnerServiceType;
    private Spinner spinnerClasses;
    private Button sendButton;
    private EditText amountField;
    private EditText phoneField;
    /**
     * Holds the txtID text of the selected class row; it is cleared for services without classes
     * and is sent as the top-up class name.
     */
    private String className = "";
    private ExchangeDao dataHelper;
    // Services with fixed classes (no amount entered by the user)
    boolean fixedAmount = false;
    private Button balanceButton;
    /**
     * Switches both getOperationName and showData between the balance query and the top-up
     * request. It is set by the balance button and cleared after a non-empty reply is shown, or
     * by a confirmed top-up.
     */
    boolean balanceInfoRequested = false;

    public static TopUpFragment newInstance() {
        return new TopUpFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top_up;
    }

    @Override
    protected void showData(String resultJson) {
        // An empty reply, from either request, goes to the generic alert at the end.
        if (!TextUtils.isEmpty(resultJson)) {
            if (balanceInfoRequested) {
                // The reply is unwrapped three times by stripWrapper, then backslashes, the word
                // Result, quotes and colons are removed so only the balance text is left.
                String balance = DialogUtils.stripWrapper(DialogUtils.stripWrapper(DialogUtils.stripWrapper(resultJson)));
                balance = balance.replace("\\", "");
                balance = balance.replace("Result", "");
                balance = balance.replace("\"", "");
                balance = balance.replace(":", "");
                DialogUtils.showInfoDialog(getActivity(), balance);
                balanceInfoRequested = false;
            } else {
                // A top-up reply is taken as success only when it contains "ID", which also clears
                // the form; any other text is shown as the error itself.
                if (resultJson.contains("ID")) {
                    DialogUtils.showSuccessDialog(getActivity(), "تمت العملية بنجاح");
                    resetForm();
                } else {
                    DialogUtils.showErrorDialog(getActivity(), resultJson);
                }

            }
        } else {
            DialogUtils.showAlert(getActivity(), "حدث مشكلة اثناء  , الرجاء التأكد من صحة البيانات", resultJson);

        }
    }


    @Override

    protected String getOperationName() {
        // The balance query uses request type 4 with the phone and service JSON plus a
        // GetCustomerBalance MethodInfo carrying the same two values. Its form name lacks the
        // "EBS." prefix until ActiveUserStore reports the version checked. The top-up uses type 0
        // with the Topup JSON.
        return (balanceInfoRequested ? RequestInfoFactory.getRequestInfo(getActivity(), 4, buildBalanceParams(), !ActiveUserStore.isVersionChecked() ? "SubscriberTopup.frmSubscriberTopup" : "EBS.SubscriberTopup.frmSubscriberTopup", "", new MethodInfo("GetCustomerBalance", new Object[]{phoneField.getText().toString(), spinnerServiceType.getSelectedItem().toString()}))
                : RequestInfoFactory.getRequestInfo(getActivity(), 0, buildTopupJson(), "EBS.SubscriberTopup.frmSubscriberTopup", "")).toString();
    }

    @Override
    protected String getServiceName() {
        return "topup";
    }

    @Override
    protected void initViews(View view) {
        sendButton = view.findViewById(R.id.btnSend);
        balanceButton = view.findViewById(R.id.btnInfoBalance);
        spinnerServiceType = view.findViewById(R.id.spnServiceType);
        spinnerClasses = view.findViewById(R.id.spnClasses);
        amountField = view.findViewById(R.id.edAmount);
        phoneField = view.findViewById(R.id.edPhone);
        amountLayout = view.findViewById(R.id.edamount);
    }

    @Override
    protected void initListeners(View view) {
        dataHelper = new ExchangeDao(getActivity());
        dataHelper.open();
        // The service names come from the DAO opened just above, so it must be opened before
        // populating.
        DialogUtils.populateSpinner(getActivity(), spinnerServiceType, dataHelper.getTopUpNames());
        spinnerServiceType.setOnItemSelectedListener(this);
        spinnerClasses.setOnItemSelectedListener(new ClassSelectedListener());
        // A top-up is never sent straight from this button; it only opens the confirmation dialog
        // once validation passes.
        sendButton.setOnClickListener(v -> {
            if (!hasValidationError()) {
                showConfirmDialog();
            }

        });
        balanceButton.setOnClickListener(v -> {
            // The balance query needs only a phone number, so it skips hasValidationError. The
            // flag is set first so getOperationName builds the balance request.
            if (!phoneField.getText().toString().isEmpty()) {
                balanceInfoRequested = true;
                submitRequest();
            }
        });


    }

    @Override
    public void onDestroyView() {
        // Closes the database opened in initListeners, so the DAO must not be used after the view
        // is gone.
        dataHelper.database.close();
        super.onDestroyView();
    }

    /**
     * Every request, balance or top-up, goes through the inherited doOperation; which one is sent
     * depends only on balanceInfoRequested at this moment.
     */
    final void submitRequest() {
        doOperation();
    }

    final void onConfirmed() {
        // Clearing the flag makes sure a top-up is built even if an earlier balance query never
        // got a non-empty reply.
        balanceInfoRequested = false;
        submitRequest();
    }

    class ClassSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // Rows of the class spinner must contain a txtID TextView, since its text becomes
            // className.
            TextView textView = view.findViewById(R.id.txtID);
            className = textView.getText().toString();
        }


        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    private void resetForm() {
        try {
            // Only amount and phone are cleared; the spinner selections stay for the next top-up.
            DialogUtils.clearTexts(amountField, phoneField);
        } catch (Exception ex) {
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private double getAmount() {
        double amount = 0;
        try {
            String amountText = amountField.getText().toString();
            // DecimalFormat parses with the default locale's symbols and stops at the first
            // character it cannot read. For example "25x" gives 25.0, while empty or non-numeric
            // text throws and leaves 0.
            amount = new DecimalFormat("0.00").parse(amountText).doubleValue();
        } catch (Exception e) {
        }
        return amount;
    }

    /**
     * Builds a JSON map with keys Number and ServiceType; it throws if no service is selected,
     * because getSelectedItem then returns null.
     */
    private String buildBalanceParams() {
        Log.i("volley", "validatePhoneNumber");

        Map<String, Object> params = new HashMap<>();
        params.put("Number", phoneField.getText().toString());
        params.put("ServiceType", spinnerServiceType.getSelectedItem().toString());

        return new Gson().toJson(params);
    }

    private String buildTopupJson() {
        // A fresh Topup is built from the form and from the stored FullName, UserName and
        // AccountName. It is stamped with the current time, and branch "0", region, top-up amount
        // and offer are sent as constants.
        topup = new Topup();
        topup.setAmount(getAmount());
        topup.setSubscriberName(AppPreferences.getInstance(getActivity()).getString("FullName"));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        topup.setTheDate(date);
        topup.setUser(AppPreferences.getInstance(getActivity()).getString("UserName"));
        topup.setBranch("0");
        topup.setServiceName(spinnerServiceType.getSelectedItem().toString());
        topup.setDebitAccount(AppPreferences.getInstance(getActivity()).getString("AccountName"));
        topup.setSubscriberNumber(phoneField.getText().toString());
        topup.setRegionName("");
        topup.setTopUpAmount("");
        topup.setClassName(className);
        topup.setOfferName("");
        GsonBuilder gsonBuilder = new GsonBuilder();
        // serializeNulls writes unset Topup fields as explicit nulls, and disableHtmlEscaping
        // keeps characters such as < > & = as-is in names and numbers.
        gsonBuilder.serializeNulls();
        gsonBuilder.disableHtmlEscaping();

        return gsonBuilder.create().toJson(topup);
    }

    private void showConfirmDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View confDialogView = inflater.inflate(R.layout.topup_confirm_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(confDialogView);

        TextView showTextView = confDialogView.findViewById(R.id.tvConfirm);
        TextView titleTextView = confDialogView.findViewById(R.id.txtTitle);

        String phoneText = "رقم الهاتف : " + phoneField.getText().toString();
        String amountText = " المبلغ  : " + amountField.getText().toString() + " ريال ";
        String finalText;
        // For fixed-class services the amount is the forced "0", so only the phone line is shown;
        // otherwise the text is phone, a line break, then amount with its currency word.
        if (!fixedAmount)
            finalText = phoneText + "\n" + amountText;
        else
            finalText = phoneText;
        showTextView.setText(finalText);
        titleTextView.setText("تأكيد التسديد");
        //btnYes and btnCancel
        Button btnYes = confDialogView.findViewById(R.id.btnYes);
        Button btnCancel = confDialogView.findViewById(R.id.btnNo);

        // The dialog is created and shown before the buttons are wired, and each listener receives
        // it so it can close it.
        final android.app.AlertDialog alertD = alertDialogBuilder.create();
        alertD.show();
        btnYes.setOnClickListener(new ConfirmClickListener(this, alertD));

        btnCancel.setOnClickListener(new TopUpCancelClickListener(this, alertD));
    }

    /**
     * Checks run in order and stop at the first failure: service selected, positive amount,
     * non-empty amount and non-empty phone. The two amount checks are skipped when fixedAmount is
     * set. For example, a typed amount "0" with a free-amount service fails at the second check.
     */
    private boolean hasValidationError() {
        if (spinnerServiceType.getSelectedItemPosition() < 0) {
            Toast.makeText(getActivity(), "قم باختيار فئة التسديد", Toast.LENGTH_LONG).show();
            return true;
        }
        if (getAmount() <= 0 && !fixedAmount) {
            amountField.requestFocus();
            amountField.setError("غير مسموح بإدخال القيمة 0 ");
            amountField.requestFocus();
            return true;
        }


        if ((DialogUtils.isEmpty(amountField)) && !fixedAmount) {
            amountField.requestFocus();
            amountField.setError("الرجاء ادخال المبلغ");
            amountField.requestFocus();
            return true;
        } else if (DialogUtils.isEmpty(phoneField)) {
            phoneField.setError("الرجاء إدخال رقم الهاتف");
            phoneField.requestFocus();
            return true;
        }

        return false;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        try {
            String text = parent.getItemAtPosition(pos).toString();
            // Two service names, each matched in either of two spellings, switch to fixed classes.
            // The class spinner is shown and filled from the DAO by service name, and the amount
            // field is hidden.
            if (text.contains("سبأفون") || (text.contains("سبافون"))) {
                fixedAmount = true;
                spinnerClasses.setVisibility(View.VISIBLE);
                DialogUtils.populateSpinner(getActivity(), spinnerClasses, dataHelper.getTopUpClassesByService(text));
                amountLayout.setVisibility(View.GONE);
                amountField.setText("0");
            } else if ((text.contains("إم تي إن")) || (text.contains("ام تي ان"))) {
                fixedAmount = true;
                spinnerClasses.setVisibility(View.VISIBLE);
                DialogUtils.populateSpinner(getActivity(), spinnerClasses, dataHelper.getTopUpClassesByService(text));
                amountLayout.setVisibility(View.GONE);


                amountField.setText("0");
            } else {
                // Services without classes show the amount field and clear className so a stale
                // class is not sent.
                fixedAmount = false;
                className = "";
                spinnerClasses.setVisibility(View.GONE);
                amountLayout.setVisibility(View.VISIBLE);
                // Every branch resets the amount to "0": fixed-class services then pass
                // validation, and free-amount services must have a new amount typed.
                amountField.setText("0");
            }
        } catch (Exception ex) {
            // Failures while switching services, such as a DAO error, are shown as a toast, and
            // the form is left as it was.
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
