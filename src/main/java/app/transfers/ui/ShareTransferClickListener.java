/*
 * Builds a plain-text summary of one transfer row and hands it to the adapter's shareText chooser.
 * The summary has the app name, then labelled Arabic lines for number, amount with currency, and
 * sender. Values are read from the row's text views when the click happens, so they match what is
 * displayed.
 */
package app.transfers.ui;

import android.view.View;

import com.selbeto.EXC.majeedi.R;

class ShareTransferClickListener implements View.OnClickListener {
    final OutgoingTransfersAdapter owner;
    final OutgoingTransfersAdapter.OutgoingTransferViewHolder holder;


    ShareTransferClickListener(OutgoingTransfersAdapter adapter, OutgoingTransfersAdapter.OutgoingTransferViewHolder holder) {
        this.owner = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String content;
        content = owner.activity.getResources().getString(R.string.app_name) + "|  معلومات الحوالة  |  ";
        content += "\n" + "رقم الحوالة : " + holder.numberText.getText().toString();
        // currencyText already starts with three spaces, so amount and currency end up four spaces
        // apart.
        content += "\n" + "المبلغ : " + holder.amountText.getText().toString() + " " + holder.currencyText.getText().toString();
        content += "\n" + "المرسل : " + holder.senderText.getText().toString();
        content += "\n";
        owner.shareText(content);
    }
}
