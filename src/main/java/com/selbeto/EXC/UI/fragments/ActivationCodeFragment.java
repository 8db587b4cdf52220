/*
 * Sends the entered activation code, with the stored device ID and phone number, to the service's
 * Check_ActivationCode endpoint and handles the reply as the request's LoginListener. activate
 * shows a progress dialog and posts the request, and either callback dismisses it. On a positive
 * reply the fragment saves validation flags in AppPreferences and asks the host activity to show
 * ChartDataFragment.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;
import com.selbeto.EXC.App.AppController;
import app.contract.LoginInteractor;
import app.base.Requester;
import app.transfers.util.DialogUtils;
import com.selbeto.EXC.majeedi.R;
import com.google.gson.Gson;
import data.local.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationCodeFragment extends Fragment implements LoginInteractor.LoginListener {

    private TextView phoneTextView;
    String activationCode = "";
    String phoneNumber ;
    Dialog progressDialog;
    /**
     * Static, so it holds the field from whichever instance last ran onCreateView.
     */
    static EditText codeEditText;
    /**
     * Set in onAttach and cleared in onDetach, so navigation works only while the fragment is
     * attached.
     */
    OnFragmentInteractionListener interactionListener;


    public ActivationCodeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_second, container, false);
        Button checkActivationCode = v.findViewById(R.id.btn_check_code);
        codeEditText = v.findViewById(R.id.ed_code);
        phoneTextView = v.findViewById(R.id.txteditphone);
        // Built once per view creation and shared by activate and both callbacks.
        progressDialog = DialogUtils.createCustomDialog(getActivity());

        // Both click listeners get this fragment so they can call back into it.
        phoneTextView.setOnClickListener(new LicenseRequestClickListener(this));
        checkActivationCode.setOnClickListener(new VerifyCodeClickListener(this));

        return v;
    }

    void activate(String code){
        progressDialog.show();
        // Kept so onLoginSuccess can save the exact code that was sent as "Code".
        activationCode = code;
        Map<String, String> sms = new HashMap<>();
        sms.put("ActivationCode", code);
        // DeviceID and PhoneNumber are read from preferences, not from the screen, so they must
        // already be stored before this call.
        sms.put("DeviceID", AppPreferences.getInstance(getActivity()).getString("DeviceID"));
        sms.put("PhoneNumber", AppPreferences.getInstance(getActivity()).getString("PhoneNumber"));
        Gson gson = new Gson();
        String regJson = gson.toJson(sms);
        String requestURL =new AppConfig(getActivity()).serviceUrl + "Check_ActivationCode";
        // onDetach cancels pending requests by the "checkCode" tag, and this fragment receives the
        // reply.
        new Requester().send(getActivity(),requestURL, regJson, "checkCode", this);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that lacks the interface fails at attach time with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            interactionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onLoginError(String code) {
        progressDialog.dismiss();
        // Every transport failure shows the same connection-failure dialog, and the code argument
        // is never inspected.
        DialogUtils.showErrorDialog(getActivity(),"فشل الاتصال بالسيرفر");
    }

    @Override
    public void onLoginSuccess(String result) {
        progressDialog.dismiss();
        // Matching is by substring and "false" is tested first, so a reply containing both words
        // counts as a wrong code. A reply containing neither word falls to the last branch.
        if(result.contains("false")){
            DialogUtils.showErrorDialog(getActivity(), "رمز التفعيل المدخل خاطئ");
        }else if(result.contains("true")){
            JSONObject data = null;
            try { data = new JSONObject(result);} catch (JSONException e) {e.printStackTrace();}
            String authtoken = "".replace("success:","");
            AppPreferences.getInstance(getActivity()).putString("AuthToken",authtoken);
            AppPreferences.getInstance(getActivity()).putString("Code",activationCode);
            AppPreferences.getInstance(getActivity()).putString("DeviceID", AppPreferences.getInstance(getActivity()).getString("DeviceID"));
            AppPreferences.getInstance(getActivity()).putBoolean("IsValidated",true);
            AppPreferences.getInstance(getActivity()).putBoolean("from_code_activation",true);

            // The host receives screen number 2 along with the fragment.
            interactionListener.onNavigate(new ChartDataFragment(), 2);



        }else{
            DialogUtils.showErrorDialog(getActivity(), "حدث مشكلة اثناء الأتصال بالسرفر الرجاء محاولة لاحقاَ");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
        // A check still pending would answer a detached fragment.
        AppController.getInstance().cancelRequests("checkCode");
    }

    public interface OnFragmentInteractionListener {
        void onNavigate(Fragment fragment, int screenNumber);
    }
}
