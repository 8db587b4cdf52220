/*
 * Verification wizard that swaps fragments in content_v_activity and moves a three-step StepView
 * along with them. It shows phone verification first, adds the activation-code step when a licence
 * was already requested, and opens MainActivity once a fragment reports onDone. Every swap goes
 * onto the back stack. Back pops it, resets the step indicator and closes the activity once the
 * stack is empty. A language context menu on imgLang passes the chosen title to DialogUtils.
 */
package com.selbeto.EXC.UI.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selbeto.EXC.UI.fragments.ActivationCodeFragment;
import com.selbeto.EXC.UI.fragments.ChartDataFragment;
import com.selbeto.EXC.UI.fragments.PhoneVerificationFragment;
import com.selbeto.EXC.majeedi.R;
import com.shuhart.stepview.StepView;

import app.transfers.util.DialogUtils;
import data.local.prefs.AppPreferences;

public class VerfiyAct extends AppCompatActivity implements PhoneVerificationFragment.OnNavigateListener,ActivationCodeFragment.OnFragmentInteractionListener, ChartDataFragment.OnDoneListener
{

    private StepView stepView;
    private final int firstStep=1;
    private final int secondStep=2;
    private ImageView languageImage;

    /**
     * Replaces the container's fragment and records the change on the back stack.
     * executePendingTransactions applies it at once, so a second call in the same onCreate stacks
     * on top of the first.
     */
    private void showFragment (Fragment fragment)
    {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.content_v_activity, fragment);
        fragmentTransaction.addToBackStack("second_frag");
        fragmentTransaction.commit();
        manager.executePendingTransactions();
    }
    /**
     * Called by child fragments: it does the same swap as showFragment, then animates the step
     * indicator to idx.
     */
    @Override
    public void onNavigate(final Fragment fragment, int idx)
    {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.content_v_activity, fragment);
        fragmentTransaction.addToBackStack("2s");
        fragmentTransaction.commit();
        manager.executePendingTransactions();
        stepView.go(idx,true);
    }

    @Override
    public void onDone()
    {
        // Finishing before starting MainActivity removes the wizard from the task, so Back from
        // the main screen does not return here.
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // After any pop the indicator returns to step 0 (firstStep - 1).
        stepView.go(firstStep - 1,true);
        FragmentManager fm = getSupportFragmentManager();
        // Traced with a requested licence there are two entries. The first Back shows phone
        // verification; the second empties the stack and finishes the activity instead of leaving
        // a blank container.
        if (fm.getBackStackEntryCount() == 0)
        {
            this.finish();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verfiy);

        languageImage=findViewById(R.id.imgLang);
        languageImage.setOnClickListener(v -> {
            registerForContextMenu(languageImage);
            openContextMenu(languageImage);
        });
        stepView =  findViewById(R.id.stepv);
        StepView.State stepsBuilder = this.stepView.getState();
        stepsBuilder.selectedTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        // animationType receives firstStep's value, 1.
        stepsBuilder.animationType(firstStep); //1
        stepsBuilder.selectedCircleColor(ContextCompat.getColor(this, R.color.colorAccent));
        stepsBuilder.selectedStepNumberColor(ContextCompat.getColor(this, R.color.colorPrimary));
        stepsBuilder.steps(new VerifyLabelList(this));
        // Three steps are declared. This class moves only to 0 and 1 itself; other indexes arrive
        // through onNavigate.
        stepsBuilder.stepsNumber(3);
        stepsBuilder.animationDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        stepsBuilder.commit();


        PhoneVerificationFragment frag=new PhoneVerificationFragment();
        showFragment(frag);
        // When a licence was already requested, the activation fragment is stacked over phone
        // verification, so Back still reaches the first step.
        if(AppPreferences.getInstance(getBaseContext()).getBoolean("IsLicenseRequested"))
        {
            stepView.go(firstStep, true);
            ActivationCodeFragment fragment=new ActivationCodeFragment();
            showFragment(fragment);
        }



    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo)
    {
        menu.setHeaderTitle("Langauges");
        // Item ids 1 and 2 are the values onContextItemSelected matches.
        menu.add(0, 1, 0, "عربي");
        menu.add(0, 2, 0, "English");

        super.onCreateContextMenu(menu, v, menuInfo);
    }
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Both languages take the same path: the item's own title is passed to
            // showLanguageDialog.
            case 1:
            case 2:
                //arLang or enLanguage
                DialogUtils.showLanguageDialog(this,item.getTitle().toString());
                break;
        }
        // super is called for every item, whether matched or not.
        return super.onContextItemSelected(item);
    }


}
