/*
 * Lets the user edit an existing outgoing transfer and send the change through BaseActivity.
 * initPresenter binds the views and action bar. initViews then opens ExchangeDao, fills the
 * currency, region and purpose spinners and, when the intent carries an OutgoingTransfer, prefills
 * the form from it. Saving goes through focusInvalidAmount, a password dialog and a ConfirmDialog
 * whose onYes calls reloadData. getOperationName wraps buildRequestJson's body into the request
 * description, and showData interprets the reply text.
 */
package com.selbeto.EXC.UI.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;
import app.exchanger.data.ExchangeDao;
import app.network.RequestInfoFactory;
import app.session.SessionManager;
import app.accountsheet.ConfirmDialog;
import app.transfers.util.DialogUtils;
import data.local.prefs.AppPreferences;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.Entities.EditTransfer;
import com.selbeto.EXC.Entities.OutgoingTransfer;
import com.selbeto.EXC.majeedi.R;
import com.google.android.material.textfield.TextInputEditText;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.DecimalFormat;
import java.util.Date;

public class EditingTransferActivity extends BaseActivity implements ConfirmDialog.ConfirmCallback {
    private SearchableSpinner targetSpinner;
    private SearchableSpinner currencySpinner;
    private SearchableSpinner regionSpinner;
    private Button sendButton;
    private TextInputEditText amountInput;
    private TextInputEditText receiverInput;
    private TextInputEditText receiverPhoneInput;
    private SearchableSpinner purposeSpinner;
    private TextInputEditText noteInput;

    /**
     * Holds this activity for SessionManager and the success toast in showData.
     */
    private EditingTransferActivity activityRef;
    /**
     * The transfer being edited; buildRequestJson and populateTargets read it, so both require it
     * to be non-null.
     */
    private OutgoingTransfer outgoingTransfer;
    ExchangeDao dataProvider;

