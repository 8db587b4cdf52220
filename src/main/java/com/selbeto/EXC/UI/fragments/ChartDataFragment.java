/*
 * Fetches lookup lists from the service while showing a layout with a percentage chart and a Skip
 * link, then hands control back to the host activity through OnDoneListener. onCreate reads the
 * stored phone number and device id, opens ExchangeDao and queues the regions request. Each loader
 * builds a GET URL of the form serviceUrl + GetDataList/<kind>/<deviceId>/<phoneNumber>, attaches
 * listener objects that receive this fragment, and queues the request under a tag. When a loader
 * cannot build or queue its request, it shows a toast and calls the next loader, so the fallback
 * order is regions, targets, currencies, purposes, categories, then onDone. Skip and onDetach both
 * cancel the tagged requests.
 */
package com.selbeto.EXC.UI.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;
import app.exchanger.data.ExchangeDao;
import common.app.lib.network.GsonRequest;
import com.android.volley.Request;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.majeedi.R;
import com.ramijemli.percentagechartview.PercentageChartView;
import data.local.prefs.AppPreferences;

public class ChartDataFragment extends Fragment implements View.OnClickListener {

    /**
     * Opened in onCreate and its database closed in onDetach, so it is usable only between those
     * two callbacks.
     */
    ExchangeDao dataHelper;
    /**
     * Set in onAttach, which Android runs before onCreate, and cleared in onDetach; onDone on it
     * ends this screen.
     */
    OnDoneListener listener;
    PercentageChartView chartView;
    private TextView skipView;

    /**
     * Filled from preferences in onCreate; when no DeviceID is stored, it falls back to
     * AppController.defaultDeviceId.
     */
    private String deviceId = "";
    /**
     * Read from the PhoneNumber preference, which PhoneCheckCallback stores after a successful
     * check.
     */
    private String phoneNumber = "";


    /**
     * Implemented by the host activity. onDone is called from Skip and from the catch blocks of
     * loadCategories and loadOffersMtnSabaGeneral.
     */
    public interface OnDoneListener {
        void onDone();
    }

    public ChartDataFragment() {
        // Required empty public constructor
    }

