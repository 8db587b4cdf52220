/*
 * Thin wrapper over one SharedPreferences file opened through the application context. Each
 * getInstance call builds a new wrapper, but the platform returns the same SharedPreferences
 * object for the same name within a process, so all wrappers share one set of values.
 */
package data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.selbeto.EXC.App.AppController;

/**
 * The app's one preference store. Every screen reads and writes its keys here, so a value written
 * by one screen is the value the next one reads.
 */
public class AppPreferences {

    private static final String PREFS_NAME = "exchanger_prefs";
    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        // The application context is used so that a wrapper kept in a field never holds on to an
        // activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null context (AppConfig reads the Port before any screen has set one) falls back to the
     * application.
     */
    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context != null ? context : AppController.getInstance());
    }

    public String getString(String key) {
        // Missing keys read as "", false or 0; for example, getInt("SessionId") before any login
        // gives 0.
        return prefs.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes the file later, so a read right after sees the
        // new value, but a process killed before the write may lose it.
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
