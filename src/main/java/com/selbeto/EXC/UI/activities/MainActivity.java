/*
 * Main screen after login. It shows a welcome line, the default-currency balance and currency
 * prices fetched from the service, and an expandable list of service groups built from string
 * arrays. onCreate wires the buttons and the list, stores itself in the static instance, and opens
 * LoginActivity when ActiveUserStore has no user. onResume reloads user info, balance and prices
 * only while LoginActivity is inactive, and starts LogoutService if it is not already running.
 * Both network calls go through the shared AppController queue with the timeout policy and caching
 * off.
 */
package com.selbeto.EXC.UI.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.selbeto.EXC.App.ActiveUserStore;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Services.LogoutService;
import com.selbeto.EXC.majeedi.R;
import com.sunfusheng.marqueeview.MarqueeView;

import app.base.BaseActivity2;
import app.config.AppConfig;
import app.contract.SimpleView;
import common.app.lib.network.GsonRequest;
import app.transfers.ui.ExpandableTextAdapter;
import app.transfers.util.DialogUtils;
import data.local.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity2 implements  SimpleView
{

    /**
     * Static so other classes can set the welcome text; it is reassigned on every onCreate.
     */
    public static   TextView welcomeUsername;
    TextView balanceText;
    ImageView shareButton;
    ImageView langButton;
     MarqueeView marqueeView;
    /**
     * Set in onCreate and returned by getInstance, which setActivityTitle and LoginActivity use.
     */
    static MainActivity instance;
   private      String defaultCurrency;
   /**
    * Each entry becomes one line of the text built by sharePrices; nothing in this class adds to
    * it.
    */
   List<String>  shareLines = new ArrayList<>();
    String logTag = "volley";
    private ExpandableListView expandableList;
    private ExpandableTextAdapter adapter;
    private List<String> groupTitles;
    private HashMap<String, List<String>> childItems;
    public static ArrayList<String> items ;
    private static SharedPreferences preferences;
    /**
     * Only logs when no instance has been created yet, so an early call is a no-op.
     */
    public static void setActivityTitle(String title)
    {
        Activity activity = getInstance();
        if (activity != null)
            activity.setTitle(title);
        else
            Log.i("volley", "instance == null ");
    }
    /**
     * Wraps the send intent in a chooser, so the user picks the target app each time.
     */
    private void shareText(String message){

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(intent, "مشاركة عبر"));
    }
    public static synchronized MainActivity getInstance() {
        return instance;
    }
    private void loadCurrencyPrices()
    {
        // The path segments are device id, phone number and user id, in that order, all read from
        // AppPreferences. Any exception while building or enqueuing is logged and swallowed.
        try {


            String phoneNumber = AppPreferences.getInstance(this).getString("PhoneNumber");
            String deviceID = AppPreferences.getInstance(this).getString("DeviceID");
            String userId = AppPreferences.getInstance(this).getString("UserID");
            String url = new AppConfig(this).serviceUrl+"GetCurrenciesPrices/"+ deviceID+"/" + phoneNumber+"/" + userId;
            GsonRequest<DataResponse> currenciesRequest = new GsonRequest<DataResponse>( Request.Method.GET, url, null, DataResponse.class,
                    new DataResponseListener(this), new ErrorLogListener(this));
            currenciesRequest.setRetryPolicy(AppController.createTimeoutPolicy());
            currenciesRequest.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(currenciesRequest, "regions");
        }
        catch (Exception exp)
        {
            Log.i(MainActivity.class.getName(),"error >> "+exp.getMessage());
        }

    }
    /**
     * Must run after initAdapter, because it fills the collections that method created and then
     * notifies the adapter. Group titles double as map keys, so two groups with the same localized
     * title would share one child list.
     */
    private void fillExpandableList()
    {
        groupTitles.add(getString(R.string.txt_transfers));
        groupTitles.add(getString(R.string.txt_money_services));
        groupTitles.add(getString(R.string.txt_payment_services));
        groupTitles.add(getString(R.string.txt_other_services));

        List<String> transfersList = new ArrayList<>();
        String[] transfers = getResources().getStringArray(R.array.string_array_transfers);
        for (String string : transfers) {
            transfersList.add(string);
        }

        List<String> moneyList = new ArrayList<>();
        String[] money = getResources().getStringArray(R.array.string_array_money_services);
        for (String string : money) {
            moneyList.add(string);
        }

        List<String> paymentList = new ArrayList<>();
        String[] payments = getResources().getStringArray(R.array.string_array_payments_services);
        for (String string : payments) {
            paymentList.add(string);
        }

        List<String> otherList = new ArrayList<>();
        String[] other = getResources().getStringArray(R.array.string_array_other_services);
        for (String string : other) {
            otherList.add(string);
        }

        childItems.put(groupTitles.get(0), transfersList);
        childItems.put(groupTitles.get(1), moneyList);
        childItems.put(groupTitles.get(2), paymentList);
        childItems.put(groupTitles.get(3), otherList);
        adapter.notifyDataSetChanged();
    }

    private void setListeners()
    {
        expandableList.setOnChildClickListener(new ChildClickListener(this));
        expandableList.setOnGroupExpandListener(new GroupExpandListener(this));
        expandableList.setOnGroupCollapseListener(new GroupCollapseListener(this));
    }

    private void initAdapter()
    {
        // fillExpandableList fills these same collections after the adapter is created, then calls
        // notifyDataSetChanged.
        groupTitles = new ArrayList<>();
        childItems = new HashMap<>();
        adapter = new ExpandableTextAdapter(this, groupTitles, childItems);
        expandableList.setAdapter(adapter);
    }

   /**
    * The text is the app name with a fixed tagline, then a dated heading, then one line per
    * shareLines entry. With an empty list, only the two header lines are shared.
    */
   final void sharePrices() {
        StringBuilder shareString = new StringBuilder();
        shareString.append(getResources().getString(R.string.app_name)+"|  تطبيق المال والأعمال ");
        shareString.append("\n");
        shareString.append("أسعار العملات ليوم"+DialogUtils.getCurrentTimestamp());
        shareString.append("\n");
        for (String line :shareLines) {
            shareString.append(line + "\n");
        }
        shareText(shareString.toString());
    }
    //region [on back pressed and exit handler]
    public void onBackPressed()
    {
        // Back asks for confirmation in a bottom sheet. Only the positive button has a handler,
        // ExitListener; the negative one just closes the sheet.
        new BottomDialog.Builder(this)
                .setTitle("عميلنا العزيز")
                .setContent("هل تريد الخروج من التطبيق")
                .setPositiveText("نعم")
                .setNegativeText("لا")
                .setPositiveBackgroundColorResource(R.color.colorPrimary)
                .setPositiveTextColorResource(android.R.color.white)
                .onPositive(new ExitListener(this) )
                .show();
    }
    public boolean onContextItemSelected(MenuItem item) {
        // Both language items open the same language dialog with the item title. The superclass
        // result is still returned.
        switch(item.getItemId())
         {
            case menuArabic:
                // Arabic was selected
                DialogUtils.showLanguageDialog(this, item.getTitle().toString());
                break;
             case menuEnglish:
                 DialogUtils.showLanguageDialog(this, item.getTitle().toString());
                 break;

        }
        return super.onContextItemSelected(item);
    }
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Stored first, so getInstance returns this activity even while the rest of onCreate runs.
        instance = this;
        preferences = AppController.getInstance().getAppPreferences();
        AppController.getInstance().getSecurePreferences();


        setContentView(R.layout.activity_main);

        welcomeUsername =  findViewById(R.id.lblwelcome_username);
        balanceText =  findViewById(R.id.lblcurrency_balance);
       // Reset to an empty list on every create.
       items  = new ArrayList<>();
        ImageView logoutButton;
        ImageView aboutButton;
        logoutButton =  findViewById(R.id.imgLogout);
        langButton =  findViewById(R.id.imgLang);

        aboutButton =  findViewById(R.id.imgِAbout);
        shareButton =  findViewById(R.id.imgShare);

       marqueeView =  findViewById(R.id.marqueeView);

        // The language image opens the context menu built in onCreateContextMenu.
        langButton.setOnClickListener(new ContextMenuOpenClickListener(this));

      shareButton.setOnClickListener(new SharePricesClickListener(this));
      aboutButton.setOnClickListener(new AboutClickListener(this));
      logoutButton.setOnClickListener(new BackButtonListener(this));

        expandableList = findViewById(R.id.expandableListView);
        setListeners();
        initAdapter();
        fillExpandableList();

       // With no active user, login opens on top of this screen using requestCode 1.
       if(ActiveUserStore.getActiveUser() == null)
            openLogin();

   }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("Langauges");

        // Item ids are the menuArabic and menuEnglish constants that onContextItemSelected
        // switches on.
        menu.add(0, menuArabic, 0, "عربي");
        menu.add(0, menuEnglish, 0, "English");
        super.onCreateContextMenu(menu, v, menuInfo);
    }
    //endregion

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
    }
    public void openLogin()
    {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP closes any activities above an existing LoginActivity in the task instead of
        // stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, this.requestCode);
    }
    /**
     * Declared below openLogin but initialized at construction, so it is already 1 when openLogin
     * runs.
     */
    private int requestCode = 1;
    private final int menuArabic = 1;
    private final int menuEnglish = 2;


    void loadBalance(){

        try {


            String phoneNumber = AppPreferences.getInstance(this).getString("PhoneNumber");
            String deviceID = AppPreferences.getInstance(this).getString("DeviceID");
            // DefaultCurrency falls back to "1" when it is unset. The URL segments are currency,
            // device id and phone number, and the response is handled as plain text by
            // BalanceResponseListener.
            defaultCurrency = AppPreferences.getInstance(this).getString("DefaultCurrency","1");
            Log.d(logTag, "getBalance: "+defaultCurrency);
            String url = new AppConfig(this).serviceUrl+"GetCurrencyBalance/"+defaultCurrency+"/" + deviceID+"/" + phoneNumber;

            Request<String> balanceRequest = new StringRequest (Request.Method.GET,url,new BalanceResponseListener(this), new MainErrorListener(this));
            balanceRequest.setRetryPolicy(AppController.createTimeoutPolicy());
            balanceRequest.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(balanceRequest, "regions");
        }
        catch (Exception exp)
        {
            Log.i(MainActivity.class.getName(),"error >> "+exp.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while LoginActivity is active, so the welcome text and both requests wait until
        // login finishes and this activity resumes again. The welcome text is the full name, a
        // colon, then the account number.
        if (!LoginActivity.active) {
           AppPreferences prefs= AppPreferences.getInstance(this);
            String accountNumber = prefs.getString("AccountNumber");
            String userName = prefs.getString("FullName");
            String user =userName+" : "+ accountNumber;
            welcomeUsername.setText(user);
            loadBalance();
            // loadCurrencyPrices already catches its own exceptions, so this outer catch only
            // logs.
            try
            {
                loadCurrencyPrices();
            }
            catch (Exception e)
            {
                //handle exception loading currency
                Log.d(logTag, "onResume: Error is "+e.getMessage());
            }

         }
        // Checks LogoutService.running so the service is started only when it is not already
        // running; LoginActivity also starts it after a successful login.
        boolean isRunning = LogoutService.running;
        if(!isRunning) {
        Intent intent = new Intent(getApplicationContext(),LogoutService.class);
        startService(intent );
        }

    }
}
