package app.transfers.ui;

import android.view.View;

import com.selbeto.EXC.majeedi.R;

/**
 * Builds a plain-text summary from the row's visible number, amount with currency, and sender,
 * then passes it to the adapter's share chooser.
 */
class ShareTransferClickListener implements View.OnClickListener {
    final OutgoingTransfersAdapter owner;
    final OutgoingTransfersAdapter.OutgoingTransferViewHolder holder;


    ShareTransferClickListener(OutgoingTransfersAdapter adapter, OutgoingTransfersAdapter.OutgoingTransferViewHolder t) {
        this.owner = adapter;
        this.holder = t;
    }

    @Override
    public void onClick(View v) {
        String KEY_STRING;
        KEY_STRING = owner.activity.getResources().getString(R.string.app_name) + "|  معلومات الحوالة  |  ";
        KEY_STRING += "\n" + "رقم الحوالة : " + holder.numberText.getText().toString();
        KEY_STRING += "\n" + "المبلغ : " + holder.amountText.getText().toString() + " " + holder.currencyText.getText().toString();
        KEY_STRING += "\n" + "المرسل : " + holder.senderText.getText().toString();
        KEY_STRING += "\n";
        owner.shareText(KEY_STRING);
    }
}
