/*
 * Settings screen for choosing the default currency. It fills a searchable spinner from an
 * ExchangeDao opened in onCreate and tracks the chosen currency's id in selectedCurrencyId as the
 * selection changes. saveChange then writes that id and the item's name into AppPreferences. The
 * DAO stays open for the activity's life, and its database is closed in onDestroy.
 */
package com.selbeto.EXC.UI.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.selbeto.EXC.majeedi.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import app.exchanger.data.ExchangeDao;
import app.transfers.util.DialogUtils;
import data.local.prefs.AppPreferences;

public class SettingsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener
{

    private SearchableSpinner currencySpinner;
    private ExchangeDao dataProvider;
    /**
     * Id resolved by the last successful onItemSelected. It starts at 0 and is the value
     * saveChange stores.
     */
    private int selectedCurrencyId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The custom action bar is set up before setContentView; the title view comes from
        // my_action_bar, not from settings_layout.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.my_action_bar);
        TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.txtActionBar);
        title.setText("الاعدادات");
        setContentView(R.layout.settings_layout);
        currencySpinner = findViewById(R.id.spC);
        this.dataProvider = new ExchangeDao(this);
        // open() must run before the name queries below, and onDestroy closes the database it
        // opened.
        this.dataProvider.open();
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.dataProvider.getRegionNames());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currencySpinner.setAdapter(adapter);
        // The adapter above is built from region names, and then
        // DialogUtils.populateSearchableSpinner receives the currency names for the same spinner.
        // The listener is attached last.
        DialogUtils.populateSearchableSpinner(this, currencySpinner, this.dataProvider.getCurrencyNames());
        currencySpinner.setOnItemSelectedListener(this);

        TextView currentCurrency = findViewById(R.id.txtCurrency);
        String defaultCurrencyName = AppPreferences.getInstance(this).getString("DefaultCurrencyName");
        // The saved name is appended after the label's existing text with one space between them,
        // so the label keeps its own text in front.
        currentCurrency.setText(currentCurrency.getText() + " " + defaultCurrencyName);

    }

    @Override
    protected void onDestroy()
    {
        // Closes the database opened in onCreate before the activity's own teardown.
        this.dataProvider.database.close();
        super.onDestroy();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_all, menu);
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
    {
        try
        {
            // If getItemAtPosition or getCurrencyId throws, the exception is swallowed and
            // selectedCurrencyId keeps its previous value.
            String selectedCurrencyName =  adapterView.getItemAtPosition(position).toString();
            selectedCurrencyId = this.dataProvider.getCurrencyId(selectedCurrencyName);
            Log.d("volley", "onItemSelected: " + selectedCurrencyId);
        }

        catch (Exception e)
        {

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only nav_exit acts; every item is reported handled by returning true.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.nav_exit) {
            finish();
        }



        return true;
    }

    public void saveChange(View view)
    {
        String message;
        // getSelectedItemPosition is AdapterView.INVALID_POSITION (-1) when nothing is selected,
        // which takes the else branch and saves nothing.
        if (currencySpinner.getSelectedItemPosition() >= 0)
        {
            // The id is stored as a string under DefaultCurrency, so id 3 is saved as "3". The
            // name is taken from the spinner's selected item, not from the id lookup.
            AppPreferences.getInstance(this).putString("DefaultCurrency", String.valueOf(selectedCurrencyId));
            String currencyName = currencySpinner.getSelectedItem().toString();
            AppPreferences.getInstance(this).putString("DefaultCurrencyName", currencyName);
            message = "تمت عملية الحفظ بنجاح";
        }
        else
            message = "قم باختيار العملة لحفظ البيانات او قم بالخروج من هذه الشاشة";

        Toast.makeText(this,message, Toast.LENGTH_LONG).show();
    }
}
