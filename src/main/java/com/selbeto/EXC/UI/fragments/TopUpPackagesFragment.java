/*
 * Runs a top-up form on PresenterFragment: initViews binds the widgets, and initListeners opens
 * ExchangeDao, fills serviceSpinner and wires the spinners and the send button. Picking a service
 * refills classSpinner, and picking a class row stores its txtID text in offerId. Send runs
 * validateInput and then the confirm dialog, whose Yes button calls submitRequest and so
 * doOperation. getOperationName builds the request body from the form as it is at that moment and
 * fills the topup or request field as a side effect. showData turns the reply string into a
 * success dialog, an error dialog or an alert.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.base.PresenterFragment;
import app.exchanger.data.ExchangeDao;
import app.network.RequestInfoFactory;
import app.transfers.util.DialogUtils;
import com.google.gson.GsonBuilder;
import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Entities.Topup;
import com.selbeto.EXC.majeedi.R;
import data.local.prefs.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Top-up screen with two request shapes. If the selected service contains "باقات يمن موبايل", it
 * sends an ExecuteOffer call built from OfferRequest. Otherwise it sends a Topup entity as JSON.
 */
public class TopUpPackagesFragment extends PresenterFragment implements AdapterView.OnItemSelectedListener {
    private Spinner serviceSpinner, classSpinner;
    private Button sendButton;
    private EditText phoneInput;
    /**
     * offerId starts empty and keeps the text of the last chosen class row; resetForm does not
     * clear it, so a second send after a success reuses it unless another row is picked.
     */
    private String offerId = "", serviceName = "";
    /**
     * topup and request are replaced by the JSON builders on each send, so they hold only the data
     * of the latest request.
     */
    private Topup topup;
    /**
     * Opened in initListeners and closed through its database field in onDestroyView; the spinner
     * callbacks read from it in between.
     */
    private ExchangeDao dataHelper;
    /**
     * Shown only for bundle services by onItemSelected; newRadio and renewRadio decide the
     * subscription type in buildOfferJson.
     */
    RadioGroup groupRadio;
    RadioButton newRadio, renewRadio;
    OfferRequest request;

