/*
 * Creates and migrates the app's local SQLite schema by running the table definitions that
 * ExchangeDao holds as strings. A new database gets all nine tables in onCreate. An existing file
 * at a lower version goes through onUpgrade instead, where each step creates, inside its own
 * transaction, the tables its old version lacks.
 */
package app.exchanger.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * ExchangeDao passes the file name and the current schema version; a stored version below it
     * makes the platform call onUpgrade on the next open.
     */
    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs only when the database file does not exist yet, so a table added here must also be
     * created by an upgrade step or existing installs will never get it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ExchangeDao.createTargetsTableSql);
        db.execSQL(ExchangeDao.createRegionsTableSql);
        db.execSQL(ExchangeDao.createPurposesTableSql);
        db.execSQL(ExchangeDao.createCurrenciesTableSql);
        db.execSQL(ExchangeDao.createTopUpTableSql);
        db.execSQL(ExchangeDao.createOffersMtnSabaTableSql);
        db.execSQL(ExchangeDao.createOfferMtnSabaGeneralTableSql);
        db.execSQL(ExchangeDao.createOffersYmTableSql);
        db.execSQL(ExchangeDao.createTopUpClassesTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The upgrade steps chain into the later ones; a failing step is logged and rethrown, so
        // the open fails and the whole upgrade rolls back.
        if (oldVersion < newVersion) {
            // oldVersion never changes, so at most one branch runs: from 1 the top-up classes and
            // then the three offer tables are made, from 2 only the offer tables, from 3 only the
            // YM offer table.
            if (oldVersion == 1) {
                db = upgradeTopUpClasses(db);
            }
            if (oldVersion == 2) {
                db = upgradeOffers(db);
            }
            if (oldVersion == 3) {
                db = upgradeYmOffers(db);
            }

        }

    }

    private SQLiteDatabase upgradeTopUpClasses(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.execSQL(ExchangeDao.createTopUpClassesTableSql);

            db.setTransactionSuccessful();
        } catch (Exception exp) {
            Log.w("error:", "onUpgrade failed");
            throw exp;
        } finally {
            db.endTransaction();
        }
        // The next step opens its own transaction, which can only begin once this one has ended.
        db = upgradeOffers(db);

        return db;
    }

    private SQLiteDatabase upgradeOffers(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.execSQL(ExchangeDao.createOfferMtnSabaGeneralTableSql);
            db.execSQL(ExchangeDao.createOffersMtnSabaTableSql);
            db.execSQL(ExchangeDao.createOffersYmTableSql);
            db.setTransactionSuccessful();
        } catch (Exception exp) {
            Log.w("error:", "onUpgrade failed");
            throw exp;
        } finally {
            db.endTransaction();
        }

        return db;
    }

    private SQLiteDatabase upgradeYmOffers(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            db.execSQL(ExchangeDao.createOffersYmTableSql);
            db.setTransactionSuccessful();
        } catch (Exception exp) {
            Log.w("error:", "onUpgrade failed");
            throw exp;
        } finally {
            db.endTransaction();
        }

        return db;
    }

}
