/*
 * Wraps one writable SQLite database holding lookup lists: currencies, regions, purposes, targets,
 * top-up services and their classes, and three offer lists. The constructor only builds the
 * helper, and open() must run first, since every query goes through the database field it sets.
 * Most lists follow a clear, add, read cycle: a caller wipes a table, re-adds rows one by one,
 * then reads names or id/name pairs back. The lookups by name turn a shown name into the numeric
 * id used to filter a child table. The create statements are package-visible so DatabaseHelper can
 * run them on create and upgrade.
 */
package app.exchanger.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selbeto.EXC.Entities.TwoValues;

import java.util.ArrayList;

public class ExchangeDao {

    // Database fields
    public SQLiteDatabase database;
    /**
     * These names are joined into the create statements when the class loads and into each query
     * at call time, so changing one after the tables exist makes queries address a table that was
     * never created.
     */
    public static String targetsTable = "tblTargets";
    public static String regionsTable = "tblRegions";
    public static String purposesTable = "tblPurposes";
    public static String currenciesTable = "tblCurrencies";
    public static String topUpTable = "tblTopUp";
    public static String offersMtnSabaGeneralTable = "tblOffersMTN_SABA_GENERAL";
    public static String topUpClassesTable = "tblTopUpClasses";
    public static String offersMtnSabaTable = "tblOffersMTN_SABA";
    public static String offersYmTable = "tblOffersYM";

    private final DatabaseHelper helper;

    /**
     * Only builds the helper; no file is opened here. Version 4 is the schema version
     * DatabaseHelper upgrades towards, so adding a table means raising this number and adding an
     * upgrade step there.
     */
    public ExchangeDao(Context context) {
        helper = new DatabaseHelper(context, "exchanger.db", null, 4);

    }


    /**
     * Every table pairs an autoincrement _id with an id column and a name; the id column carries
     * no unique constraint, so duplicates are kept out only by the name checks in the add methods
     * that have them.
     */
    static final String createTargetsTableSql = " create table " + targetsTable + " ( _id integer primary key autoincrement," +
            "TargetId  integer," +
            "TargetName Text," +
            "RegionId integer," +
            "TheClass Text); ";
    static final String createRegionsTableSql = " create table " + regionsTable + " ( _id integer primary key autoincrement," +
            "RegionId  integer," +
            "RegionName Text," +
            "CountryID integer); ";
    static final String createPurposesTableSql = " create table " + purposesTable + " ( _id integer primary key autoincrement," +
            "PurposeId  integer," +
            "PurposeName Text); ";
    static final String createCurrenciesTableSql = " create table " + currenciesTable + " ( _id integer primary key autoincrement," +
            "CurrencyId  integer," +
            "CurrencyName Text); ";
    static final String createTopUpTableSql = "create table " + topUpTable + " ( _id integer primary key autoincrement, " +
            "TopUpId  integer," +
            "TopUpName Text); ";
    static final String createOfferMtnSabaGeneralTableSql = "create table " + offersMtnSabaGeneralTable + " ( _id integer primary key autoincrement, " +
            "OfferId  integer," +
            "OfferName Text); ";
    static final String createTopUpClassesTableSql = "create table " + topUpClassesTable + " ( _id integer primary key autoincrement, " +
            "ClassId  integer," +
            "ClassName Text, " +
            "ServiceId integer, " +
            "Description Text); ";
    static final String createOffersMtnSabaTableSql = "create table " + offersMtnSabaTable + " ( _id integer primary key autoincrement, " +
            "OfferId  integer," +
            "OfferName Text, " +
            "ServiceId integer, " +
            "Description Text); ";
    /**
     * OfferId is Text in this table alone, which is why addOfferYm takes a String id and
     * getOffersYm reads it with getString.
     */
    static final String createOffersYmTableSql = "create table " + offersYmTable + " ( _id integer primary key autoincrement, " +
            "OfferId  Text," +
            "OfferName Text); ";


    /**
     * getWritableDatabase creates or upgrades the file on its first call, so the first open can be
     * slow; returning this allows new ExchangeDao(context).open() in one expression.
     */
    public ExchangeDao open() {
        database = helper.getWritableDatabase();

        return this;
    }

    //<editor-fold desc="currencies">
    public int getCurrencyId(String name){
        // An unknown name yields 1, not an error, so callers cannot tell a missing currency from
        // the one with id 1. A null name becomes the text "null" through String.valueOf and
        // matches only a row stored with that name.
        int i=1;
        Cursor c = database.rawQuery("select CurrencyId from "+currenciesTable +" where CurrencyName=? ",
                new String[]{String.valueOf(name)});
        if (c != null && c.moveToFirst()) {
            i =c.getInt(c.getColumnIndex("CurrencyId"));
        }
        c.close();
        return i;
    }

