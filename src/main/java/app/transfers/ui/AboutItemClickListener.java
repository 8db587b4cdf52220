package app.transfers.ui;

import android.view.View;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;

class AboutItemClickListener implements View.OnClickListener {
    final AboutItemsAdapter adapter;
    final int position;



    AboutItemClickListener(AboutItemsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Row 0 alone opens WhatsApp help; Animatoo.animateSlideRight then runs for every row, row 0 included.
        if (position == 0) {
            adapter.openWhatsAppHelp();
        }
        Animatoo.animateSlideRight(adapter.context);
    }


}
