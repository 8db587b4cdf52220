package app.accountsheet;

import android.os.Build;
import android.view.View;

class BalanceExcelExportClickListener implements View.OnClickListener {
    final AccountSheetFragment owner;

    BalanceExcelExportClickListener(AccountSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Below API 23 the Excel file is written at once; otherwise a runtime permission request
        // tagged excelType comes first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.owner.exportExcel();
        } else {
            this.owner.exportSheet(this.owner.excelType);
        }
    }
}
