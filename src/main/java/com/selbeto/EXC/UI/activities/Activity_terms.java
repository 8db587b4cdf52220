/*
 * Shows terms text read from an app asset and, when the accept view is tapped, records acceptance
 * in AppPreferences and moves on. onCreate reads the device identifier, stores it under "DeviceID"
 * and then wires the click listener, so onClick later compares the stored value with the field. If
 * "IsValidated" is set and the ids match, it opens MainActivity; otherwise it opens VerfiyAct. In
 * every case this screen finishes.
 */
package com.selbeto.EXC.UI.activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.majeedi.R;

import data.local.prefs.AppPreferences;

import java.io.IOException;
import java.io.InputStream;

public class Activity_terms extends AppCompatActivity implements View.OnClickListener {
    TextView acceptButton;
    String deviceId;
    TextView contentView;

    /**
     * Reads the whole asset into one array sized by available() and decodes it with the platform
     * default charset. Any IOException is rethrown unchecked, so it propagates out of onCreate.
     */
    public void loadTerms() {
        AssetManager assetManager = this.getAssets();
        InputStream stream = null;
        try {
            stream = assetManager.open("termsAkwa.txt");
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            String text = new String(buffer);
            contentView.setText(text);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClick(View view) {
        // Acceptance is saved before routing, so it is recorded on every tap whatever the
        // destination.
        AppPreferences.getInstance(this).putBoolean("isAccpetTerms", true);
        Intent intent;
        if (AppPreferences.getInstance(this).getBoolean("IsValidated") && AppPreferences.getInstance(this).getString("DeviceID").equals(deviceId)) {
            intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else if (AppPreferences.getInstance(this).getBoolean("IsLicenseRequested")) {
            intent = new Intent(this, VerfiyAct.class);
            startActivity(intent);
            finish();
        } else {
            intent = new Intent(this, VerfiyAct.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.my_action_bar);
        this.deviceId = AppController.getDeviceIdentifier(this);
        this.acceptButton = findViewById(R.id.txtAccept);
        this.contentView = findViewById(R.id.txtContetnt);
        // The identifier is written before any click can happen, which makes it the value onClick
        // reads back under "DeviceID".
        AppPreferences.getInstance(this).putString("DeviceID", this.deviceId);
        this.acceptButton.setOnClickListener(this);
        // contentView is assigned above; loadTerms needs it to set the text.
        loadTerms();
    }
}
