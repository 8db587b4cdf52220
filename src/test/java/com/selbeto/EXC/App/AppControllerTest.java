package com.selbeto.EXC.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selbeto.EXC.Entities.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.local.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void startAppliesStoredLanguageAndGivesAStableDeviceId() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        assertEquals("ar", app.getResources().getConfiguration().locale.getLanguage());

        String id = AppController.getDeviceIdentifier(app);
        assertEquals(id, AppController.getDeviceIdentifier(app));
        assertTrue(id.matches("[0-9a-f]{8}-[0-9a-f]{4}-3[0-9a-f]{3}-[0-9a-f]{4}-[0-9a-f]{12}"));
    }

    @Test
    public void activeUserAndPreferencesSurviveAcrossReaders() {
        User user = new User();
        user.setSessionId(41);
        ActiveUserStore.setActiveUser(user);
        assertEquals(41, ActiveUserStore.getActiveUser().getSessionId());
        ActiveUserStore.setActiveUser(null);
        assertNull(ActiveUserStore.getActiveUser());

        // one store: what a screen writes through one caller is what another reads
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putInt("SessionId", 7);
        assertEquals(7, AppPreferences.getInstance(null).getInt("SessionId"));
    }
}
