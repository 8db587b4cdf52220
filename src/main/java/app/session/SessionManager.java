package app.session;

import android.accounts.AccountManager;
import android.app.Activity;

import app.transfers.util.DialogUtils;

/**
 * Shows the expired-session notice as a toast only. It does not clear the user or navigate
 * anywhere.
 */
public class SessionManager {
    private Activity activity;
    private AccountManager accountManager;

    public SessionManager(Activity activity) {
        this.activity = activity;
        this.accountManager = AccountManager.get(activity);
    }

    /**
     * Tells the user that the session has ended and a new login is needed.
     */
    public void showSessionExpired() {
        DialogUtils.showToast(activity, "انتهت الجلسة ,,, الرجاء اعادة تسجيل الدخول");
    }
}
