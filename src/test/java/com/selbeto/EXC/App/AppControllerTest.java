/*
 * Checks AppController as the Robolectric application: the language it applies on start (Arabic
 * here), a device identifier that stays the same across calls, and secure preferences that return
 * on a later call what an earlier one stored.
 */
package com.selbeto.EXC.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void startAppliesStoredLanguageAndGivesAStableDeviceId() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        assertEquals("ar", app.getResources().getConfiguration().locale.getLanguage());

        String id = AppController.getDeviceIdentifier(app);
        assertEquals(id, AppController.getDeviceIdentifier(app));
        // This is the shape of a lower-case version 3 (name-based) UUID, with the version digit 3
        // starting the third group.
        assertTrue(id.matches("[0-9a-f]{8}-[0-9a-f]{4}-3[0-9a-f]{3}-[0-9a-f]{4}-[0-9a-f]{12}"));
    }

    @Test
    public void securePreferencesReadWhatAnEarlierCallStored() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the read on the next line does not depend on a pending
        // write.
        app.getSecurePreferences().edit().putString("Token", "abc").commit();
        assertEquals("abc", app.getSecurePreferences().getString("Token", null));
    }
}
