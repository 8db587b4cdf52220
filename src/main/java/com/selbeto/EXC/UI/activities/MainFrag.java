/*
 * Host activity that shows one screen chosen by the int extra "t". onCreate installs the custom
 * action bar, adds the matching fragment into R.id.container in a single transaction and sets the
 * bar's title text to match. Values 0 to 8 and 10 each map to one fragment. The options menu
 * either closes the screen or only plays a slide transition.
 */
package com.selbeto.EXC.UI.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.selbeto.EXC.UI.fragments.AccountInfoFragment;
import com.selbeto.EXC.UI.fragments.AccountSheetFragment;
import com.selbeto.EXC.UI.fragments.BalanceSheetFragment;
import com.selbeto.EXC.UI.fragments.OutgoingTransfersFragment;
import com.selbeto.EXC.UI.fragments.RequestTransferFragment;
import com.selbeto.EXC.UI.fragments.SendTransferFragment;
import com.selbeto.EXC.UI.fragments.TopUpFragment;
import com.selbeto.EXC.UI.fragments.TopUpPackagesFragment;
import com.selbeto.EXC.UI.fragments.TransferFragment;
import com.selbeto.EXC.UI.fragments.UpdatingBasicDataFragment;
import com.selbeto.EXC.majeedi.R;

public  class MainFrag extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_frag);
        // Bundle.getInt gives 0 for a missing key, so an intent without "t" opens the
        // send-transfers screen. The intent must still carry extras, since getExtras() is
        // dereferenced directly.
        int screenType = getIntent().getExtras().getInt("t");
        // The action bar must be in custom mode with my_action_bar set before txtActionBar can be
        // found; getCustomView() returns that inflated layout.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.my_action_bar);
        TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.txtActionBar);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Each case adds exactly one fragment and sets its title. Any value outside the listed
        // cases, such as 9, matches nothing, so the container stays empty and the title keeps its
        // layout text.
        switch (screenType)
        {
            case 0:
                ft.add(R.id.container, SendTransferFragment.newInstance());
                title.setText("إرسال الحوالات");
                break;
            case 1:
                ft.add(R.id.container, TransferFragment.newInstance());
                title.setText("تحويل لحساب");
                break;
            case 2:
                ft.add(R.id.container, RequestTransferFragment.newInstance());
                title.setText("استلام حوالة");
                break;
            case 3:
                ft.add(R.id.container, AccountSheetFragment.newInstance());
                title.setText("كشف حساب");
                break;
            case 4:
                // OutgoingTransfersFragment is the only fragment here created with an argument, in
                // this case 0.
                ft.add(R.id.container, OutgoingTransfersFragment.newInstance(0));
                title.setText("قائمة الحوالات");
                break;
            case 5:
                ft.add(R.id.container, BalanceSheetFragment.newInstance());
                title.setText("الحوالات المستلمة");
                break;
            case 6:
                ft.add(R.id.container, TopUpFragment.newInstance());
                title.setText("تسديد الرصيد");
                break;
            case 7:
                ft.add(R.id.container, AccountInfoFragment.newInstance());
                title.setText("معلومات الحساب");
                break;
            case 8:
                ft.add(R.id.container, UpdatingBasicDataFragment.newInstance());
                title.setText("تحديث البيانات");
                break;
            case 10:
                ft.add(R.id.container, TopUpPackagesFragment.newInstance());
                title.setText("باقات التسديد");
                break;

        }
        // Commit runs on every path, including an unmatched value, where the transaction holds
        // nothing.
        ft.commit();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_all, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // nav_exit finishes the activity; every other item leaves it open.
        if (item.getItemId() == R.id.nav_exit)
        {
            finish();
        }

        // The slide-left transition plays after any item, and returning true reports the item as
        // handled either way.
        Animatoo.animateSlideLeft(this);
        return true;
    }
}
