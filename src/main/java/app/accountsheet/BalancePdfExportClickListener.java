package app.accountsheet;

import android.os.Build;
import android.view.View;

class BalancePdfExportClickListener implements View.OnClickListener {
    final AccountSheetFragment owner;

    BalancePdfExportClickListener(AccountSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // From API 23 storage permission is asked at runtime with request tag pdfType; older versions
        // export at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.owner.exportPdf();
        } else {
            this.owner.exportSheet(this.owner.pdfType);
        }
    }
}
