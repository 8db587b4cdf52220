/*
 * Application subclass that registers itself as a static singleton in onCreate and provides shared
 * services: a lazily built Volley queue, retry policies, two encrypted preference stores and a
 * hashed device identifier. onCreate also sets a default font, installs a host verifier and
 * applies the saved language, Arabic unless another is stored, to the app's resources. The device
 * ID hashes the Wi-Fi MAC address and ANDROID_ID with SHA-256 and turns the digest into a UUID
 * string.
 */
package com.selbeto.EXC.App;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.Volley;
import com.securepreferences.SecurePreferences;
import com.tozny.crypto.android.AesCbcWithIntegrity;

import app.network.SslSetup;
import data.local.prefs.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

public class AppController extends Application {

	public static final String packageName = AppController.class.getPackage().getName();
	public static       String appVersion            = "1.0.0";
	public static       String defaultDeviceId       = "0000000000000000";
	public static       String defaultAndroidId      = "0000000000000000";
	public static       String deviceToken           = "";
	private static      AppController instance;
	private             SecurePreferences securePreferences;
	private             RequestQueue    requestQueue;
	private             String          serverPort   = "6668";

	/**
	 * Sets a 5,000 ms timeout with zero retries and a backoff multiplier of 1, so each request
	 * gets a single attempt of up to five seconds.
	 */
	public static DefaultRetryPolicy createTimeoutPolicy() {
		return new  DefaultRetryPolicy(5_000, 0, 1);
	}

	public static String getDeviceIdentifier(Context context) {
		try {
			return computeDeviceId(context);
		} catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
			// Both checked exceptions come from the UTF-8 and SHA-256 lookups, which every Java
			// platform must support, so they are rethrown as unchecked.
			throw new IllegalStateException("Could not determine device identifier", e);
		}
	}

	public static synchronized AppController getInstance() {
		return instance;
	}

	private static String computeDeviceId(Context context) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		// The MAC string is hashed first and ANDROID_ID second; changing the order or the encoding
		// changes every device's ID.
		return toUuidString(sha256Digest(getMacAddress(context), getAndroidId(context)));
	}

	public static RetryPolicy createNoRetryPolicy() {
		return new DefaultRetryPolicy(0, -1, 1);
	}

	private static String getMacAddress(Context context) {
		WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = manager.getConnectionInfo();
		String macAddress = wifiInfo.getMacAddress();
		return macAddress == null ? "000000000000" : macAddress;
	}

	private static String getAndroidId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
		return androidId == null ? defaultAndroidId : androidId;
	}

	private static byte[] sha256Digest(String macAddress, String androidId) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		digest.reset();
		digest.update(macAddress.getBytes("UTF-8"));
		digest.update(androidId.getBytes("UTF-8"));
		return digest.digest();
	}

	private static String toUuidString(byte[] digest) {
		// nameUUIDFromBytes hashes the 32-byte digest again with MD5 into a version-3 UUID, a
		// 36-character string of hex groups sized 8-4-4-4-12.
		return UUID.nameUUIDFromBytes(digest).toString().toLowerCase();
	}

	private RequestQueue getRequestQueue() {

		// The queue is built from the application context, so it outlives any single activity.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());


		}
		return requestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {

		// A null or empty tag falls back to "TestFB", so cancelRequests("TestFB") also cancels
		// untagged requests.
		req.setTag(TextUtils.isEmpty(tag) ? "TestFB" : tag);
		getRequestQueue().add(req);

		// Sets a process-wide system property on every call, which turns off HTTP keep-alive for
		// connections opened afterwards.
		System.setProperty("http.keepAlive", "false");
	}

	public void cancelRequests(Object tag) {
		if (requestQueue != null) {
			requestQueue.cancelAll(tag);
		}
	}

	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed here, before onCreate, so classes in secondary dex files can
		// be loaded.
		MultiDex.install(this);
	}

	public SharedPreferences getAppPreferences() {
		if (securePreferences == null) {
			// Cached in a field and backed by my_prefs.xml, a different file from the
			// my_prefs_2000.xml used by getSecurePreferences.
			securePreferences = new SecurePreferences(this, "", "my_prefs.xml");
			SecurePreferences.setLoggingEnabled(true);
		}
		return securePreferences;
	}

	public SharedPreferences getSecurePreferences() {
		try {
			// A new instance is built on every call, with the salt made and stored by the first one,
			// so each call derives the same key. Returns null on GeneralSecurityException, so
			// callers must check for null.
			String salt = AppPreferences.getInstance(this).getString("SecurePrefsSalt");
			if (salt.isEmpty()) {
				salt = AesCbcWithIntegrity.saltString(AesCbcWithIntegrity.generateSalt());
				AppPreferences.getInstance(this).putString("SecurePrefsSalt", salt);
			}
			// The key comes from Build.SERIAL, the stored salt and 1000 iterations. Changing any
			// of these gives a different key, and values already written can no longer be read
			// back.
			AesCbcWithIntegrity.SecretKeys key = AesCbcWithIntegrity.generateKeyFromPassword(Build.SERIAL, salt, 1000);
			return new SecurePreferences(this, key, "my_prefs_2000.xml");
		} catch (GeneralSecurityException e) {
			Log.e("TestFB", "Failed to create custom key for SecurePreferences", e);
			return null;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first so that getInstance, and ActiveUserStore.getPrefs through it, work for
		// code that runs later.
		instance = this;

		FontsOverride.setDefaultFont(getApplicationContext(), "SERIF", "fonts/NeoSansArabic.ttf");
		SslSetup.installHostVerifier();

		String lang = AppPreferences.getInstance(getApplicationContext()).getString("LANG", "ar");
		Locale appLoc = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = appLoc;
		res.updateConfiguration(conf, dm);

	}
}
