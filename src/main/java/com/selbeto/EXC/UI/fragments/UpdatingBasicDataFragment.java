package com.selbeto.EXC.UI.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import app.config.AppConfig;
import app.exchanger.data.ExchangeDao;
import app.exchanger.core.network.DataRequest;
import app.transfers.util.DialogUtils;
import butterknife.ButterKnife;
import c.a.a.q;
import d.a.a.a_2;

import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.majeedi.R;

/**
 * Downloads reference lists, one request per list. Each fetch shows the shared loading dialog and
 * requests GetDataList/<list number>/<deviceId>/<phoneNumber>.
 */
public class UpdatingBasicDataFragment extends b.j.a.h_2 {

    CheckBox chTopUp;

    CheckBox chOffers;

    CheckBox chbRegions;

    CheckBox chbTargets;

    CheckBox chbCurrencies;

    CheckBox cbPurpose;

    /**
     * Both start empty and are filled in a(). A fetch made before that sends empty path segments.
     */
    private String deviceId = "", phoneNumber = "";
    ExchangeDao dataHelper;
    private Dialog loadingDialog;

    /**
     * Unlike the other fetches, a failure while building this request is logged and then rethrown.
     * It is also the only fetch queued under the "currencies" tag.
     */
    final void fetchCurrencies() {
        showLoading();
        try {
            Log.i("volley", "Volley fetchCurrencies... ");

            String url = new AppConfig(n()).serviceUrl + "GetDataList/1/" + deviceId + "/"
                    + phoneNumber;
            q req = new DataRequest<DataResponse>(0, url, null, DataResponse.class, new OperationsResponseListener(this),
                    new BasicDataErrorNotifyListener(this));
            req.a(AppController.createTimeoutPolicy());
            req.a(false);
            AppController.getInstance().addToRequestQueue(req, "currencies");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());
            throw e;
        }
    }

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
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_updating_baisc_data, container, false);
        dataHelper = new ExchangeDao(g());
        dataHelper.open();
        // ButterKnife fills the checkboxes through UpdatingBasicDataFragment_ViewBinding.
        ButterKnife.a(this, v);
        loadingDialog = DialogUtils.createCustomDialog(g());
        phoneNumber = a_2.a(g()).a("PhoneNumber");
        deviceId = a_2.a(g()).a("DeviceID");

        AppConfig.context = n();
        v.findViewById(R.id.btnUpdate).setOnClickListener(new UpdateButtonClickListener(this));
        return  v;
    }

    /**
     * Failures while building the request are only logged here, as in the fetches below.
     */
    void fetchRegions() {
        showLoading();
        try {
            String url = new AppConfig(n()).serviceUrl + "GetDataList/11/" + deviceId + "/"
                    + phoneNumber;
            q req = new DataRequest<DataResponse>(0, url, null, DataResponse.class, new BasicDataUpdate1Listener(this),
                    new BasicDataErrorShowListener(this));
            req.a(AppController.createTimeoutPolicy());
            req.a(false);
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

    void fetchTargets() {
        showLoading();
        try {
            String url = new AppConfig(n()).serviceUrl + "GetDataList/10/"
                    + deviceId + "/" + phoneNumber;

            q req = new DataRequest<DataResponse>(0, url, null, DataResponse.class, new BasicDataUpdate3Listener(this),
                    new BasicDataRetryErrorListener(this));
            req.a(AppController.createTimeoutPolicy());
            req.a(false);
            // Queued under "regions" like every fetch except fetchCurrencies, whatever list it
            // loads.
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

    void fetchPurposes() {
        showLoading();
        try {
            String url = new AppConfig(n()).serviceUrl + "GetDataList/9/"
                    + deviceId + "/" + phoneNumber;

            q req = new DataRequest<DataResponse>(0, url, null, DataResponse.class, new BasicDataUpdate2Listener(this),
                    new BasicDataUpdateErrorListener(this));
            req.a(AppController.createTimeoutPolicy());
            req.a(false);
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

    void fetchTopUpOffers() {
        showLoading();
        try {
            String url = new AppConfig(n()).serviceUrl + "GetDataList/5/"
                    + deviceId + "/" + phoneNumber;

            q req = new DataRequest<DataResponse>(0, url, null, DataResponse.class, new PurposesResponseListener(this),
                    new UpdatingBasicDataErrorListener(this));
            req.a(AppController.createTimeoutPolicy());
            req.a(false);
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

    void fetchOffers() {
        showLoading();
        try {
            String url = new AppConfig(n()).serviceUrl + "GetDataList/0/"
                    + deviceId + "/" + phoneNumber;

            q req = new DataRequest<DataResponse>(0, url, null, DataResponse.class, new RegionsResponseListener(this),
                    new BasicDataErrorLogListener(this));
            req.a(AppController.createTimeoutPolicy());
            req.a(false);
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

    void fetchSettings() {
        showLoading();
        try {
            String url = new AppConfig(n()).serviceUrl + "GetDataList/2/"
                    + deviceId + "/" + phoneNumber;

            q req = new DataRequest<DataResponse>(0, url, null, DataResponse.class, new UpdatingContactsResponseListener(this),
                    new UpdatingBasicDataErrorListenerB(this));
            req.a(AppController.createTimeoutPolicy());
            req.a(false);
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

    void fetchBranches() {
        showLoading();
        try {
            String url = new AppConfig(n()).serviceUrl + "GetDataList/7/"
                    + deviceId + "/" + phoneNumber;
            Log.i("volley", "Url " + url);
            q req = new DataRequest<DataResponse>(0, url, null, DataResponse.class, new UpdatingCategoriesResponseListener(this),
                    new UpdatingBasicDataErrorListenerC(this));
            req.a(AppController.createTimeoutPolicy());
            req.a(false);
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

    /**
     * Here showLoading sits inside the try, and a failure also shows a toast.
     */
    void fetchServiceTypes() {
        try {
            showLoading();
            String url = new AppConfig(n()).serviceUrl + "GetDataList/8/"
                    + deviceId + "/" + phoneNumber;

            q req = new DataRequest<DataResponse>(0, url, null, DataResponse.class, new CategoriesResponseListener(this),
                    new BasicDataErrorHideListener(this));
            req.a(AppController.createTimeoutPolicy());
            req.a(false);
            AppController.getInstance().addToRequestQueue(req, "regions");
        } catch (Exception e) {
            Toast.makeText(g(), e.getMessage(), Toast.LENGTH_LONG).show();
            Log.i(UpdatingBasicDataFragment.class.getName(), "error >> " + e.getMessage());

        }
    }

}