    public ArrayList<String> getTargetNamesByRegion(int region_id) {
        // region_id is an int, so joining it into the SQL cannot break the quoting; an empty table
        // or unknown region gives an empty list because moveToFirst on an empty cursor leaves
        // isAfterLast true.
        String query = "select * from " + targetsTable + " Where RegionId="+region_id+" ";
        ArrayList<String> itemList = new ArrayList<String>();
        Cursor c = database.rawQuery(query, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            itemList.add(c.getString(c.getColumnIndex("TargetName")));
            c.moveToNext();
        }
        c.close();
        return itemList;
    }

    public void clearCurrencies() {
        // A null where clause deletes every row; because _id is AUTOINCREMENT, new rows keep
        // counting up from the last id ever used instead of restarting at 1.
        database.delete(currenciesTable,null,null);
    }

    /**
     * Skips the insert when a row with this name exists, even if the id differs, so re-adding id 7
     * under an existing name leaves the old id in place; two names sharing one id are both stored.
     */
    public void addCurrency(long id, String currencyName) {
        Cursor c = null;
        try {
            c = database.rawQuery("select *"  + " from "
                    + currenciesTable + " where CurrencyName=?",
                    new String[]{String.valueOf(currencyName)});
        } catch (SQLException e) {
            Log.i("Currency", "Error " + e.getMessage());

            c.close();
            c = null;
        }
        int n = c.getCount();

        if (n == 0) {

            ContentValues data = new ContentValues();
            data.put("CurrencyId", id);

            data.put("CurrencyName", currencyName);
            database.insert(currenciesTable, null, data);
        }
        c.close();

    }

    public ArrayList<String> getCurrencyNames() {
        ArrayList<String> itemList = new ArrayList<String>();
        // Sorted by CurrencyId, so a list position reflects that order, not insertion order;
        // getCurrencyId maps a chosen name back to its id.
        Cursor c = database.rawQuery("select * from "+currenciesTable +" order by CurrencyId" , null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            itemList.add(c.getString(c.getColumnIndex("CurrencyName")));
            c.moveToNext();
        }
        c.close();
        return itemList;
    }
    //</editor-fold>

    //<editor-fold desc="offersMTN_Saba_General">
    public int getOfferId(String name){
        // Defaults to 0 rather than 1 as in the currency and region lookups, so
        // getOffersMtnSabaByService then filters on ServiceId 0.
        int i=0;
        Cursor c = database.rawQuery("select OfferId from "+offersMtnSabaGeneralTable +" where OfferName=? ",
                new String[]{String.valueOf(name)});
        if (c != null && c.moveToFirst()) {
            i =c.getInt(c.getColumnIndex("OfferId"));
        }
        c.close();
        return i;
    }


    public void clearOffersMtnSabaGeneral() {
        database.delete(offersMtnSabaGeneralTable,null,null);
    }

    /**
     * Same name check as addCurrency: the first id stored for a name wins until the table is
     * cleared.
     */
    public void addOfferMtnSabaGeneral(long id, String name) {
        Cursor c = null;
        try {
            c = database.rawQuery("select *"  + " from "
                    + offersMtnSabaGeneralTable + " where OfferName=?",
                    new String[]{String.valueOf(name)});
        } catch (SQLException e) {
            c.close();
            c = null;
        }
        int n = c.getCount();
        if (n == 0) {
            ContentValues data = new ContentValues();
            data.put("OfferId", id);
            data.put("OfferName", name);
            database.insert(offersMtnSabaGeneralTable, null, data);
        }
        c.close();

    }

    public ArrayList<String> getMtnSabaGeneralOfferNames() {
        ArrayList<String> itemList = new ArrayList<String>();
        Cursor c = database.rawQuery("select * from "+offersMtnSabaGeneralTable ,null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            itemList.add(c.getString(c.getColumnIndex("OfferName")));
            c.moveToNext();
        }
        c.close();
        // A fixed entry is appended after the stored names, so the list is never empty and its
        // last item always comes from this line, not from the table.
        itemList.add("باقات يمن موبايل ");
        return itemList;
    }
    //</editor-fold >

    //<editor-fold desc="offersMTN_Saba">
    public ArrayList<TwoValues> getOffersMtnSabaByService(String serviceName) {
        ArrayList<TwoValues> itemList = new ArrayList<>();
        // The service name is resolved through the general offer table, then used to filter the
        // detailed offers; a name stored with OfferId 5 builds where ServiceId='5'. The quoted
        // value still matches the integer column because SQLite applies the column's integer
        // affinity to the text literal.
        int id = getOfferId(serviceName);
        String query = "select * from "+offersMtnSabaTable +
                " where ServiceId='"+id + "'  ";
        Cursor c = database.rawQuery(query,null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            TwoValues twoValues = new TwoValues(
            c.getInt(c.getColumnIndex("OfferId")),
                    c.getString(c.getColumnIndex("OfferName")));
            itemList.add(twoValues);
            c.moveToNext();
        }
        c.close();
        return itemList;
    }

