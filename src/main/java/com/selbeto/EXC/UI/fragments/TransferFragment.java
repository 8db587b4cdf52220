/*
 * Builds and sends an account-to-account transfer from the currency, amount, account number and
 * notes fields. Send validates the input, then opens a password dialog. lookupAccountName sets
 * pendingRequest to a GetAccountName request, and showData, seeing that method name, stores the
 * returned name and asks for confirmation through ConfirmDialog. onYes then replaces
 * pendingRequest with the transfer request from getTransferJson and calls doOperation again, so
 * the reply takes showData's other branch. pendingRequest is the shared state: getOperationName
 * returns it and showData branches on it.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Entities.Transfer2;
import com.selbeto.EXC.majeedi.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.android.volley.VolleyLog;
import com.google.gson.GsonBuilder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

import app.exchanger.data.ExchangeDao;
import app.network.RequestInfoFactory;
import app.base.PresenterFragment;
import app.accountsheet.ConfirmDialog;
import app.transfers.util.DialogUtils;
import data.local.prefs.AppPreferences;

public class TransferFragment extends PresenterFragment implements ConfirmDialog.ConfirmCallback
{
    private SearchableSpinner currencySpinner;
    private EditText amountField;
    private EditText accountNumberField;
    private EditText notesField;

    /**
     * Filled by showData from the account-name lookup and copied into the transfer by
     * getTransferJson; it stays null until a lookup has answered.
     */
    String exchangerAccountName;
    private Button sendButton;
    /**
     * Opened in initListeners only for as long as it takes to read the spinner lists.
     */
    private ExchangeDao currencyStore;

    /**
     * Rebuilt by each JSON builder, so it holds whichever body, lookup or transfer, was built
     * last.
     */
    private Transfer2 transfer;


    public TransferFragment() {}

    public static TransferFragment newInstance() {
        return new TransferFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_transfer2;
    }

    @Override
    protected void initViews(View view) {

        sendButton = view.findViewById(R.id.btnSend);
        amountField = view.findViewById(R.id.edAmount);
        accountNumberField = view.findViewById(R.id.edAccountNumber);
        notesField = view.findViewById(R.id.edNotes);
        currencySpinner = view.findViewById(R.id.spCurrency);
    }

    /**
     * The serialized request that getOperationName hands out; lookupAccountName and onYes each
     * overwrite it before calling doOperation.
     */
    private String pendingRequest;

    @Override
    protected void initListeners(View view) {
        currencyStore = new ExchangeDao(getActivity());
        currencyStore.open();


        // The adapter of region names is set first, and populateSearchableSpinner then gets the
        // currency names; both reads must come before the database is closed below.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, currencyStore.getRegionNames());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currencySpinner.setAdapter(adapter);

        DialogUtils.populateSearchableSpinner(getActivity(), currencySpinner, currencyStore.getCurrencyNames());
        currencyStore.database.close();

        // validateInputs returns true on a problem, so the password dialog opens only when every
        // field passes.
        sendButton.setOnClickListener(v->{
            if (!validateInputs()) {
                showPasswordDialog();
            }
        });

    }

    /**
     * Amount comes from readAmount, currency from the spinner's text, and the date is now.
     * serializeNulls keeps the null entry time and ID as JSON nulls, and disableHtmlEscaping
     * writes characters such as '=' or '<' literally instead of as unicode escapes.
     */
    private String getTransferJson() {
        transfer = new Transfer2();

        transfer.setAccountName(AppPreferences.getInstance(getActivity()).getString("AccountName"));
        transfer.setAmount(readAmount());
        transfer.setDepended(true);
        transfer.setExchangerAccountName(exchangerAccountName);
        transfer.setBranchName(AppPreferences.getInstance(getActivity()).getString("BranchName"));
        transfer.setCurrncyName(currencySpinner.getSelectedItem().toString());
        transfer.setEntrTime(null);
        transfer.setEntryID(null);
        transfer.setFromCostCenterName("");
        transfer.setToCostCenterName("");
        transfer.setNotes(notesField.getText().toString());
        transfer.setPrints(0);
        transfer.setUserName(AppPreferences.getInstance(getActivity()).getString("UserName"));

        transfer.setRowVersion(0L);
        transfer.setTheDate(new Date());
        transfer.setTheNumber("0");

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gsonBuilder.disableHtmlEscaping();
        String json = gsonBuilder.create().toJson(transfer);
        Log.i("volley", "getTransferJson: " + json);
        return json;

    }

    /**
     * Parses with the default locale's symbols and yields 0.0 when parsing fails: "12.5" gives
     * 12.5, "abc" gives 0.0, and parsing stops at the first bad character, so "12x" gives 12.0.
     */
    private double readAmount() {
        double amount = 0.0;
        try {
            amount = new DecimalFormat("0.00").parse(amountField.getText().toString()).doubleValue();
        } catch (Exception ignored) {
        }
        return amount;
    }

    /**
     * Only AccountName is set; the account being looked up travels in the MethodInfo argument
     * built by lookupAccountName.
     */
    private String getLookupJson() {

        transfer = new Transfer2();
        transfer.setAccountName(AppPreferences.getInstance(getActivity()).getString("AccountName"));

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gsonBuilder.disableHtmlEscaping();
        String json = gsonBuilder.create().toJson(transfer);
        Log.i("volley", "getTransferJson: " + json);
        return json;

    }

    /**
     * The dialog is shown before its buttons get listeners; the password field and the dialog go
     * to TransferPasswordCheckListener, which decides what happens next.
     */
    private void showPasswordDialog() {
        View passwordDialog = LayoutInflater.from(getActivity()).inflate(R.layout.password_confirm_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(passwordDialog);

        EditText editText = passwordDialog.findViewById(R.id.edUser);

        TextView txtTitle = passwordDialog.findViewById(R.id.txtTitle);
        txtTitle.setText("تأكيد كلمة المرور");

        Button btnYes = passwordDialog.findViewById(R.id.btnYes);
        Button btnNo = passwordDialog.findViewById(R.id.btnNo);


        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btnYes.setOnClickListener(new TransferPasswordCheckListener(this, editText, alertDialog));

        btnNo.setOnClickListener(new DialogCancelListener(this, alertDialog));
    }

    /**
     * Groups thousands with commas and keeps at most two decimals, using US symbols whatever the
     * device locale: 1234567.891 gives "1,234,567.89" and 5.0 gives "5".
     */
    public static String formatAmount(double amount){
        return new DecimalFormat("###,###.##", new DecimalFormatSymbols(Locale.US))
                .format(amount);
    }

    @Override
    public void onNo(ConfirmDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onYes(ConfirmDialog dialog) {
        dialog.dismiss();

        // Request code 0 with the frmSimpleTies form; the EBS-prefixed form name is used when
        // ActiveUserStore.isVersionChecked is true.
        pendingRequest = RequestInfoFactory.getRequestInfo(getActivity(),
                0,
                getTransferJson(),
                ActiveUserStore.isVersionChecked() ? "EBS.Accounts.frmSimpleTies" : "Accounts.frmSimpleTies",
                "").toString();
        Log.d(VolleyLog.TAG, "onOkClicked: " + pendingRequest);

        doOperation();
    }


    /**
     * Request code 4 calling GetAccountName with the typed account number; because pendingRequest
     * now names GetAccountName, showData treats the reply as a lookup.
     */
    final void lookupAccountName() {

        pendingRequest = RequestInfoFactory.getRequestInfo(getActivity(),
                4,
                getLookupJson(),
                ActiveUserStore.isVersionChecked() ? "EBS.Accounts.frmAccounts" : "Accounts.frmAccounts", "",
                new MethodInfo("GetAccountName", new Object[]{accountNumberField.getText().toString()})).toString();

        doOperation();

    }


    // Returns true when an input is missing or the amount is not above 0.
    private boolean validateInputs() {
        // Nothing selected shows up as a negative position. The checks run in order and stop at
        // the first failure, so only one error appears at a time.
        if (currencySpinner.getSelectedItemPosition() < 0) {
            Toast.makeText(getActivity(), "قم باختيار العملة", Toast.LENGTH_LONG).show();
            return true;
        }else if (DialogUtils.isEmpty(amountField)) {
            amountField.requestFocus();
            amountField.setError( "الرجاء ادخال المبلغ");
            amountField.requestFocus();
            return true;
        } else if (readAmount() <= 0) {
            amountField.requestFocus();
            amountField.setError("غير مسموح بإدخال القيمة 0 ");
            return true;
        } else if (DialogUtils.isEmpty(accountNumberField)) {
            accountNumberField.setError("الرجاء إدخال رقم الحساب");
            accountNumberField.requestFocus();
            return true;
        } else

            return false;
    }



    @Override
    protected String getServiceName() {
        // Fixed service name handed to PresenterFragment; only the operation text changes between
        // requests.
        return "topup";
    }

    @Override
    protected String getOperationName() {
        return pendingRequest;
    }

    @Override
    protected void showData(String result) {

        // Chooses the branch from the request that produced this result, not from the result text.
        if (pendingRequest.contains("GetAccountName")) {
            // Strip the JSON punctuation to leave the bare account name
            String accountName = result.replace("[", "").replace("]", "")
                    .replace("/", "")
                    .replace("\\", "")
                    .replace("\"", "")
                    .replace("Result", "")
                    .replace("}", "")
                    .replace("{", "")
                    .replace(":", "")
                    .trim();
            // A reply {"Result":"Ali"} reduces to Ali. A reply whose value is null reduces to text
            // containing "null", which the next check reports as no such account.
            exchangerAccountName = accountName;
            if (accountName.contains("null")) {
                DialogUtils.showErrorDialog(getActivity(), "لا يوجد حساب بهذا الرقم");
            } else {
                // Passing this as the callback sends the user's answer to onYes or onNo.
                ConfirmDialog.newInstance("تحويل لحساب",
                        " اسم الحساب " + accountName
                                + " الملبغ : " + formatAmount(readAmount())+" " + currencySpinner.getSelectedItem().toString() + " هل ترغب بالتحويل ؟ ",
                        this).show(getActivity().getSupportFragmentManager(), "dialog");
            }
        } else {
            if (!TextUtils.isEmpty(result)) {
                // Success is recognised only when the reply holds all three markers; any other
                // non-empty reply is shown word for word as an error.
                if (result.contains("ID") && result.contains("الرقم") && result.contains("من حساب")) {
                    DialogUtils.showSuccessDialog(getActivity(), "تمت العملية بنجاح ");
                } else {
                    DialogUtils.showErrorDialog(getActivity(), result);
                }
            } else {
                // Reached when the reply is null or empty; result is passed along unchanged.
                DialogUtils.showAlert(getActivity(), "حدث مشكلة اثناء ارسال الحوالة , الرجاء التأكد من صحة البيانات", result);
            }
        }
    }

}
