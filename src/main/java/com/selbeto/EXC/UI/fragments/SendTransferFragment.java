/*
 * Collects a money transfer from a form, checks it, and sends it in two server round trips that
 * share the pendingRequest string. The send button runs validateInput and, if the form passes,
 * opens a password dialog whose yes button is handled by PasswordCheckListener. requestCommission
 * asks the server for the commission, and showData sees GetTransferCommission in pendingRequest
 * and shows a ConfirmDialog with the amount and commission. onYes then builds the real send
 * request, and showData's other branch reports success or an error. Spinner contents come from an
 * ExchangeDao that initListeners opens and onDestroyView closes.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Entities.Transfer;
import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.majeedi.R;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import app.base.PresenterFragment;
import app.exchanger.data.ExchangeDao;
import app.network.RequestInfoFactory;
import app.accountsheet.ConfirmDialog;
import app.transfers.util.DialogUtils;
import com.google.gson.GsonBuilder;
import data.local.prefs.AppPreferences;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own confirm-dialog callback and as the region spinner's selection listener.
 */
public class SendTransferFragment extends PresenterFragment implements ConfirmDialog.ConfirmCallback, AdapterView.OnItemSelectedListener {

    //Views
    private TextInputLayout senderNameLayout;
    private TextInputLayout senderPhoneLayout;
    private EditText senderNameField;
    private EditText senderPhoneField;
    private EditText receiverNameField;
    private EditText amountField;
    private EditText notesField;
    private SearchableSpinner regionSpinner;
    private SearchableSpinner targetSpinner;
    private SearchableSpinner currencySpinner;
    private SearchableSpinner purposeSpinner;
    private AutoCompleteTextView receiverPhoneField;
    private Button sendButton;

    /**
     * Holds the serialized request in flight. getOperationName returns it and showData branches on
     * it to tell a commission reply from a send reply, so it must be set before each doOperation
     * call.
     */
    String pendingRequest;
    /**
     * Rebuilt by every buildTransfer call; requestCommission reads the target, currency and
     * account names from it right after building it.
     */
    private Transfer transfer;
    /**
     * String-array resources. When an array contains the entry sampleclient, the matching sender
     * field is shown, and its typed value is sent instead of the stored preference value.
     */
    String[] senderNameCustomers;
    String[] senderPhoneCustomers;
    /**
     * Region id from the last region selection other than the all entry; only onItemSelected
     * writes it.
     */
    private int selectedRegionId;
    private ExchangeDao dataSource;

    public static SendTransferFragment newInstance() {
        return new SendTransferFragment();
    }

