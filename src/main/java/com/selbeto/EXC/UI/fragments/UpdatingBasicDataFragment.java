/*
 * Refreshes stored lookup data by fetching numbered lists from the service, each with a GET to
 * serviceUrl + "GetDataList/<n>/<deviceId>/<phoneNumber>". onCreateView must run first: it opens
 * an ExchangeDao, binds the six checkboxes through ButterKnife, creates the shared loading dialog,
 * reads the device ID and phone number and hooks btnUpdate to UpdateButtonClickListener. Each
 * fetch method shows the loading dialog and queues an uncached request on AppController with its
 * own response and error listeners, which receive this fragment. hideLoading is package-visible,
 * so code outside the class can close the dialog.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;
import app.exchanger.data.ExchangeDao;
import common.app.lib.network.GsonRequest;
import app.transfers.util.DialogUtils;
import butterknife.ButterKnife;
import com.android.volley.Request;
import data.local.prefs.AppPreferences;

import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.majeedi.R;

public class UpdatingBasicDataFragment extends Fragment {

    /**
     * Filled by UpdatingBasicDataFragment_ViewBinding when ButterKnife.bind runs in onCreateView,
     * and set back to null on unbind; null before binding.
     */
    CheckBox chbTopUp;

    CheckBox chbOffers;

    CheckBox chbRegions;

    CheckBox chbTargets;

    CheckBox chbCurrencies;

    CheckBox chbPurposes;

    /**
     * Both start empty and are filled in onCreateView. A fetch made before that sends empty path segments.
     */
    private String deviceId = "", phoneNumber = "";
    /**
     * Created and opened in onCreateView; null before then.
     */
    ExchangeDao dataHelper;
    /**
     * One dialog serves every fetch, and show and dismiss are not counted, so a single dismiss
     * closes it even while other requests are still pending.
     */
    private Dialog loadingDialog;

    /**
     * Requests list 1; with deviceId D1 and phoneNumber 777 the URL ends in GetDataList/1/D1/777.
     */
    final void fetchCurrencies() {
        showLoading();
        try {
            Log.i("volley", "Volley fetchCurrencies... ");

            String url = new AppConfig(getContext()).serviceUrl + "GetDataList/1/" + deviceId + "/"
                    + phoneNumber;
            Request req = new GsonRequest<DataResponse>(Request.Method.GET, url, null, DataResponse.class, new UpdatingCurrenciesResponseListener(this),
                    new UpdatingCurrenciesErrorListener(this));
            // Timeout and retry settings come from AppController.createTimeoutPolicy, the same for
            // every fetch here.
            req.setRetryPolicy(AppController.createTimeoutPolicy());
            // Caching is off, so each update reads fresh data from the server instead of a stored
            // reply.
            req.setShouldCache(false);
            // Tagged "currencies"; every other fetch in this class tags its request "regions".
            AppController.getInstance().addToRequestQueue(req, "currencies");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());
            // Unlike the other fetches, this one rethrows after logging, so the caller sees the
            // exception and the loading dialog stays shown.
            throw e;
        }
    }

    /**
     * loadingDialog is null until onCreateView, so calling this or showLoading earlier throws a
     * NullPointerException.
     */
    final void hideLoading() {
        loadingDialog.dismiss();
    }

    private void showLoading() {
        Log.i("volley", "on showLoading: ");
        loadingDialog.show();
    }

    public static UpdatingBasicDataFragment newInstance() {
        UpdatingBasicDataFragment fragment = new UpdatingBasicDataFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the framework attaches the returned view.
        View v = inflater.inflate(R.layout.fragment_updating_baisc_data, container, false);
        dataHelper = new ExchangeDao(getActivity());
        dataHelper.open();
        // Must follow inflation, since the binding looks up the checkboxes inside v.
        ButterKnife.bind(this, v);
        loadingDialog = DialogUtils.createCustomDialog(getActivity());
        // Read once here; later changes to the stored values reach the URLs only after the view is
        // created again.
        phoneNumber = AppPreferences.getInstance(getActivity()).getString("PhoneNumber");
        deviceId = AppPreferences.getInstance(getActivity()).getString("DeviceID");

        // Sets the static AppConfig.context, which other screens also assign.
        AppConfig.context = getContext();
        v.findViewById(R.id.btnUpdate).setOnClickListener(new UpdateButtonClickListener(this));
        return  v;
    }

    /**
     * Requests list 11 and hands the reply to the UpdatingOffersMtnSabaGeneral listener pair.
     * Exceptions are only logged, so the loading dialog shown above stays open.
     */
    void fetchOffersMtnSabaGeneral() {
        showLoading();
        try {
            String url = new AppConfig(getContext()).serviceUrl + "GetDataList/11/" + deviceId + "/"
                    + phoneNumber;
            Request req = new GsonRequest<DataResponse>(Request.Method.GET, url, null, DataResponse.class, new UpdatingOffersMtnSabaGeneralResponseListener(this),
                    new UpdatingOffersMtnSabaGeneralErrorListener(this));
            req.setRetryPolicy(AppController.createTimeoutPolicy());
            req.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

    /**
     * Same pattern for list 10, with the UpdatingOffersYm listeners.
     */
    void fetchOffersYm() {
        showLoading();
        try {
            String url = new AppConfig(getContext()).serviceUrl + "GetDataList/10/"
                    + deviceId + "/" + phoneNumber;

            Request req = new GsonRequest<DataResponse>(Request.Method.GET, url, null, DataResponse.class, new UpdatingOffersYmResponseListener(this),
                    new UpdatingOffersYmErrorListener(this));
            req.setRetryPolicy(AppController.createTimeoutPolicy());
            req.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

    /**
     * Same pattern for list 9, with the UpdatingOffersMtnSaba listeners.
     */
    void fetchOffersMtnSaba() {
        showLoading();
        try {
            String url = new AppConfig(getContext()).serviceUrl + "GetDataList/9/"
                    + deviceId + "/" + phoneNumber;

            Request req = new GsonRequest<DataResponse>(Request.Method.GET, url, null, DataResponse.class, new UpdatingOffersMtnSabaResponseListener(this),
                    new UpdatingOffersMtnSabaErrorListener(this));
            req.setRetryPolicy(AppController.createTimeoutPolicy());
            req.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

    /**
     * List 5, answered by the UpdatingPurposes listeners.
     */
    void fetchPurposes() {
        showLoading();
        try {
            String url = new AppConfig(getContext()).serviceUrl + "GetDataList/5/"
                    + deviceId + "/" + phoneNumber;

            Request req = new GsonRequest<DataResponse>(Request.Method.GET, url, null, DataResponse.class, new UpdatingPurposesResponseListener(this),
                    new UpdatingPurposesErrorListener(this));
            req.setRetryPolicy(AppController.createTimeoutPolicy());
            req.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

    /**
     * List 0, answered by the UpdatingRegions listeners.
     */
    void fetchRegions() {
        showLoading();
        try {
            String url = new AppConfig(getContext()).serviceUrl + "GetDataList/0/"
                    + deviceId + "/" + phoneNumber;

            Request req = new GsonRequest<DataResponse>(Request.Method.GET, url, null, DataResponse.class, new UpdatingRegionsResponseListener(this),
                    new UpdatingRegionsErrorListener(this));
            req.setRetryPolicy(AppController.createTimeoutPolicy());
            req.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

    /**
     * List 2, answered by the UpdatingContacts listener pair rather than a pair named after
     * targets.
     */
    void fetchTargets() {
        showLoading();
        try {
            String url = new AppConfig(getContext()).serviceUrl + "GetDataList/2/"
                    + deviceId + "/" + phoneNumber;

            Request req = new GsonRequest<DataResponse>(Request.Method.GET, url, null, DataResponse.class, new UpdatingContactsResponseListener(this),
                    new UpdatingContactsErrorListener(this));
            req.setRetryPolicy(AppController.createTimeoutPolicy());
            req.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

    /**
     * List 7, answered by the UpdatingCategories listeners; the only fetch that logs its full URL.
     */
    void fetchCategories() {
        showLoading();
        try {
            String url = new AppConfig(getContext()).serviceUrl + "GetDataList/7/"
                    + deviceId + "/" + phoneNumber;
            Log.i("volley", "Url " + url);
            Request req = new GsonRequest<DataResponse>(Request.Method.GET, url, null, DataResponse.class, new UpdatingCategoriesResponseListener(this),
                    new UpdatingCategoriesErrorListener(this));
            req.setRetryPolicy(AppController.createTimeoutPolicy());
            req.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

    /**
     * List 8, answered by the UpdatingTopUpClasses listeners. Here showLoading sits inside the
     * try, and a caught exception is also shown to the user as a long toast.
     */
    void fetchTopUpClasses() {
        try {
            showLoading();
            String url = new AppConfig(getContext()).serviceUrl + "GetDataList/8/"
                    + deviceId + "/" + phoneNumber;

            Request req = new GsonRequest<DataResponse>(Request.Method.GET, url, null, DataResponse.class, new UpdatingTopUpClassesResponseListener(this),
                    new UpdatingTopUpClassesErrorListener(this));
            req.setRetryPolicy(AppController.createTimeoutPolicy());
            req.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

}
