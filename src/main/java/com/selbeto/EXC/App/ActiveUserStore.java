/*
 * Keeps the signed-in User and a version-checked flag in the app's private SharedPreferences, and
 * caches the user in a static field. getActiveUser returns the cache when it is set and only
 * parses the stored JSON with Gson when it is not. setActiveUser updates the cache and the stored
 * JSON together. getPrefs opens the file lazily through AppController.getInstance(), so these
 * methods need the application's onCreate to have run first.
 */
package com.selbeto.EXC.App;

import android.content.Context;
import android.content.SharedPreferences;

import app.network.GsonHolder;

import com.selbeto.EXC.Entities.User;

public class ActiveUserStore {

	private static User activeUser = null;
	private static SharedPreferences prefs;

	public static User getActiveUser() {
		if (activeUser != null) return activeUser;

		String userJson = getPrefs().getString("pref_active_user", "");
		// Gson writes a null user as the text "null", so a user cleared with setActiveUser(null)
		// reads back as no user, the same as a missing entry.
		if (userJson.isEmpty() || "null".equals(userJson)) return null;
		activeUser = GsonHolder.getGson().fromJson(userJson, User.class);
		return activeUser;
	}

	public static void setActiveUser(User user) {
		activeUser = user;
		String userJson = GsonHolder.getGson().toJson(activeUser);
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString("pref_active_user", userJson);
		editor.apply();
	}

	public static void setVersionChecked(boolean versionChecked) {
		putBooleanPref("pref_version", versionChecked);
	}

	private static boolean putBooleanPref(String prefName, boolean prefValue) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean(prefName, prefValue);
		// commit writes synchronously and returns whether the write succeeded, while setActiveUser
		// uses apply, which writes in the background; setVersionChecked ignores the result.
		return editor.commit();
	}

	public static SharedPreferences getPrefs() {
		if (prefs == null) {
			AppController appController = AppController.getInstance();
			prefs = appController.getSharedPreferences(AppController.packageName, Context.MODE_PRIVATE);
		}
		return prefs;
	}

	public static boolean isVersionChecked() {
		return getPrefs().getBoolean("pref_version", false);
	}


}
