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

import app.config.AppConfig;
import app.base.Requester;
import app.transfers.util.DialogUtils;
import com.selbeto.EXC.majeedi.R;
import d.a.a.a_2;

import java.util.HashMap;
import java.util.Map;

/**
 * First onboarding step: checks the phone number against the service. The host must implement
 * OnNavigateListener.
 */
public class PhoneVerificationFragment extends b.j.a.h_2 {


    OnNavigateListener listener;
    /**
     * Static so the click listener and the callback see the same value. It holds the last number
     * entered across instances.
     */
    static String phoneNumber;
    EditText phoneField;

    Dialog progressDialog;

    public interface OnNavigateListener {
        public void onNavigate(b.j.a.h_2 frag, int indicatorLevel) ;
    }

    public PhoneVerificationFragment() {
        // Required empty public constructor
    }

    @Override
    public void O() {
        super.O();
        listener = null;
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_first, container, false);

        Button checkButton = (Button) view.findViewById(R.id.btn_check_phone);
        phoneField = (EditText) view.findViewById(R.id.ed_phone);
         progressDialog = DialogUtils.createCustomDialog(g());

        checkButton.setOnClickListener(new PhoneCheckClickListener(this));

        return view ;

    }

    @Override
    public void a(Context context) {

        super.a(context);

        if (context instanceof OnNavigateListener) {
            listener = (OnNavigateListener) context;
        } else {
            throw new RuntimeException(context.toString()+ " must implement OnFragmentInteractionListener");
        }

    }


    /**
     * Posts the number and the stored DeviceID as JSON to Check_Phone_Number. PhoneCheckCallback
     * handles the reply.
     */
    final void validatePhoneNumber() {

        // Set before AppConfig is built, so any AppConfig code that reads this static sees the
        // current context.
        AppConfig.context = g();

        Log.i("volley", "validatePhoneNumber");
        Map<String, String> data = new HashMap<>();

        data.put("PhoneNumber", phoneNumber);
        // DeviceID is read without a default, unlike in ChartDataFragment.
        data.put("DeviceID", a_2.a(g()).a("DeviceID"));

        c.h.b.q gson = new c.h.b.q();

        String json = gson.a(data);

        Log.i("volley", "json: " + json);

        AppConfig config = new AppConfig(g());

        String url = config.serviceUrl + "Check_Phone_Number";

        new Requester().sendRequest(g(), url , json,"checkPN", new PhoneCheckCallback(this));

    }
}