    /**
     * Removes every backslash from the reply, lets DialogUtils.stripWrapper unwrap it, and then
     * walks the resulting JSON array reading the transfer number, center commission and transfer
     * amount of each row. A missing numeric key throws JSONException, which is only logged, so the
     * caller continues either way.
     */
    private void parseResponse(String jobject) {
        Log.i("volley", "parseResponse: ");
        String jsonS = DialogUtils.stripWrapper(jobject.replace("\\", ""));
        try {
            JSONArray jsonarray = new JSONArray(jsonS);
            Log.i("volley", "After JSONArray");
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String transferNumber = jsonobject.optString("رقم الحوالة");
                double productPrice = jsonobject.getDouble("عمولة المركز");
                double transferPrice = jsonobject.getDouble("مبلغ الحوالة");
            }

        } catch (JSONException e) {
            Log.i("volley", "Error JSONException>>" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews(View view) {
        sendButton = view.findViewById(R.id.btnSend);
        targetSpinner = view.findViewById(R.id.spTarget);
        currencySpinner = view.findViewById(R.id.spCurrency);
        regionSpinner = view.findViewById(R.id.spRiegon);
        purposeSpinner = view.findViewById(R.id.spnPurpose);
        senderNameLayout = view.findViewById(R.id.layout_ed_sender);
        senderPhoneLayout = view.findViewById(R.id.layout_ed_phone_sender);
        // Loaded before the sampleclient checks below, which depend on both arrays.
        senderNameCustomers = getResources().getStringArray(R.array.array_for_customers_have_sender_name_avilable);
        senderPhoneCustomers = getResources().getStringArray(R.array.array_for_customers_have_sender_phone_avilable);
        // Picking a region refills the target spinner through onItemSelected.
        regionSpinner.setOnItemSelectedListener(this);

        amountField = view.findViewById(R.id.edAmount);
        receiverNameField = view.findViewById(R.id.edreciver);
        receiverPhoneField = view.findViewById(R.id.edphonereciver);
        notesField = view.findViewById(R.id.ednote);
        senderNameField = view.findViewById(R.id.edsendr);
        senderPhoneField = view.findViewById(R.id.edphonesendr);

        // Pre-fills the sender name from the stored FullName, with an empty default, when
        // sampleclient is listed.
        if (Arrays.asList(senderNameCustomers).contains("sampleclient")) {
            senderNameField.setText(AppPreferences.getInstance(getActivity()).getString("FullName", ""));
        }

        // A single animation instance is shared by the three spinners.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.item_anim_buttom);
        regionSpinner.setAnimation(animation);
        targetSpinner.setAnimation(animation);
        currencySpinner.setAnimation(animation);
        targetSpinner.setTitle(getString(R.string.chose_target));
        regionSpinner.setTitle(getString(R.string.chose_riegon));
        currencySpinner.setTitle(getString(R.string.chose_currncy));
        currencySpinner.setPositiveButton("موافق");
        targetSpinner.setPositiveButton("موافق");
        regionSpinner.setPositiveButton("موافق");

        // Same condition as above; this one also reveals the sender name layout.
        if (Arrays.asList(senderNameCustomers).contains("sampleclient")) {
            senderNameLayout.setVisibility(View.VISIBLE);
            senderNameField.setText(AppPreferences.getInstance(getActivity()).getString("FullName"));
        }
        // The sender phone is shown and filled from the stored PhoneNumber only when the phone
        // array lists sampleclient; otherwise buildTransfer takes the stored value directly.
        if (Arrays.asList(senderPhoneCustomers).contains("sampleclient")) {
            senderPhoneLayout.setVisibility(View.VISIBLE);
            senderPhoneField.setText(AppPreferences.getInstance(getActivity()).getString("PhoneNumber"));
        }

    }

    @Override
    public void onNo(ConfirmDialog dialog) {
        dialog.dismiss();

    }

    /**
     * Wraps the built transfer in a request of type 4 that carries a GetTransferCommission call
     * with target name, raw amount text, currency and exchange account as arguments. buildTransfer
     * is evaluated as an earlier argument, so transfer is already fresh when the MethodInfo
     * arguments read it. The form name depends on ActiveUserStore.isVersionChecked.
     */
    final void requestCommission() {
        pendingRequest = RequestInfoFactory.getRequestInfo(getActivity(), 4, buildTransfer(),
                ActiveUserStore.isVersionChecked() ? "EBS.Transfers.frmTransfersReceiving" : "Transfers.frmTransfersReceiving", "", new MethodInfo("GetTransferCommission", new Object[]{transfer.getTargetName(), amountField.getText().toString(), transfer.getCurrencyName(), transfer.getExchangeAccountName()})).toString();
        doOperation();
    }

    /**
     * Clears the amount, note and receiver fields and resets three spinners after a successful
     * send; the sender fields and purpose are kept. Any exception becomes a toast.
     */
    private void resetForm() {
        try {
            DialogUtils.clearTexts(amountField, notesField, receiverNameField, receiverPhoneField);
            DialogUtils.resetSpinners(currencySpinner, regionSpinner, targetSpinner);
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parses the amount field with DecimalFormat and returns 0.0 when the text is empty or
     * unparseable. DecimalFormat.parse stops at the first character it cannot read, so 12.5abc
     * yields 12.5.
     */
    private double parseAmount() {
        double amount = 0.0;
        try {
            String rawInput = amountField.getText().toString();
            DecimalFormat formatter = new DecimalFormat("0.00");
            amount = formatter.parse(rawInput).doubleValue();
        } catch (Exception ignored) {
        }
        return amount;
    }

    /**
     * Fills a new Transfer from the form and stored preferences, setting ids, commissions and
     * counters to zero. It then serializes the transfer with Gson, keeping null fields and writing
     * characters such as < and & literally.
     */
    private String buildTransfer() {
        transfer = new Transfer();
        transfer.setPublicNumber(0L);
        transfer.setID(0L);
        transfer.setMethod(3);
        transfer.setReceiptNumber(0L);
        transfer.setSourceName(AppPreferences.getInstance(getActivity()).getString("SourceName"));
        // Amount and exchange amount both come from parseAmount, so text that fails to parse is
        // sent as 0.0.
        transfer.setAmount(parseAmount());
        // Sender name and phone come from the form only when the arrays list sampleclient, and
        // from preferences otherwise.
        transfer.setSenderName(Arrays.asList(senderNameCustomers).contains("sampleclient") ? senderNameField.getText().toString() : AppPreferences.getInstance(getActivity()).getString("FullName"));
        // Spinner selections are read directly; validateInput checks their positions before the
        // password dialog can open.
        transfer.setTargetName(targetSpinner.getSelectedItem().toString());
        transfer.setSenderPhone(Arrays.asList(senderPhoneCustomers).contains("sampleclient") ? senderPhoneField.getText().toString() : AppPreferences.getInstance(getActivity()).getString("PhoneNumber"));
        transfer.setReceiverName(receiverNameField.getText().toString());
        transfer.setReceiverPhone(receiverPhoneField.getText().toString());
        transfer.setTransferPurpose(purposeSpinner.getSelectedItem().toString());
        transfer.setNotes(notesField.getText().toString());
        transfer.setState("fales");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        transfer.setTheDate(new Date());
        transfer.setEnterTime(null);
        transfer.setUserName(AppPreferences.getInstance(getActivity()).getString("UserName"));
        transfer.setBranchName(AppPreferences.getInstance(getActivity()).getString("BranchName"));
        transfer.setSpendingNotes("");
        transfer.setStopped(false);
        transfer.setSenderCardID(0);
        transfer.setReceiverCardID(0);
        // Currency and exchange currency take the same spinner selection.
        transfer.setCurrencyName(currencySpinner.getSelectedItem().toString());
        transfer.setExchangeCurrencyName(currencySpinner.getSelectedItem().toString());
        transfer.setExchangeAmount(parseAmount());
        transfer.setExchangeAccountName(AppPreferences.getInstance(getActivity()).getString("AccountName"));
        transfer.setCommissionCurrencyName("");
        transfer.setCenterCommission(0);
        transfer.setBranchCommission(0);
        transfer.setCommissionMethod(0);
        transfer.setRowVersion(0);
        transfer.setTotalID(0);
        transfer.setDelivered(false);
        transfer.setDebitingMethod(0);
        transfer.setPrints(0);
        transfer.setChequeID(0);
        transfer.setDespatchID(0);
        transfer.setTotalID(0);
        transfer.setUsePublicNumber(false);
        transfer.setDepended(true);
        // serializeNulls keeps the null enter time in the JSON as an explicit null instead of
        // dropping the key.
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.disableHtmlEscaping();
        return builder.create().toJson(transfer);
    }

    /**
     * Inflates the password confirmation layout and shows it before wiring its buttons. Yes hands
     * the password field and the dialog to PasswordCheckListener, and no hands the dialog to
     * CancelClickListener, each together with this fragment.
     */
    private void showPasswordDialog() {
        final LayoutInflater linf = LayoutInflater.from(getActivity());
        final View view = linf.inflate(R.layout.password_confirm_dialog, null);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(view);
        final EditText passwordField = view.findViewById(R.id.edUser);
        final TextView title_password = view.findViewById(R.id.txtTitle);
        title_password.setText("تأكيد كلمة المرور");
        final Button yes = view.findViewById(R.id.btnYes);
        final Button no = view.findViewById(R.id.btnNo);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        yes.setOnClickListener(new PasswordCheckListener(SendTransferFragment.this, passwordField, alertDialog));
        no.setOnClickListener(new CancelClickListener(SendTransferFragment.this, alertDialog));

    }

    // Returns true when a field is invalid
    private boolean validateInput() {
        // Checks run in order and stop at the first failure, so only one message appears at a
        // time. A position below zero means nothing is selected. This first message fires only
        // when neither region nor target is chosen; a chosen region with no target falls through
        // to the next check.
        if (regionSpinner.getSelectedItemPosition() < 0 && targetSpinner.getSelectedItemPosition() < 0) {
            Toast.makeText(getActivity(), "قم باختيار المنطقة", Toast.LENGTH_LONG).show();
            return true;
        }
        if (targetSpinner.getSelectedItemPosition() < 0) {
            Toast.makeText(getActivity(), "قم باختيار الجهة", Toast.LENGTH_LONG).show();
            return true;
        }
        if (currencySpinner.getSelectedItemPosition() < 0) {
            Toast.makeText(getActivity(), "قم باختيار العملة", Toast.LENGTH_LONG).show();
            currencySpinner.requestFocus();
            return true;
        }
        if (purposeSpinner.getSelectedItemPosition() < 0) {
            Toast.makeText(getActivity(), "قم باختيار الغرض", Toast.LENGTH_LONG).show();
            return true;
        }
        if (DialogUtils.isEmpty(amountField)) {
            amountField.requestFocus();
            amountField.setError("الرجاء ادخال المبلغ");
            amountField.requestFocus();
            return true;
        }
        // A non-empty amount that parses to zero, is negative, or fails to parse (parseAmount then
        // returns 0.0) is rejected here.
        if (parseAmount() <= 0) {
            amountField.requestFocus();
            amountField.setError("غير مسموح بإدخال القيمة 0 ");
            amountField.requestFocus();
            return true;
        }
        if (DialogUtils.isEmpty(receiverNameField)) {
            receiverNameField.setError("الرجاء إدخال اسم المستلم");
            receiverNameField.requestFocus();
            return true;
        }
        // Requires at least four parts split on single spaces. For example, "a  b c" with a double
        // space splits into four parts, one of them empty.
        if (!DialogUtils.isEmpty(receiverNameField)) {
            String[] receiverNameParts = receiverNameField.getText().toString().split(" ");
            if (receiverNameParts.length < 4) {
                receiverNameField.setError("الرجاء ادخال اسم المستلم الرباعي");
                receiverNameField.requestFocus();
                return true;
            }
        } else {
            if (receiverNameField.length() < 10) {
                receiverNameField.setError("الرجاء إدخال اسم المستلم الرباعي");
                receiverNameField.requestFocus();
                return true;
            }
        }
        // The receiver phone must have at least nine characters.
        if (receiverPhoneField.length() < 9) {
            receiverPhoneField.setError("الرجاء إدخال رقم المستلم");
            receiverPhoneField.requestFocus();
            return true;
        }
        if (DialogUtils.isEmpty(receiverPhoneField)) {
            receiverPhoneField.setError("الرجاء إدخال رقم تلفون المستلم");
            receiverPhoneField.requestFocus();
            return true;
        }
        // Reached only when every check has passed.
        return false;
    }

    /**
     * Opens the database before filling the spinners and keeps it open for onItemSelected;
     * onDestroyView closes it. The target spinner starts with every target until a region is
     * picked.
     */
    @Override
    protected void initListeners(View view) {
        //Data Source
        dataSource = new ExchangeDao(getActivity());
        dataSource.open();
        DialogUtils.populateSearchableSpinner(getActivity(), regionSpinner, dataSource.getRegionNames());
        DialogUtils.populateSearchableSpinner(getActivity(), currencySpinner, dataSource.getCurrencyNames());
        DialogUtils.populateSearchableSpinner(getActivity(), purposeSpinner, dataSource.getPurposeNames());
        DialogUtils.populateSearchableSpinner(getActivity(), targetSpinner, dataSource.getAllTargetNames());

        // validateInput returns true on error, so the password dialog opens only for a form that
        // passed.
        sendButton.setOnClickListener(v -> {
            if (!validateInput()) {
                showPasswordDialog();
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Closes the database opened in initListeners before the view is torn down.
        dataSource.database.close();
        super.onDestroyView();
    }

    /**
     * Runs after the user accepts the commission dialog. It rebuilds the transfer from the current
     * form and sends it as request type 0 with no method call, replacing pendingRequest so that
     * showData takes its send branch.
     */
    @Override
    public void onYes(ConfirmDialog dialog) {
        dialog.dismiss();
        pendingRequest = RequestInfoFactory.getRequestInfo(getActivity(), 0, buildTransfer(),
                ActiveUserStore.isVersionChecked() ? "EBS.Transfers.frmTransfersReceiving" : "Transfers.frmTransfersReceiving", "").toString();
        doOperation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sending_transfer;
    }

    @Override
    protected void showData(String data) {
        // The branch is chosen by the last request sent, not by the content of the reply.
        if (pendingRequest.contains("GetTransferCommission")) {
            // Strips JSON punctuation and the "Result" key to leave a bare value. For example,
            // [{"Result":"150"}] becomes "150".
            String commission = data.replace("[", "");
            commission = commission.replace("]", "");
            commission = commission.replace("/", "");
            commission = commission.replace("\\", "");
            commission = commission.replace("\"", "");
            commission = commission.replace("Result", "");
            commission = commission.replace("}", "");
            commission = commission.replace("{", "");
            commission = commission.replace(":", "");
            // The dialog uses this fragment as its callback, leading to onYes or onNo.
            ConfirmDialog.newInstance("إرسال حوالة", "مبلغ الحوالة  : " + amountField.getText().toString() + " " + currencySpinner.getSelectedItem().toString() + "\n" + "عمولة الحوالة : " + commission + " " + "هل ترغب بإرسال الحوالة ؟ ", SendTransferFragment.this).show(getActivity().getSupportFragmentManager(), "dialog");
        } else {
            // Success requires the reply to contain ID, Delivered and a specific Arabic status
            // word. Any other non-empty reply is shown as an error, and an empty one gets a
            // generic alert.
            if (!TextUtils.isEmpty(data)) {
                if (data.contains("ID") && data.contains("Delivered") && data.contains("معتمدة")) {
                    parseResponse(data);
                    DialogUtils.showSuccessDialog(getActivity(), "تم ارسال الحوالة بنجاح");
                    resetForm();
                } else {
                    DialogUtils.showErrorDialog(getActivity(), data);
                }
            } else {
                DialogUtils.showAlert(getActivity(), "حدث مشكلة اثناء ارسال الحوالة , الرجاء التأكد من صحة البيانات", data);
            }
        }
        Log.d("volley", "onResponseSuccesslast: " + data);
    }

    /**
     * Returns whichever request requestCommission or onYes stored last.
     */
    @Override
    protected String getOperationName() {
        return pendingRequest;
    }

    /**
     * The same service name is used for both the commission and the send requests.
     */
    @Override
    protected String getServiceName() {
        return "send_transfer";
    }

    /**
     * Refills the target spinner. The entry الكل loads every target, while any other name is
     * looked up to a region id that filters the targets. Any exception, such as from an unknown
     * region, becomes a toast saying the region has no targets.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            String selectedRegionName = adapterView.getItemAtPosition(position).toString();
            if (selectedRegionName.equals("الكل")) {
                DialogUtils.populateSearchableSpinner(getActivity(), targetSpinner, dataSource.getAllTargetNames());
            } else {
                selectedRegionId = dataSource.getRegionId(selectedRegionName);
                DialogUtils.populateSearchableSpinner(getActivity(), targetSpinner, dataSource.getTargetNamesByRegion(selectedRegionId));
            }
        } catch (Exception ex) {
            Toast.makeText(getActivity(), "لا توجد جهات في هذه المنطقة المحددة اختر جهة أخرى", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * No action; the target spinner keeps its last contents.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
