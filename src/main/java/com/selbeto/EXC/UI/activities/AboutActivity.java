/*
 * Shows an about screen made of a custom action bar with a fixed title, an auto-scrolling image
 * slider and a one-column list. The list is built from the parallel arrays in ItemData. onCreate
 * sets these up in order: layout, action bar, slider settings, slider images, then the list with
 * its adapter and entry animation. The options menu's exit item closes the screen.
 */
package com.selbeto.EXC.UI.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transfers.ui.AboutItemsAdapter;

import com.selbeto.EXC.Entities.Main_Items;
import com.selbeto.EXC.majeedi.R;
import com.smarteist.autoimageslider.DefaultSliderView;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderLayout;

import java.util.ArrayList;

public class AboutActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ArrayList<Main_Items> items;

    private SliderLayout imageSlider;

    /**
     * Adds three slides, one per loop pass, with the drawable chosen by the switch on the index.
     * Each slide gets an empty description and center-crop scaling. It dereferences imageSlider,
     * so onCreate must assign that field first.
     */
    private void addSliderImages() {
        for (int i = 0; i < 3; i++) {
            DefaultSliderView sliderView = new DefaultSliderView(this);
            int image;
            switch (i) {
                case 0:
                    image = R.drawable.back1;
                    sliderView.setImageDrawable(image);
                    sliderView.setDescription("");
                    break;
                case 1:
                    image = R.drawable.back2;
                    sliderView.setImageDrawable(image);
                    sliderView.setDescription("");
                    break;
                case 2:
                    image = R.drawable.back1;
                    sliderView.setImageDrawable(image);
                    sliderView.setDescription("");

                    break;
            }
            sliderView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            imageSlider.addSliderView(sliderView);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The action bar is switched to custom display before setCustomView, and the text view is
        // looked up only after the custom view exists. getSupportActionBar returns null when the
        // theme has no action bar, and these calls would then throw.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.my_action_bar);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.txtActionBar)).setText("حول التطبيق");
        imageSlider = findViewById(R.id.imageSlider);
        imageSlider.setIndicatorAnimation(IndicatorAnimations.FILL);
        imageSlider.setScrollTimeInSec(5); //set scroll delay in seconds
        // Runs after imageSlider is found and configured, because addSliderImages adds straight
        // into it.
        this.addSliderImages();
        this.recyclerView = findViewById(R.id.recycle_view);
        this.recyclerView.setHasFixedSize(true);
        // A GridLayoutManager with span count 1 lays items out as a single vertical column.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        ItemData itemData = new ItemData();
        this.items = new ArrayList<>();
        // Creates one Main_Items per index of iconIds, pairing iconIds[i] with labelIds[i], so
        // labelIds must be at least as long as iconIds. With the current one-element arrays this
        // yields exactly one item: the whatsapp drawable with label value 0.
        for (int i = 0; i < itemData.iconIds.length; i++) {
            this.items.add(new Main_Items(null, itemData.labelIds[i].intValue(), itemData.iconIds[i].intValue()));
        }
        AboutItemsAdapter adapter = new AboutItemsAdapter(this, this.items);
        this.recyclerView.setAdapter(adapter);
        // The layout animation is set after the adapter so the first layout of the rows plays it.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation);
        this.recyclerView.setLayoutAnimation(animation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_all, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item is reported as handled by returning true, but only nav_exit closes
        // the screen.
        if (item.getItemId() == R.id.nav_exit) {
            finish();
        }
        return true;
    }

    /**
     * Holds parallel arrays read by index in onCreate, where position i of iconIds belongs with
     * position i of labelIds.
     */
    public class ItemData {
        final Integer[] iconIds = new Integer[]{R.drawable.whatsapp};
        final Integer[] labelIds = new Integer[]{0};

    }
}
