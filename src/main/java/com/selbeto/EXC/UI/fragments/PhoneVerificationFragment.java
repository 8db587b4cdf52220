/*
 * Asks the user for a phone number and checks it against the service before activation. The Check
 * button's PhoneCheckClickListener validates input and calls validatePhoneNumber. That method
 * sends the number and the stored device id as JSON under the checkPN tag, and PhoneCheckCallback
 * receives the reply. The number, the text field and the progress dialog are package-visible so
 * those two helpers can use them.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;
import com.selbeto.EXC.App.AppController;
import app.base.Requester;
import app.transfers.util.DialogUtils;
import com.selbeto.EXC.majeedi.R;
import com.google.gson.Gson;
import data.local.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

public class PhoneVerificationFragment extends Fragment {


    OnNavigateListener listener;
    /**
     * Static, so the value is shared by all instances and outlives this fragment;
     * PhoneCheckCallback saves it to preferences on success.
     */
    static String phoneNumber;
    EditText phoneField;

    /**
     * Created in onCreateView, so it exists only once the view is built; the click listener shows
     * it and the callback dismisses it.
     */
    Dialog progressDialog;

    public interface OnNavigateListener {
        public void onNavigate(Fragment frag, int indicatorLevel) ;
    }

    public PhoneVerificationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // A check still pending would answer a detached fragment.
        AppController.getInstance().cancelRequests("checkPN");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_first, container, false);

        Button checkButton = (Button) view.findViewById(R.id.btn_check_phone);
        phoneField = (EditText) view.findViewById(R.id.ed_phone);
         progressDialog = DialogUtils.createCustomDialog(getActivity());

        checkButton.setOnClickListener(new PhoneCheckClickListener(this));

        return view ;

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // The host must implement OnNavigateListener; any other context makes attaching fail with
        // a RuntimeException.
        if (context instanceof OnNavigateListener) {
            listener = (OnNavigateListener) context;
        } else {
            throw new RuntimeException(context.toString()+ " must implement OnFragmentInteractionListener");
        }

    }


    final void validatePhoneNumber() {

        AppConfig.context = getActivity();

        Log.i("volley", "validatePhoneNumber");
        Map<String, String> data = new HashMap<>();

        data.put("PhoneNumber", phoneNumber);
        // DeviceID is read here without a default, unlike in ChartDataFragment, which falls back
        // to AppController.defaultDeviceId.
        data.put("DeviceID", AppPreferences.getInstance(getActivity()).getString("DeviceID"));

        Gson gson = new Gson();

        // For phone P and device id D, this gives a body such as
        // {"PhoneNumber":"P","DeviceID":"D"}.
        String json = gson.toJson(data);

        Log.i("volley", "json: " + json);

        AppConfig config = new AppConfig(getActivity());

        String url = config.serviceUrl + "Check_Phone_Number";

        // The checkPN tag is the one onDetach cancels, and PhoneCheckCallback receives the reply.
        new Requester().send(getActivity(), url , json,"checkPN", new PhoneCheckCallback(this));

    }
}
