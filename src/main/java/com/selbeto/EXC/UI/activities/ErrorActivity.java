/*
 * Shows the static activity_error layout and does nothing else.
 */
package com.selbeto.EXC.UI.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.EXC.majeedi.R;

public class ErrorActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
    }
}
