/*
 * Opens EditingTransferActivity for one outgoing transfer and passes the transfer object itself as
 * the "outgoingtransfer" extra. OutgoingTransfersAdapter creates one for each bound row and
 * supplies the activity that starts it.
 */
package app.transfers.ui;

import android.content.Intent;
import android.view.View;

import com.selbeto.EXC.Entities.OutgoingTransfer;
import com.selbeto.EXC.UI.activities.EditingTransferActivity;

class EditTransferClickListener implements View.OnClickListener {
    final OutgoingTransfersAdapter owner;
    final OutgoingTransfer transfer;


    EditTransferClickListener(OutgoingTransfersAdapter adapter, OutgoingTransfer transfer) {
        this.owner = adapter;
        this.transfer = transfer;
    }

    @Override
    public void onClick(View v) {
        Intent editIntent = new Intent(owner.activity, EditingTransferActivity.class).putExtra("outgoingtransfer", transfer);
        owner.activity.startActivity(editIntent);
    }
}
