/*
 * Collects a user name and password, encrypts the password with AesCipher, and combines it with
 * stored activation values into a JSON body. It then posts that body to the service's login
 * endpoint through the shared Volley queue in AppController. attemptLogin validates the fields and
 * calls sendLoginRequest, which shows the progress dialog, builds the body with buildLoginJson and
 * enqueues the request. The response and error listener classes then lead to onLoginResult, which
 * dismisses the dialog and either saves the session and finishes or shows an error. The static
 * active flag tracks whether this screen is up, and MainActivity reads it before refreshing its
 * own data.
 */
package com.selbeto.EXC.UI.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeDialogBuilder;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeInfoDialog;
import com.google.gson.Gson;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.Entities.ActivationParameters;
import com.selbeto.EXC.Entities.Session;
import com.selbeto.EXC.Entities.clsLoginInfo;
import com.selbeto.EXC.Services.LogoutService;
import com.selbeto.EXC.majeedi.R;
import com.smarteist.autoimageslider.DefaultSliderView;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderLayout;

import app.config.AppConfig;
import app.network.AuthenticatedRequest;
import app.transfers.util.AesCipher;
import app.transfers.util.DateHelper;
import app.transfers.util.DialogUtils;
import data.local.prefs.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity  extends AppCompatActivity  {


    private EditText userNameField, passwordField;
    private SharedPreferences preferences;
    /**
     * Static so MainActivity can read it without a reference. It is set true in onCreate and
     * onStart, and false in onStop and saveSessionAndFinish.
     */
    public static boolean active = false;
     /**
      * Both are filled from the fields in attemptLogin. buildLoginJson then overwrites password
      * with its encrypted form, so after a request it no longer holds the typed text.
      */
     String  userName, password;
    /**
     * Created once in onCreate, shown by sendLoginRequest and dismissed in onLoginResult.
     */
    Dialog progressDialog;
    /**
     * Always the same instance as this, set in onCreate; buildLoginJson reads AppPreferences
     * through it.
     */
    LoginActivity activity;
    private SliderLayout imageSlider;
    /**
     * Receives the outcome of the login request. On failure, Session.ErrorDescription goes through
     * String.valueOf, so a null description becomes the text "null" instead of throwing. Any
     * description containing Password is replaced by a fixed invalid-credentials message; any
     * other description is shown unchanged.
     */
    void onLoginResult(boolean result )
    {
        progressDialog.dismiss();
        if (result)
        {
            saveSessionAndFinish();
        }
        else
        {
            DialogUtils.showErrorDialog(this , String.valueOf(Session.ErrorDescription).contains("Password")? "خطأ في بيانات الدخول": Session.ErrorDescription);
        }
    }
    /**
     * Clears earlier errors, then checks both fields. If both are empty, both get an error, but
     * focus goes to the password field because it is checked last. The request is sent only when
     * neither field is empty, and whitespace-only input counts as not empty.
     */
    final void attemptLogin()
    {
        userNameField.setError(null);
        passwordField.setError(null);
        userName = userNameField.getText().toString();
        password = passwordField.getText().toString();
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(userName)) {
            userNameField.setError("الرجاء ادخال اسم المستخدم");
            focusView = userNameField;
            cancel = true;
        }
        if (TextUtils.isEmpty(password)) {
            passwordField.setError("الرجاء ادخال كلمة المرور");
            focusView = passwordField;
            cancel = true;
        }
        if (cancel)
        {
            focusView.requestFocus();
        }
        else {
            sendLoginRequest();
        }
    }

    private JSONObject buildLoginJson()
    {
        // If AesCipher.encrypt throws any of the caught exceptions, the stack trace is printed and
        // this empty string is what gets stored and sent as the password.
        String encryptedPassword = "";
        try {
            encryptedPassword = AesCipher.encrypt(password, "YOUR_PASSWORD_KEY");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        // The device id is computed fresh on every call. Phone number, activation code and auth
        // token are read from values saved earlier in AppPreferences.
        String deviceIdentifier = AppController.getDeviceIdentifier(this);
        ActivationParameters params = new ActivationParameters();
        params.setPhoneNumber(AppPreferences.getInstance(activity).getString("PhoneNumber"));
        params.setDeviceID(deviceIdentifier);
        params.setActivationCode(AppPreferences.getInstance(activity).getString("Code"));
        params.setAuthToken(AppPreferences.getInstance(activity).getString("AuthToken"));
        Log.i("volley", "encryptedPassword: [hidden]");
        // The encrypted value is persisted under Password. It also replaces the password field, so
        // the clsLoginInfo built below carries the encrypted form rather than the typed text.
        AppPreferences.getInstance(this).putString("Password", encryptedPassword);
        password = encryptedPassword;
        clsLoginInfo info = new clsLoginInfo();
        info.setUserName(userName);
        info.setPassword(password);
        info.setAuthParam(params);
        info.setBranchName("");
        info.setFileName("");
        // Seven empty strings fill the PC info array; branch name, file name and public key are
        // likewise empty.
        String[] s = {"", "", "", "", "", "", ""};
        info.setPCInfo(s);
        info.setPublicKey("");
        info.setClient(true);

        // Gson serializes the object, and the text is reparsed into an org.json JSONObject because
        // AuthenticatedRequest takes that type as its body. If parsing fails, the stack trace is
        // printed and null is returned as the body.
        Gson gson = new Gson();
        String jsonString = gson.toJson(info);
        Log.i("volley", "Json Request prepared");
        JSONObject object = null;
        try {
            object = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
    //region [Login Dialog]
    private void showPasswordDialog()
    {
        LayoutInflater li = LayoutInflater.from(this);
        // Inflated with a null parent, so layout params declared on the root of the XML are not
        // applied.
        View dialogView = li.inflate(R.layout.password_confirm_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setView(dialogView);

        final EditText userInput = dialogView.findViewById(R.id.edUser);
        TextView titleText= dialogView.findViewById(R.id.txtTitle);
        titleText.setText("تأكيد كلمة المرور");
        Button  btnYes= dialogView.findViewById(R.id.btnYes);
        Button btnNo=dialogView.findViewById(R.id.btnNo);
        final AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

        // Both listeners receive the dialog so they can act on it. The confirm listener also
        // receives the input field to read the typed password.
        btnYes.setOnClickListener(new PasswordValidateClickListener(this ,userInput ,alertDialog));
        // Button OnClick
        btnNo.setOnClickListener(new LoginDialogCancelClickListener(this, alertDialog));


    }

    private void sendLoginRequest()
    {
        // The progress dialog is shown and the keyboard hidden before the body is built and the
        // request enqueued.
        progressDialog.show();
        DialogUtils.hideKeyboard(this);
        // The login URL is the configured service base URL with login appended.
        String loginUrl = new AppConfig(this).serviceUrl+"login";
        Request<JSONObject> request = new AuthenticatedRequest(Request.Method.POST, loginUrl, buildLoginJson(), new LoginResponseListener(this),new LoginErrorListener(this));
        // No retries, so a timed-out login is not sent again with the same body. Caching is off so
        // each attempt reaches the server. The request is queued under the tag login.
        request.setRetryPolicy(AppController.createNoRetryPolicy());
        request.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(request,"login");
    }
    //endregion



    private void initImageSlider() {

        // Builds three slides in a fixed order: back1, back2, then back1 again. Each slide has an
        // empty description and is centre-cropped.
        for (int i = 0; i < 3; i++) {

            DefaultSliderView  sliderView = new DefaultSliderView(LoginActivity.this);


            switch (i) {
                case 0:
                    sliderView.setImageDrawable(R.drawable.back1);

                    sliderView.setDescription("");
                    break;
                case 1:
                    sliderView.setImageDrawable(R.drawable.back2);

                    sliderView.setDescription("");
                    break;
                case 2:
                    sliderView.setImageDrawable(R.drawable.back1);

                    sliderView.setDescription("");
                    break;

            }

            sliderView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            imageSlider.addSliderView(sliderView);
        }
    }
    /**
     * Saves the user name, which onCreate later uses to prefill the field, and the current
     * date-time as login_time, then starts LogoutService. It clears active immediately rather than
     * waiting for onStop, so that MainActivity's onResume check already sees false.
     */
    private void saveSessionAndFinish()
    {
        String startDate= DateHelper.currentDateTime();
        Log.d("volley", "start Date: "+startDate);

        AppPreferences.getInstance(this).putString("UserName",userName);
        AppPreferences.getInstance(this).putString("login_time", startDate);
        Intent intent = new Intent(getApplicationContext(),LogoutService.class);
        startService(intent );
        active = false;
        finish();
    }

    //region [overriding]
    @Override
    public void onBackPressed()
    {
        // Back closes this screen and also MainActivity when an instance exists, so leaving login
        // exits instead of returning to the main screen.
        finish();
        if (MainActivity.getInstance() != null)
            MainActivity.getInstance().finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The return value of getSecurePreferences is discarded.
        preferences = AppController.getInstance().getAppPreferences();
        AppController.getInstance().getSecurePreferences();
        progressDialog = DialogUtils.createCustomDialog(this);

        this.active=true;
        this.activity=this;
        userNameField=findViewById(R.id.ed_user);
        // Prefills the user name saved by the last successful login; the default is empty when
        // none has been saved.
        this.userName = AppPreferences.getInstance(this).getString("UserName","");
        passwordField=findViewById(R.id.ed_pass);

        userNameField.setText(userName);


        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.my_action_bar);


        // Slider setup is wrapped so that any exception is only logged and the login form still
        // appears; slides advance every five seconds.
        try {
            imageSlider = findViewById(R.id.imageSlider);
            imageSlider.setIndicatorAnimation(IndicatorAnimations.FILL);

            imageSlider.setScrollTimeInSec(5); //set scroll delay in seconds


            initImageSlider();

        } catch (Exception e) {
            Log.d(LoginActivity.class.getClass().getName(), "onCreate: " + e);
        }


        findViewById(R.id.btnLogin).setOnClickListener(new LoginButtonClickListener(this));

    }


    //endregion
    //region [Action Bar Menu Overriding handlers]
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.nav_lang: {
                DialogUtils.showLanguageDialog(this, item.getTitle().toString());
                break;
            }
            case R.id.nav_exit: {
                // Exit closes this screen and MainActivity, the same as the back button.
                finish();
                if (MainActivity.getInstance() != null)
                    MainActivity.getInstance().finish();
                break;
            }
            case R.id.nav_about: {
                Intent intent = new Intent(this , AboutActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.nav_chnage_device:

                // Changing the device first asks the user to confirm their password in the custom
                // dialog.
                showPasswordDialog();
                break;

            case R.id.nav_deviceid:
                String deviceId = AppController.getDeviceIdentifier(this);
                // With no device identifier, a generic error toast replaces the dialog. The
                // dialog's positive button copies the id through ClipboardCopyCallback.
                if(deviceId != null){
                    AwesomeDialogBuilder dialog = new AwesomeInfoDialog(this)
                            .setTitle("رقم الجهاز")
                            .setMessage(deviceId)

                            .setColoredCircle(R.color.dialogInfoBackgroundColor)
                            .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                            .setPositiveButtonbackgroundColor(R.color.dialogInfoBackgroundColor)
                            .setPositiveButtonText("نسخ الرقم")
                            .setPositiveButtonClick(new ClipboardCopyCallback(this, deviceId))
                            .setCancelable(true);
                    dialog.show();

                    }
                    else{
                    DialogUtils.showToast(this, "معذرة حدث خطأ غير متوقع");
                }
                break;

            case R.id.nav_update_app: {
                final String appPackageName = getPackageName();
                try {
                    // Tries the market: scheme first. If no installed app handles it, it falls
                    // back to the web store page for the same package name.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            }
            default:
                break;
        }
        // Returns true for every item, including unknown ids, so each selection is reported as
        // handled.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            case 0:
            {
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                }
                break;
            }
        }
    }
    //endregion
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set again on start so that returning to this screen marks it active once more.
        active=true;
    }

    @Override
    public void onStop() {
        super.onStop();
        active=false;
    }
}