    /**
     * Drops the host reference so it is not kept past this call, and cancels the queued requests
     * as Skip does, so no reply reaches the detached fragment or its closed database.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // Every loader except targets and currencies queues under the regions tag, so these three
        // calls cover all requests this fragment makes.
        AppController.getInstance().cancelRequests("regions");
        AppController.getInstance().cancelRequests("targets");
        AppController.getInstance().cancelRequests("currencies");
        dataHelper.database.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_third, container, false);

        chartView = view.findViewById(R.id.view_id);

        skipView = view.findViewById(R.id.txtSkip);

        // The fragment itself handles Skip through onClick.
        skipView.setOnClickListener(this);

        return view;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnDoneListener; any other context makes attaching fail with a
        // RuntimeException.
        if (context instanceof OnDoneListener) {
            listener = (OnDoneListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            phoneNumber = AppPreferences.getInstance(getActivity()).getString("PhoneNumber");
            // PhoneNumber is read without a default, while DeviceID falls back to
            // AppController.defaultDeviceId.
            deviceId = AppPreferences.getInstance(getActivity()).getString("DeviceID", AppController.defaultDeviceId);

            dataHelper = new ExchangeDao(getActivity());
            // Opened before loadRegions, so the database is open before any request is queued.
            dataHelper.open();

            // Only regions is queued here. The other loaders are package-visible and also run as
            // fallbacks from the catch blocks.
            loadRegions();

        } catch (Exception ex) {

            // failures while starting the download are ignored

        }
    }

    final void loadCurrencies() {

        try {

            // These defaults are written before the request is built, so they are stored even if
            // building or queuing fails.
            AppPreferences.getInstance(getActivity()).putString("DefaultCurrencyName", "ريال يمني");
            AppPreferences.getInstance(getActivity()).putString("DefaultCurrency", "1");

            AppConfig config = new AppConfig(getActivity());
            String url = config.serviceUrl + "GetDataList/" + "1/" + deviceId + "/" + phoneNumber;

            GsonRequest<DataResponse> request = new GsonRequest<>(Request.Method.GET, url, null, DataResponse.class, new CurrenciesResponseListener(this), new CurrenciesErrorListener(this));

            request.setRetryPolicy(AppController.createTimeoutPolicy());
            // Volley keeps no cached copy, so each call fetches fresh lists from the service.
            request.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(request, "currencies");

        } catch (Exception ex) {

            Toast.makeText(getActivity(), ex.getMessage() + "حدث خطأ أثناء جلب بيانات العملات", Toast.LENGTH_LONG).show();
            // On failure the chain moves on to purposes instead of stopping.
            loadPurposes();

        }

    }

    private void loadRegions() {

        try {

            AppConfig config = new AppConfig(getActivity());
            // For device id D and phone P, this yields serviceUrl followed by GetDataList/0/D/P;
            // the other loaders differ only in the second segment.
            String url = config.serviceUrl + "GetDataList/" + "0/" + deviceId + "/" + phoneNumber;

            GsonRequest<DataResponse> request = new GsonRequest<>(Request.Method.GET, url, null, DataResponse.class, new RegionsResponseListener(this), new RegionsErrorListener(this));

            request.setRetryPolicy(AppController.createTimeoutPolicy());
            request.setShouldCache(false);

            AppController.getInstance().addToRequestQueue(request, "regions");

        } catch (Exception ex) {

            Toast.makeText(getActivity(), ex.getMessage() + "حدث خطأ أثناء جلب بيانات المناطق", Toast.LENGTH_LONG).show();
            // When regions fails, the chain moves on to targets, the next step in the fallback
            // order.
            loadTargets();

        }

    }

    final void loadTargets() {


        try {

            AppConfig config = new AppConfig(getActivity());
            String url = config.serviceUrl + "GetDataList/" + "2/" + deviceId + "/" + phoneNumber;

            GsonRequest<DataResponse> request = new GsonRequest<>(Request.Method.GET, url, null, DataResponse.class, new ContactsResponseListener(this), new ContactsErrorListener(this));

            request.setRetryPolicy(AppController.createTimeoutPolicy());
            request.setShouldCache(false);

            AppController.getInstance().addToRequestQueue(request, "targets");

        } catch (Exception ex) {
            Toast.makeText(getActivity(), ex.getMessage() + "حدث خطأ أثناء جلب بيانات الجهات", Toast.LENGTH_LONG).show();
            loadCurrencies();
        }

    }

    final void loadPurposes() {

        try {

            AppConfig config = new AppConfig(getActivity());
            String url = config.serviceUrl + "GetDataList/" + "5/" + deviceId + "/" + phoneNumber;

            GsonRequest<DataResponse> request = new GsonRequest<>(Request.Method.GET, url, null, DataResponse.class, new PurposesResponseListener(this), new PurposesErrorListener(this));

            request.setRetryPolicy(AppController.createTimeoutPolicy());
            request.setShouldCache(false);
            // Queued under the regions tag, so Skip and onDetach cancel it together with the
            // regions request.
            AppController.getInstance().addToRequestQueue(request, "regions");

        } catch (Exception ex) {
            Toast.makeText(getActivity(), ex.getMessage() + "حدث خطأ أثناء جلب بيانات الاغراض", Toast.LENGTH_LONG).show();
            loadCategories();
        }


    }

    final void loadCategories() {

        try {

            AppConfig config = new AppConfig(getActivity());
            String url = config.serviceUrl + "GetDataList/" + "7/" + deviceId + "/" + phoneNumber;

            GsonRequest<DataResponse> request = new GsonRequest<DataResponse>(Request.Method.GET, url, null, DataResponse.class, new CategoriesResponseListener(this), new CategoriesErrorListener(this));

            request.setRetryPolicy(AppController.createTimeoutPolicy());
            request.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(request, "regions");

        } catch (Exception ex) {
            Toast.makeText(getActivity(), ex.getMessage() + "حدث خطأ أثناء جلب بيانات فئات التسديد", Toast.LENGTH_LONG).show();
            // Last step of the fallback chain: when categories fails too, control returns to the
            // host.
            listener.onDone();
        }

    }

    void loadOffersMtnSabaGeneral() {

        try {

            AppConfig config = new AppConfig(getContext());
            String url = config.serviceUrl + "GetDataList/" + "11/" + deviceId + "/" + phoneNumber;
            GsonRequest<DataResponse> request = new GsonRequest<>(Request.Method.GET, url, null, DataResponse.class, new OffersMtnSabaGeneralResponseListener(this), new OffersMtnSabaGeneralErrorListener(this));

            request.setRetryPolicy(AppController.createTimeoutPolicy());
            request.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(request, "regions");

        } catch (Exception ex) {

            // Unlike the three offer and top-up loaders below, this one ends the screen when it
            // cannot queue its request.
            listener.onDone();

        }

    }

    void loadOffersYm() {

        try {

            AppConfig config = new AppConfig(getContext());
            String url = config.serviceUrl + "GetDataList/" + "10/" + deviceId + "/" + phoneNumber;
            GsonRequest<DataResponse> request = new GsonRequest<>(Request.Method.GET, url, null, DataResponse.class, new OffersYmResponseListener(this), new OffersYmErrorListener(this));

            request.setRetryPolicy(AppController.createTimeoutPolicy());
            request.setShouldCache(false);

            AppController.getInstance().addToRequestQueue(request, "regions");

        } catch (Exception ex) {

            // Failure is only logged here; no further loader runs and onDone is not called.
            Log.i(ChartDataFragment.class.getName(), "error >> " + ex.getMessage());

        }

    }

    void loadOffersMtnSaba() {

        try {

            AppConfig config = new AppConfig(getContext());
            String url = config.serviceUrl + "GetDataList/" + "9/" + deviceId + "/" + phoneNumber;

            GsonRequest<DataResponse> request = new GsonRequest<>(Request.Method.GET, url, null, DataResponse.class, new OffersMtnSabaResponseListener(this), new OffersMtnSabaErrorListener(this));

            request.setRetryPolicy(AppController.createTimeoutPolicy());
            request.setShouldCache(false);

            AppController.getInstance().addToRequestQueue(request, "regions");

        } catch (Exception ex) {

            Log.i(ChartDataFragment.class.getName(), "error >> " + ex.getMessage());

        }

    }

    void loadTopUpClasses() {


        try {

            final AppConfig config = new AppConfig(getContext());

            String url = config.serviceUrl + "GetDataList/" + "8/" + deviceId + "/" + phoneNumber;

            Log.i("volley", "Url " + url);

           GsonRequest<DataResponse> request = new GsonRequest<>(Request.Method.GET, url, null, DataResponse.class, new TopUpClassesResponseListener(this), new TopUpClassesErrorListener(this));

            request.setRetryPolicy(AppController.createTimeoutPolicy());
            request.setShouldCache(false);

            AppController.getInstance().addToRequestQueue(request, "regions");


        } catch (Exception ex) {

            // Shows the raw exception message and logs it; no further loader runs.
            Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.i(ChartDataFragment.class.getName(), "error >> " + ex.getMessage());

        }

    }

    /**
     * Skip leaves at once; the queued requests are cancelled first. The toast tells the user to
     * refresh the data after logging in.
     */
    @Override
    public void onClick(View v) {

        AppController.getInstance().cancelRequests("regions");
        AppController.getInstance().cancelRequests("targets");
        AppController.getInstance().cancelRequests("currencies");
        Toast.makeText(getActivity(), "بعد تسجيل الدخول قم بتحديث البيانات من شاشة تحديث البيانات", Toast.LENGTH_LONG).show();
        listener.onDone();

    }
}
