package app.transfers.ui;

import android.content.Intent;
import android.view.View;

import com.selbeto.EXC.UI.activities.DetailsActivity;

/**
 * Opens DetailsActivity using values read from the row's text views at click time, not from the
 * transfer object.
 */
class TransferDetailsClickListener implements View.OnClickListener {
    final OutgoingTransfersAdapter owner;
    final OutgoingTransfersAdapter.OutgoingTransferViewHolder holder;


    TransferDetailsClickListener(OutgoingTransfersAdapter adapter, OutgoingTransfersAdapter.OutgoingTransferViewHolder t) {
        this.owner = adapter;
        this.holder = t;
    }

    @Override
    public void onClick(View v) {
        Intent TransferDetaielIntent = new Intent(owner.activity, DetailsActivity.class);
        // Values are taken from the displayed text, so the date is already cut to ten characters
        // and the currency keeps its three leading spaces. DetailsActivity must read these exact
        // key spellings.
        TransferDetaielIntent.putExtra("TransferNumber", holder.numberText.getText().toString());
        TransferDetaielIntent.putExtra("TransferAmount", holder.amountText.getText().toString());

        TransferDetaielIntent.putExtra("TransferSender", holder.senderText.getText().toString());
        TransferDetaielIntent.putExtra("TransferReciver", holder.receiverText.getText().toString());
        TransferDetaielIntent.putExtra("TransferDate", holder.dateText.getText().toString());
        TransferDetaielIntent.putExtra("TransferTarget", holder.targetText.getText().toString());
        TransferDetaielIntent.putExtra("TransferPurpose", holder.purposeText.getText().toString());
        TransferDetaielIntent.putExtra("TransferNote", holder.notesText.getText().toString());
        TransferDetaielIntent.putExtra("TransferCurrency", holder.currencyText.getText().toString());

        owner.activity.startActivity(TransferDetaielIntent);
    }
}
