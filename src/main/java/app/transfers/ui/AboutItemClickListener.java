package app.transfers.ui;

import android.view.View;

import c.c.a.a.a_2;

class AboutItemClickListener implements View.OnClickListener {
    final AboutItemsAdapter adapter;
    final int position;



    AboutItemClickListener(AboutItemsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Row 0 alone opens WhatsApp help; a_2.b then runs for every row, row 0 included.
        if (position == 0) {
            adapter.openWhatsAppHelp();
        }
        a_2.b(adapter.context);
    }


}