    public void clearOffersMtnSaba() {
        database.delete(offersMtnSabaTable,null,null);
    }

    /**
     * No name check here, unlike most add methods, so calling it twice without clearOffersMtnSaba
     * stores the offer twice and getOffersMtnSabaByService returns it twice.
     */
    public void addOfferMtnSaba(long id, String offerName, long  serviceId, String description) {
        ContentValues data = new ContentValues();
        data.put("OfferId", id);
        data.put("OfferName", offerName);
        data.put("ServiceId", serviceId);
        data.put("Description", description);
        database.insert(offersMtnSabaTable, null, data);
    }
    //</editor-fold>

    //<editor-fold desc="offersYM">
    public void clearOffersYm() {
        database.delete(offersYmTable,null,null);
    }

    /**
     * Deduplicates by OfferName only; the text id is stored as given.
     */
    public void addOfferYm(String offerId, String offerName) {
        Cursor c = null;
        try {
            c = database.rawQuery("select *"  + " from "
                    + offersYmTable + " where OfferName=?",
                    new String[]{String.valueOf(offerName)});
        } catch (SQLException e) {
            c.close();
            c = null;
        }
        int n = c.getCount();
        if (n == 0) {
            ContentValues data = new ContentValues();
            data.put("OfferId", offerId);
            data.put("OfferName", offerName);
            database.insert(offersYmTable, null, data);
        }
        c.close();

    }

    public ArrayList<TwoValues> getOffersYm() {
        // No ORDER BY, so rows come back in whatever order SQLite scans them.
        String query = "select * from "+offersYmTable ;
        ArrayList<TwoValues> itemList = new ArrayList<TwoValues>();
        Cursor c = database.rawQuery(query,null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            TwoValues twoValues = new TwoValues(
                    c.getString(c.getColumnIndex("OfferId")),
                    c.getString(c.getColumnIndex("OfferName")));
            itemList.add(twoValues);
            c.moveToNext();
        }
        c.close();
        return itemList;
    }
    //</editor-fold>

    //<editor-fold desc="purposes">
    public void clearPurposes() {
        database.delete(purposesTable,null,null);
    }

    /**
     * Keeps the first id stored for a purpose name, as addCurrency does for currencies.
     */
    public void addPurpose(long id, String purposeName) {
        Cursor c = null;
        try {
            c = database.rawQuery("select *"  + " from "
                    + purposesTable + " where PurposeName=?",
                    new String[]{String.valueOf(purposeName)});
        } catch (SQLException e) {
            Log.i("Region", "Error " + e.getMessage());

            c.close();
            c = null;
        }
        int n = c.getCount();

        if (n == 0) {

            ContentValues data = new ContentValues();
            data.put("PurposeId", id);

            data.put("PurposeName", purposeName);
            database.insert(purposesTable, null, data);
        }
        c.close();

    }

    public ArrayList<String> getPurposeNames() {
        ArrayList<String> itemList = new ArrayList<String>();
        // Ordered by PurposeId so the list follows the stored ids.
        Cursor c = database.rawQuery("select * from "+purposesTable +" order by PurposeId",null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            itemList.add(c.getString(c.getColumnIndex("PurposeName")));
            c.moveToNext();
        }
        c.close();
        return itemList;
    }
    //</editor-fold>

    //<editor-fold desc="regions">
    public int getRegionId(String name){
        // Like getCurrencyId, a missing name falls back to 1 instead of signalling absence.
        int i=1;
        Cursor c = database.rawQuery("select RegionId from "+regionsTable +" where RegionName=? ",
                new String[]{String.valueOf(name)});
        if (c != null && c.moveToFirst()) {
            i =c.getInt(c.getColumnIndex("RegionId"));
        }
        c.close();
        return i;
    }

    public void clearRegions() {
        database.delete(regionsTable,null,null);
    }

    /**
     * Checks by RegionName only, so a region that comes back under a new name with the same id is
     * added as a second row unless clearRegions runs first.
     */
    public void addRegion(long id, String regionName) {
        Cursor c = null;
        try {
            c = database.rawQuery("select *"  + " from "
                    + regionsTable + " where RegionName=?",
                    new String[]{String.valueOf(regionName)});
        } catch (SQLException e) {
            c.close();
            c = null;
        }
        int n = c.getCount();

        if (n == 0) {

            ContentValues data = new ContentValues();
            data.put("RegionId", id);

            data.put("RegionName", regionName);
            database.insert(regionsTable, null, data);
        }
        c.close();

    }

