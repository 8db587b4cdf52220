/*
 * Displays one transfer read-only. Eight text views are each filled with toString of the matching
 * extra from the launching intent, keyed "TransferNumber", "TransferSender" and so on. The action
 * bar is configured before setContentView. The options menu's exit item closes the screen.
 */
package com.selbeto.EXC.UI.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.EXC.majeedi.R;

public class DetailsActivity extends AppCompatActivity {
    private TextView amountView;
    private TextView receiverView;
    private TextView senderView;
    private TextView noteView;
    private TextView currencyView;
    private TextView dateView;
    private TextView numberView;
    private TextView targetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Action-bar setup comes first here; the custom view belongs to the action bar, not the
        // content layout, so it does not depend on setContentView.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.my_action_bar);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.txtActionBar)).setText("تفاصيل");
        setContentView(R.layout.activity_details);
        this.numberView = findViewById(R.id.txtNumber);
        this.senderView = findViewById(R.id.txtSender);
        this.amountView = findViewById(R.id.txtAmount);
        this.receiverView = findViewById(R.id.txtReciver);
        this.currencyView = findViewById(R.id.txtCurrency);
        this.dateView = findViewById(R.id.txtDate);
        this.noteView = findViewById(R.id.txtNote);
        this.targetView = findViewById(R.id.txtTarget);
        // getExtras returns null when the intent carries no extras, and get returns null for a
        // missing key. Either case makes the toString calls below throw, so every one of the eight
        // keys must be present.
        Bundle bundle = getIntent().getExtras();
        this.numberView.setText(bundle.get("TransferNumber").toString());
        this.senderView.setText(bundle.get("TransferSender").toString());
        this.receiverView.setText(bundle.get("TransferReciver").toString());
        this.currencyView.setText(bundle.get("TransferCurrency").toString());
        this.dateView.setText(bundle.get("TransferDate").toString());
        this.noteView.setText(bundle.get("TransferNote").toString());
        this.targetView.setText(bundle.get("TransferTarget").toString());
        this.amountView.setText(bundle.get("TransferAmount").toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_all, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_exit) {
            finish();
        }
        return true;
    }
}
