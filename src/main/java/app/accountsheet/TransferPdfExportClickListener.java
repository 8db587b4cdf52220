package app.accountsheet;

import android.os.Build;
import android.view.View;

class TransferPdfExportClickListener implements View.OnClickListener {
    final DeliveringRequestsFragment owner;

    TransferPdfExportClickListener(DeliveringRequestsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // From API 23 a runtime permission request tagged pdfType runs first instead of the direct call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.owner.exportPdf();
        } else {
            this.owner.checkStoragePermission(this.owner.pdfType);
        }
    }
}