    /**
     * The dialog is shown first and its buttons wired afterwards; both listeners get the dialog so
     * they can act on it. The password EditText itself is passed in, so its text is read on tap,
     * not now.
     */
    private void showPasswordDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.password_confirm_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final EditText passwordField = view.findViewById(R.id.edUser);
        ((TextView) view.findViewById(R.id.txtTitle)).setText("تأكيد كلمة المرور");
        Button yesButton = view.findViewById(R.id.btnYes);
        Button noButton = view.findViewById(R.id.btnNo);
        final AlertDialog dialog = builder.create();
        dialog.show();
        yesButton.setOnClickListener(new PasswordCheckClickListener(this, passwordField, dialog));
        noButton.setOnClickListener(new DialogCancelClickListener(this, dialog));
    }

    // Focuses the first empty required field (amount, then receiver); an amount that parses to 0 or
    // less counts as empty. Returns true if one was found.
    private boolean focusInvalidAmount() {
        View toFocus;
        // parseAmount returns 0 when the text is not a number, so input like "abc" is focused as
        // an invalid amount, the same as an empty field.
        if (DialogUtils.isEmpty(this.amountInput) || parseAmount() <= 0) {
            Log.i("volley", "amount is empty ");
            toFocus = this.amountInput;
        } else if (!DialogUtils.isEmpty(this.receiverInput)) {
            return false;
        } else {
            toFocus = this.receiverInput;
        }
        toFocus.requestFocus();
        return true;
    }

    /**
     * Spinners are matched by display name through DialogUtils.selectItem, so initViews must
     * populate the currency, region and purpose spinners before calling this.
     */
    private void fillFields(OutgoingTransfer transfer) {
        amountInput.setText(String.valueOf(transfer.getAmount()));
        receiverInput.setText(transfer.getReceiver());
        receiverPhoneInput.setText(transfer.getReceiverPhone());
        noteInput.setText(transfer.getNotes());

        DialogUtils.selectItem(currencySpinner, transfer.getCurrencyName());

        DialogUtils.selectItem(regionSpinner, transfer.getRegions());
        DialogUtils.selectItem(targetSpinner, transfer.getTarget());
        DialogUtils.selectItem(purposeSpinner, transfer.getPurpose());

    }

    /**
     * Refilling the target spinner replaces its items, so the transfer's stored target is selected
     * again afterwards; this dereferences outgoingTransfer.
     */
    void populateTargets(int regionId) {
        DialogUtils.populateSpinner(this, this.targetSpinner, this.dataProvider.getTargetNamesByRegion(regionId));
        DialogUtils.selectItem(this.targetSpinner, this.outgoingTransfer.getTarget());
    }

    /**
     * The message shows the raw amount text and the selected currency, so the currency spinner
     * must have a selection. Passing this as callback routes the buttons back to onYes and onNo.
     */
    final void confirmEdit() {
        ConfirmDialog.newInstance("تعديل حوالة", "مبلغ الحوالة  : " + this.amountInput.getText().toString() + " " + this.currencySpinner.getSelectedItem().toString() + "\n هل ترغب بتعديل الحوالة ؟ ", this).show(getSupportFragmentManager(), "dialog");
    }

    /**
     * DecimalFormat uses the default locale's separators and parses the leading number only. For
     * example "12.5" gives 12.5 and "12abc" gives 12.0. Any exception, including on empty text,
     * leaves 0.0.
     */
    private double parseAmount() {
        double amount = 0.0d;
        try {
            amount = new DecimalFormat("0.00").parse(this.amountInput.getText().toString()).doubleValue();
        } catch (Exception e) {
        }
        return amount;
    }

    /**
     * The ID, row version, receipt number and date are copied from the loaded transfer; sender,
     * user, branch and account come from AppPreferences; the rest comes from the form. The parsed
     * amount fills both amount and exchange amount, and the selected currency fills both currency
     * names. The remaining fields get fixed defaults.
     */
    private String buildRequestJson() {
        EditTransfer editTransfer = new EditTransfer();
        editTransfer.setPublicNumber(0L);
        editTransfer.setID(this.outgoingTransfer.getTransferID());
        editTransfer.setRowVersion(this.outgoingTransfer.getRowVersion());
        editTransfer.setReceiptNumber(this.outgoingTransfer.getBillNumber());
        editTransfer.setTheDate(this.outgoingTransfer.getTheDate());
        editTransfer.setTargetName(this.targetSpinner.getSelectedItem().toString());
        editTransfer.setSourceName(AppPreferences.getInstance(this).getString("SourceName"));
        double amount = parseAmount();
        editTransfer.setAmount(amount);
        editTransfer.setMethod(3);
        editTransfer.setSenderName(AppPreferences.getInstance(this).getString("FullName"));
        editTransfer.setSenderPhone(AppPreferences.getInstance(this).getString("PhoneNumber"));
        editTransfer.setReceiverName(this.receiverInput.getText().toString());
        editTransfer.setReceiverPhone(this.receiverPhoneInput.getText().toString());
        editTransfer.setTransferPurpose(this.purposeSpinner.getSelectedItem().toString());
        editTransfer.setNotes(this.noteInput.getText().toString());
        editTransfer.setEnterTime(new Date());
        editTransfer.setUserName(AppPreferences.getInstance(this).getString("UserName"));
        editTransfer.setBranchName(AppPreferences.getInstance(this).getString("BranchName"));
        editTransfer.setCurrencyName(this.currencySpinner.getSelectedItem().toString());
        editTransfer.setExchangeCurrencyName(this.currencySpinner.getSelectedItem().toString());
        editTransfer.setExchangeAmount(amount);
        editTransfer.setExchangeAccountName(AppPreferences.getInstance(this).getString("AccountName"));
        String json = "";
        editTransfer.setCommissionCurrencyName("");
        editTransfer.setCenterCommission(0.0d);
        editTransfer.setBranchCommission(0.0d);
        editTransfer.setCommissionMethod(0);
        editTransfer.setState("");
        editTransfer.setTotalID(0);
        editTransfer.setDelivered(true);
        editTransfer.setDebitingMethod(0);
        editTransfer.setPrints(0);
        editTransfer.setDespatchID(0);
        editTransfer.setTotalID(0);
        editTransfer.setUsePublicNumber(false);
        editTransfer.setDepended(false);
        // If Jackson fails, the stack trace is printed and json stays "", which is what gets
        // returned.
        ObjectWriter serializer = new ObjectMapper().writer().withDefaultPrettyPrinter();
        try {
            json = serializer.writeValueAsString(editTransfer);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        Log.i("volley", "json edit request: " + json);
        return json;
    }

    @Override
    public void onNo(ConfirmDialog d) {
        d.dismiss();
    }

    @Override
    protected void showData(String dataString) {
        // The stripped reply is checked for "Invalid Session" first. Otherwise any reply
        // containing "ID" counts as success and closes the screen, and anything else is shown raw
        // in an error dialog.
        if (DialogUtils.stripWrapper(dataString).equals("Invalid Session")) {
            new SessionManager(this.activityRef).showSessionExpired();
        } else if (dataString.contains("ID")) {
            DialogUtils.showToast(this.activityRef, "تم تعديل الحوالة بنجاح");
            finish();
        } else {
            DialogUtils.showErrorDialog(this, dataString);
        }
    }

    @Override
    public void onYes(ConfirmDialog d) {
        // The dialog is dismissed before reloadData starts the request.
        d.dismiss();
        reloadData();
    }

    public void cancel(View v) {
        finish();
    }

    public void editTransfer(View v) {
        // The password dialog opens only when the amount parses above 0 and the receiver is non-empty.
        if (!focusInvalidAmount()) {
            showPasswordDialog();
        }
    }

    @Override
    protected void initViews() {
        // The DAO stays open for the activity's lifetime and onDestroy closes its database. This
        // method dereferences the spinners, so initPresenter must have assigned them before it
        // runs.
        this.dataProvider = new ExchangeDao(this);
        this.dataProvider.open();
        this.activityRef = this;
        DialogUtils.populateSpinner(this, this.currencySpinner, this.dataProvider.getCurrencyNames());
        DialogUtils.populateSpinner(this, this.regionSpinner, this.dataProvider.getRegionNames());
        DialogUtils.populateSpinner(this, this.purposeSpinner, this.dataProvider.getPurposeNames());
        Intent intent = getIntent();
        // Without this extra the form stays empty, but outgoingTransfer is still needed later by
        // populateTargets and buildRequestJson.
        this.outgoingTransfer = (OutgoingTransfer) intent.getSerializableExtra("outgoingtransfer");
        if (this.outgoingTransfer != null) {
            fillFields(this.outgoingTransfer);
        }
        // The region listener is registered last, after the spinners already hold their prefilled
        // selections.
        this.regionSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));


    }

    @Override
    protected void onDestroy() {
        // dataProvider is assigned in initViews, so this relies on initViews having run.
        this.dataProvider.database.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_all, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_exit) {
            finish();
        }
        // The slide animation runs for every menu item, not only for exit.
        Animatoo.animateSlideLeft(this);
        return true;
    }

    @Override
    protected void initPresenter() {
        this.sendButton = findViewById(R.id.btnSaveEditing);
        this.sendButton = findViewById(R.id.btnSend);
        this.targetSpinner = findViewById(R.id.spTarget);
        this.currencySpinner = findViewById(R.id.spCurrency);
        this.regionSpinner = findViewById(R.id.spRiegon);
        this.amountInput = findViewById(R.id.edAmount);
        this.receiverInput = findViewById(R.id.edreciver);
        this.receiverPhoneInput = findViewById(R.id.edphonereciver);
        this.purposeSpinner = findViewById(R.id.spnPurpose);
        this.noteInput = findViewById(R.id.ednote);
        // The custom action-bar view must be set before its txtActionBar view can be found.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.my_action_bar);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.txtActionBar)).setText("تعديل حوالة");

    }

    @Override
    protected String getServiceName() {
        return "";
    }

    @Override
    protected String getOperationName() {

        // Request type 1 carries the JSON body. The form name gains the "EBS." prefix when
        // ActiveUserStore.isVersionChecked is true. Each call serializes the form as it is at that
        // moment.
        return RequestInfoFactory.getRequestInfo(this, 1, buildRequestJson(), ActiveUserStore.isVersionChecked() ? "EBS.Transfers.frmTransfersReceiving" : "Transfers.frmTransfersReceiving", "").toString();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_edit_transfer;
    }

    @Override
    protected String getTag() {
        return "edit_transfer";
    }
}
