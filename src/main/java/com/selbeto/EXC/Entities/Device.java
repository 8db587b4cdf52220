/*
 * Static helpers that read device and owner identifiers from Android system services.
 * getDeviceUniqueID prefers the telephony device ID and falls back to the Secure ANDROID_ID
 * setting when the service is missing or reports null or empty. getPhoneNumber scans the
 * registered accounts and returns the name of the first one typed "com.whatsapp". It returns an
 * empty string when no such account exists or the GET_ACCOUNTS permission is not granted.
 */
package com.selbeto.EXC.Entities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class Device {

	public static String getANDROID_ID(Activity act) {
		return Settings.Secure.getString(act.getContentResolver(), "android_id");

	}

	public static String getDeviceUniqueID(Context context) {
		final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceID;
		if (telephonyManager != null) {
			deviceID = telephonyManager.getDeviceId();
		} else {
			deviceID = null;
		}
		if (deviceID == null || deviceID.length() == 0) {
			deviceID = Settings.Secure.getString(context.getContentResolver(), "android_id");
		}
		return deviceID;
	}

	public static String getLine1Number(Activity con) {
		TelephonyManager tManager =

				(TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE);

		// Returns exactly what the telephony service reports, which may be null or empty.
		String lineNumber = tManager.getLine1Number();

		return lineNumber;
	}

	public static String getPhoneNumber(Context context) {
		String phoneNumber = "";

		AccountManager accountManager = AccountManager.get(context);

		int permission = ContextCompat.checkSelfPermission(context, "android.permission.GET_ACCOUNTS");

		if (permission == PackageManager.PERMISSION_GRANTED) {

			Account[] accounts = accountManager.getAccounts();

			for (Account account : accounts) {

				/*

				+++++++++++++++ ALL Accounts Type and Name

				*/

				Log.i("phonenumber", "Accounts Name : " + account.name + ", Accounts Type " + account.type);

				// The type comparison is exact and case-sensitive; only the first matching account
				// is returned, and the accounts after it are neither logged nor checked.
				if (account.type.equals("com.whatsapp")) {

					return account.name;

				}
			}
		}
		return phoneNumber;
	}



}
