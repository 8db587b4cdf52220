/*
 * Opens DetailsActivity for one row with nine string extras. The values are copied from the row's
 * displayed text, not from the transfer object. They arrive as binding formatted them: the date is
 * cut to ten characters and the currency has three leading spaces.
 */
package app.transfers.ui;

import android.content.Intent;
import android.view.View;

import com.selbeto.EXC.UI.activities.DetailsActivity;

class TransferDetailsClickListener implements View.OnClickListener {
    final OutgoingTransfersAdapter owner;
    final OutgoingTransfersAdapter.OutgoingTransferViewHolder holder;


    TransferDetailsClickListener(OutgoingTransfersAdapter adapter, OutgoingTransfersAdapter.OutgoingTransferViewHolder holder) {
        this.owner = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent detailsIntent = new Intent(owner.activity, DetailsActivity.class);
        detailsIntent.putExtra("TransferNumber", holder.numberText.getText().toString());
        // The amount travels as display text, so the receiving screen gets a string, not a number.
        detailsIntent.putExtra("TransferAmount", holder.amountText.getText().toString());

        detailsIntent.putExtra("TransferSender", holder.senderText.getText().toString());
        // The key is spelled "TransferReciver" and has to match the reading side exactly.
        detailsIntent.putExtra("TransferReciver", holder.receiverText.getText().toString());
        detailsIntent.putExtra("TransferDate", holder.dateText.getText().toString());
        detailsIntent.putExtra("TransferTarget", holder.targetText.getText().toString());
        detailsIntent.putExtra("TransferPurpose", holder.purposeText.getText().toString());
        detailsIntent.putExtra("TransferNote", holder.notesText.getText().toString());
        detailsIntent.putExtra("TransferCurrency", holder.currencyText.getText().toString());

        owner.activity.startActivity(detailsIntent);
    }
}