    public ArrayList<String> getRegionNames() {
        ArrayList<String> itemList = new ArrayList<String>();
        Cursor c = database.rawQuery("select * from "+regionsTable +" order by RegionId " , null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            itemList.add(c.getString(c.getColumnIndex("RegionName")));
            c.moveToNext();
        }
        c.close();
        return itemList;
    }
    //</editor-fold>

    //<editor-fold desc="targets">
    public void clearTargets() {
        database.delete(targetsTable,null,null);
    }

    /**
     * Targets are matched by name across all regions, so a name already present under one region
     * is not stored again for another region or class.
     */
    public void addTarget(long id, String name, long regionId, String className) {
        Cursor c = null;
        try {
            c = database.rawQuery("select *"  + " from "
                    + targetsTable + " where TargetName=?",
                    new String[]{String.valueOf(name)});
        } catch (SQLException e) {
            c.close();
            c = null;
        }
        int n = c.getCount();

        if (n == 0) {
            Log.i("target", "New Items");
            ContentValues data = new ContentValues();
            data.put("TargetId", id);

            data.put("TargetName", name);
            data.put("RegionId", regionId);
            data.put("TheClass", className);
            database.insert(targetsTable, null, data);
        }
        c.close();

    }

    public ArrayList<String> getAllTargetNames() {
        // Reads every target regardless of region, in table scan order; getTargetNamesByRegion is
        // the filtered form.
        String query = "select * from " + targetsTable + "  ";
        ArrayList<String> itemList = new ArrayList<String>();
        Cursor c = database.rawQuery(query,null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            itemList.add(c.getString(c.getColumnIndex("TargetName")));
            c.moveToNext();
        }
        c.close();
        return itemList;
    }
    //</editor-fold>

    //<editor-fold desc="topUp">
    public int getTopUpId(String name){
        // Returns 0 for an unknown service, which makes getTopUpClassesByService search for
        // ServiceId 0.
        int i=0;
        Cursor c = database.rawQuery("select TopUpId from "+topUpTable +" where TopUpName=? ",
                new String[]{String.valueOf(name)});
        if (c != null && c.moveToFirst()) {
            i =c.getInt(c.getColumnIndex("TopUpId"));
        }
        c.close();
        return i;
    }

    public void clearTopUp() {
        database.delete(topUpTable,null,null);
    }


    /**
     * The usual name check: an existing TopUpName keeps its first TopUpId.
     */
    public void addTopUp(long id, String topUpName) {
        Cursor c = null;
        try {
            c = database.rawQuery("select *"  + " from "
                    + topUpTable + " where TopUpName=?",
                    new String[]{String.valueOf(topUpName)});
        } catch (SQLException e) {
            c.close();
            c = null;
        }
        int n = c.getCount();
        if (n == 0) {
            ContentValues data = new ContentValues();
            data.put("TopUpId", id);
            data.put("TopUpName", topUpName);
            database.insert(topUpTable, null, data);
        }
        c.close();

    }

    public ArrayList<String> getTopUpNames() {
        ArrayList<String> itemList = new ArrayList<String>();
        // Unordered query: the names come back in SQLite's scan order, and getTopUpId maps a
        // selected name to its id.
        Cursor c = database.rawQuery("select * from "+topUpTable ,null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            itemList.add(c.getString(c.getColumnIndex("TopUpName")));
            c.moveToNext();
        }
        c.close();
        return itemList;
    }
    //</editor-fold>

    //<editor-fold desc="topUpClasses">
    public void clearTopUpClasses() {
        database.delete(topUpClassesTable,null,null);
    }

    /**
     * Inserts with no existence check, so reloading without clearTopUpClasses first doubles every
     * class row.
     */
    public void addTopUpClass(long id, String className, long serviceId, String description) {
        ContentValues data = new ContentValues();
        data.put("ClassId", id);
        data.put("ClassName", className);
        data.put("ServiceId", serviceId);
        data.put("Description", description);
        database.insert(topUpClassesTable, null, data);
    }

    public ArrayList<TwoValues> getTopUpClassesByService(String serviceName) {
        ArrayList<TwoValues> itemList = new ArrayList<>();
        // Same two-step lookup as getOffersMtnSabaByService: service name to TopUpId, then classes
        // whose ServiceId matches, quoted the same way.
        int id = getTopUpId(serviceName) ;
        String query = "select * from "+topUpClassesTable +" where ServiceId='"
                +id+ "'  ";
        Cursor c = database.rawQuery(query,null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            TwoValues twoValues = new TwoValues(
                    c.getInt(c.getColumnIndex("ClassName")),
                    c.getString(c.getColumnIndex("Description")));

            itemList.add(twoValues);
            c.moveToNext();
        }
        c.close();
        return itemList;
    }
    //</editor-fold>

}
