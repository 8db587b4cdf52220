/*
 * Checks ExchangeDao against the Robolectric application's database: duplicate inserts, the
 * fallbacks for unknown names, and the upgrade of older database files to version 4. Each test
 * opens its own dao; the upgrade test builds the old file by hand before the dao first opens it.
 */
package app.exchanger.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExchangeDaoTest {

    @Test
    public void aRepeatedNameIsStoredOnce() {
        ExchangeDao dao = new ExchangeDao(RuntimeEnvironment.getApplication()).open();
        dao.addRegion(4, "صنعاء");
        dao.addRegion(4, "صنعاء");
        // The second identical insert adds no row, so the names list holds a single entry.
        assertEquals(Arrays.asList("صنعاء"), dao.getRegionNames());
    }

    @Test
    public void namesNotInTheTablesGiveTheDefaults() {
        ExchangeDao dao = new ExchangeDao(RuntimeEnvironment.getApplication()).open();
        // Names absent from the tables map to id 1, and lookups by an unknown service give empty
        // lists rather than null.
        assertEquals(1, dao.getCurrencyId("دينار"));
        assertEquals(1, dao.getRegionId("عدن"));
        assertTrue(dao.getOffersMtnSabaByService("باقات واي").isEmpty());
        assertTrue(dao.getTopUpClassesByService("واي").isEmpty());
    }

    @Test
    public void databasesOfVersionOneAndThreeGetTheTablesTheyLack() {
        Context app = RuntimeEnvironment.getApplication();
        // A version-1 file with only the first five tables: opening it must add the top-up class
        // and offer tables, or the inserts below would fail.
        olderDatabase(app, 1, ExchangeDao.createTargetsTableSql, ExchangeDao.createRegionsTableSql,
                ExchangeDao.createPurposesTableSql, ExchangeDao.createCurrenciesTableSql, ExchangeDao.createTopUpTableSql);
        ExchangeDao dao = new ExchangeDao(app).open();
        dao.addTopUpClass(1, "100", 2, "كرت 100 وحدة");
        dao.addOfferMtnSabaGeneral(1, "باقات ام تي ان");
        dao.addOfferMtnSaba(1, "فورجي الأسبوعية", 1, "5 جيجا");
        dao.addOfferYm("6001", "مزايا الشهرية");
        assertEquals(1, dao.getOffersMtnSabaByService("باقات ام تي ان").size());
        // Opening raised the stored version to 4, so a later open does not run the upgrade again.
        assertEquals(4, dao.database.getVersion());
        // Closed so the file can be deleted and rebuilt for the version-3 case.
        dao.database.close();

        app.deleteDatabase("exchanger.db");
        // Version 3 already has every table except the one addOfferYm writes to, so that table is
        // the only one that must be added on open.
        olderDatabase(app, 3, ExchangeDao.createTargetsTableSql, ExchangeDao.createRegionsTableSql,
                ExchangeDao.createPurposesTableSql, ExchangeDao.createCurrenciesTableSql, ExchangeDao.createTopUpTableSql,
                ExchangeDao.createTopUpClassesTableSql, ExchangeDao.createOfferMtnSabaGeneralTableSql, ExchangeDao.createOffersMtnSabaTableSql);
        dao = new ExchangeDao(app).open();
        dao.addOfferYm("6001", "مزايا الشهرية");
        assertEquals(1, dao.getOffersYm().size());
        assertEquals(4, dao.database.getVersion());
    }

    /**
     * Writes exchanger.db directly with the given create statements and stamps its user version,
     * so ExchangeDao finds an existing older database instead of making a new one.
     */
    private static void olderDatabase(Context app, int version, String... tables) {
        SQLiteDatabase db = app.openOrCreateDatabase("exchanger.db", Context.MODE_PRIVATE, null);
        for (String sql : tables) {
            db.execSQL(sql);
        }
        db.setVersion(version);
        db.close();
    }
}