    /**
     * Sets no arguments; everything the fragment sends is read from its views and AppPreferences
     * at send time.
     */
    public static TopUpPackagesFragment newInstance() {
        TopUpPackagesFragment fragment = new TopUpPackagesFragment();
        return fragment;
    }
    /**
     * Package-private hook for PackageConfirmClickListener, so doOperation runs only after the
     * confirm dialog's Yes button.
     */
    final void submitRequest() {
        doOperation();
    }
    /**
     * Clears only phoneInput; any exception becomes a toast, so a reset failure cannot break
     * showData.
     */
    private void resetForm() {
        try {
            DialogUtils.clearTexts(new EditText[]{phoneInput});
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds new topup and request objects on every call, so nothing from an earlier send carries
     * over. Region, amount, class and offer name are sent empty, and branch is always "0".
     */
    private String buildTopupJson() {
        topup = new Topup();
        request = new OfferRequest();
        // FullName, UserName and AccountName are read from AppPreferences on every send, so later
        // changes to those keys show up in the next request.
        topup.setSubscriberName(AppPreferences.getInstance(getActivity()).getString("FullName"));
        SimpleDateFormat simpleDateFrmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Uses the current device time; the builder sets no date format, so Gson writes it in its
        // default Date form.
        topup.setTheDate(new Date());
        topup.setUser(AppPreferences.getInstance(getActivity()).getString("UserName"));
        topup.setBranch("0");
        // On the bundle path the service name comes from the serviceName field, not from the
        // spinner text.
        if(serviceSpinner.getSelectedItem().toString().contains("باقات يمن موبايل"))
            topup.setServiceName(serviceName);
        else
            topup.setServiceName(serviceSpinner.getSelectedItem().toString());
        topup.setDebitAccount(AppPreferences.getInstance(getActivity()).getString("AccountName"));
        topup.setSubscriberNumber(phoneInput.getText().toString());
        topup.setRegionName("");
        topup.setTopUpAmount("");
        topup.setClassName("");
        topup.setOfferName("");
        // offerId is only set by OfferSelectionListener. parseInt throws NumberFormatException
        // for an ID that is not numeric; validateInput requires a selected class row.
        topup.setOfferId(Integer.parseInt(offerId));

        // serializeNulls writes null fields as JSON null instead of leaving them out, and
        // disableHtmlEscaping keeps characters such as < and = as they are; buildOfferJson uses
        // the same settings.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gsonBuilder.disableHtmlEscaping();
        String json = gsonBuilder.create().toJson(topup);
        Log.i("volley", "getTransferJson: " + json);
        return json;
    }

    /**
     * If neither radio button is checked, the subscription type stays null.
     */
    private String buildOfferJson() {
        request = new OfferRequest();
        // The checks run in order, so if both buttons were checked the renewal text would
        // overwrite the new-subscription text.
        if (newRadio.isChecked())
            request.setSubscriptionType("إشتراك جديد");
        if (renewRadio.isChecked())
            request.setSubscriptionType("تجديد الإشتراك");
        request.setOfferId(offerId);
        request.setPhoneNumber(phoneInput.getText().toString());
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gsonBuilder.disableHtmlEscaping();
        String json = gsonBuilder.create().toJson(request);
        Log.i("volley", "getTransferJson: " + json);
        return json;
    }

    /**
     * The dialog repeats the phone number so the user can check it before anything is sent; its
     * Yes button is the only path to submitRequest.
     */
    private void showConfirmDialog() {
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.topup_confirm_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        builder.setView(promptsView);

        TextView tvConfirm = promptsView.findViewById(R.id.tvConfirm), tvTitle = promptsView.findViewById(R.id.txtTitle);
        tvConfirm.setText("رقم الهاتف : " + phoneInput.getText().toString());
        tvTitle.setText("تأكيد التسديد");
        Button yesButton = promptsView.findViewById(R.id.btnYes);
        Button noButton = promptsView.findViewById(R.id.btnNo);

        final AlertDialog dialog = builder.create();
        dialog.show();
        // Listeners are attached after show; this works because clicks are delivered on the main
        // thread only after this method returns.
        yesButton.setOnClickListener(new PackageConfirmClickListener(this, dialog));
        noButton.setOnClickListener(new DismissDialogClickListener(this, dialog));

    }

    /**
     * Returns true when something is missing and has already been reported to the user. False
     * means the form can be sent.
     */
    private boolean validateInput() {
        // A position below zero means the spinner has no selection.
        if (serviceSpinner.getSelectedItemPosition() < 0 || classSpinner.getSelectedItemPosition() < 0) {
            // An empty class list, e.g. for a service with no stored offers, leaves classSpinner
            // at position -1, and the send stops with this toast.
            Toast.makeText(getActivity(), "قم باختيار فئة التسديد", Toast.LENGTH_LONG).show();
            return true;
        } else if (DialogUtils.isEmpty(phoneInput)) {
            // Only emptiness is checked here, not the number's length or format.
            phoneInput.setError("الرجاء إدخال رقم الهاتف");
            phoneInput.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    protected void initListeners(View v) {
        // The DAO is opened here and used again in onItemSelected, so it must be open before
        // serviceSpinner gets its listener.
        dataHelper = new ExchangeDao(getActivity());
        dataHelper.open();
        // The service list is whatever getMtnSabaGeneralOfferNames returns when the view is built,
        // so it reflects the general offer names the DAO holds at that time.
        DialogUtils.populateSpinner(getActivity(), serviceSpinner, dataHelper.getMtnSabaGeneralOfferNames());
        serviceSpinner.setOnItemSelectedListener(this);
        classSpinner.setOnItemSelectedListener(new OfferSelectionListener());

        // The confirm dialog opens only when validateInput returns false.
        sendButton.setOnClickListener(view -> {
            if (!validateInput())
                showConfirmDialog();
        });
    }

    @Override
    public void onDestroyView() {
        // Closes the database opened in initListeners; dataHelper must not be used by spinner
        // callbacks after this.
        dataHelper.database.close();
        super.onDestroyView();
    }

    @Override
    protected void initViews(View v) {
        sendButton = v.findViewById(R.id.btnSend);
        serviceSpinner = v.findViewById(R.id.spnServiceType);
        classSpinner = v.findViewById(R.id.spnClasses);
        groupRadio = v.findViewById(R.id.rgGrouping);
        newRadio = v.findViewById(R.id.rdNew);
        renewRadio = v.findViewById(R.id.rdReNew);
        phoneInput = v.findViewById(R.id.edPhone);
    }

    @Override
    protected void showData(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // A reply containing "ID" counts as success. On the bundle path only, a reply
            // containing "true" in any case also counts. Any other non-empty reply is shown as an
            // error.
            if (msg.contains("ID") || (msg.toLowerCase().contains("true") && serviceSpinner.getSelectedItem().toString().contains("باقات يمن موبايل"))) {
                DialogUtils.showSuccessDialog(getActivity(), "تمت العملية بنجاح");
                // Only the phone field is cleared. Spinner and radio choices stay as they are.
                resetForm();
            } else {
                DialogUtils.showErrorDialog(getActivity(), msg);
            }
        } else {
            // TextUtils.isEmpty is true for null as well, so a missing reply also lands here, with
            // msg passed as the alert's detail.
            DialogUtils.showAlert(getActivity(), "حدث مشكلة اثناء  , الرجاء التأكد من صحة البيانات", msg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.offers_fragment;
    }

    /**
     * The bundle branch passes 4 and a MethodInfo naming ExecuteOffer, with phone number, offer ID
     * and subscription type as its arguments; the other branch passes 0, a fixed form name and no
     * MethodInfo.
     */
    @Override
    protected String getOperationName() {
        // Java evaluates arguments left to right, so buildOfferJson runs before the MethodInfo
        // arguments. That means request is already filled when its getters are read. The form name
        // depends on ActiveUserStore.isVersionChecked on this path only.
        return (serviceSpinner.getSelectedItem().toString().contains("باقات يمن موبايل")) ?
                RequestInfoFactory.getRequestInfo(getActivity(), 4,
                        buildOfferJson(), (!ActiveUserStore.isVersionChecked()) ?
                                "SubscriberTopup.frmSubscriberTopup" : "EBS.SubscriberTopup.frmSubscriberTopup", "", new MethodInfo("ExecuteOffer",
                                new Object[]{request.getPhoneNumber(), request.getOfferId(), request.getSubscriptionType()})).toString() :
                RequestInfoFactory.getRequestInfo(getActivity(),
                        0,
                        buildTopupJson(), "EBS.SubscriberTopup.frmSubscriberTopup", "").toString();
    }

    @Override
    protected String getServiceName() {
        // The same service name is used for both request shapes; only the body differs.
        return "topup";
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The class spinner is shown on the first service selection and is never hidden again
            // here.
            classSpinner.setVisibility(View.VISIBLE);
            // This test is wider than the full phrase checked in getOperationName and showData, so
            // a service holding only one of these words shows the radio group and Ym offers yet is
            // sent as a Topup.
            String service = adapterView.getItemAtPosition(position).toString();
            // Any service name containing either word takes the bundle path: the radio group is
            // shown and offers come from getOffersYm.
            if (service.contains("موبايل") || service.contains("يمن")) {
                groupRadio.setVisibility(View.VISIBLE);
                DialogUtils.populateSpinner(getActivity(), classSpinner, dataHelper.getOffersYm());
            } else {
                groupRadio.setVisibility(View.GONE);
                // The full service text is passed as the filter for the offers listed under it.
                DialogUtils.populateSpinner(getActivity(), classSpinner, dataHelper.getOffersMtnSabaByService(service));
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Body of the ExecuteOffer call: a holds the phone number, b the offer ID and c the
     * subscription type. Renaming a field changes the JSON sent.
     */
    public class OfferRequest {
        // Serialized by Gson, so these field names are the JSON keys.
        private String a;
        private String b;
        private String c;

        /**
         * getOperationName reads these getters right after buildOfferJson to fill the ExecuteOffer
         * arguments, so each getter must return the field its setter writes.
         */
        public String getSubscriptionType() {
            return c;
        }

        public void setSubscriptionType(String subscriptionType) {
            this.c = subscriptionType;
        }

        public String getOfferId() {
            return b;
        }

        public void setOfferId(String offerId) {
            this.b = offerId;
        }

        public String getPhoneNumber() {
            return a;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.a = phoneNumber;
        }
    }

    /**
     * Declared as an inner, non-static class, so it can write the enclosing fragment's offerId
     * directly.
     */
    class OfferSelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Reads the ID from the selected row's txtID view rather than the adapter item, so the
            // class spinner's row layout must contain that view.
            TextView txtId = view.findViewById(R.id.txtID);
            // The text is stored as is; buildTopupJson later parses it as int, while
            // buildOfferJson sends it unchanged.
            TopUpPackagesFragment.this.offerId = txtId.getText().toString();
        }

        /**
         * offerId keeps its last value when the class spinner loses its selection.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}
