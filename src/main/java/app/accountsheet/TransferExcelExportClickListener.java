package app.accountsheet;

import android.os.Build;
import android.view.View;

class TransferExcelExportClickListener implements View.OnClickListener {
    final DeliveringRequestsFragment owner;

    TransferExcelExportClickListener(DeliveringRequestsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // From API 23 a runtime permission request tagged excelType runs first instead of the direct call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.owner.exportExcel();
        } else {
            this.owner.checkStoragePermission(this.owner.excelType);
        }
    }
}
