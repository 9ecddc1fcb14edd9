/*
 * Keeps the push agent's configuration in one SQLite row with ID 1, and converts between that row
 * and a PushConfig. Only the fields whose bits are set in the config's flags mask are read or
 * written. DatabaseHelper creates the table on first open and seeds the row with built-in
 * defaults. getConfig reads the row through loadFromCursor, and saveConfig merges the flagged
 * fields with the stored ones through fillValues before inserting or updating. Both public methods
 * lock on the DatabaseHelper class, so calls through any instance in the process run one at a
 * time, and each call opens and closes the database itself.
 */
package com.yahoo.platform.mobile.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

/**
 * The persistent storage for Push Agent configuration data.
 * <p>
 * A database table named "yahoosnpTable" is created to store the configuration
 * data.   Each configuration value is stored in a separate column of a single
 * row with ID 1.
 * </p>
 */
public final class ConfigStore
{
    /**
     * Package-visible and not final, like defaultSaveLog and defaultStatusQuery, so a value
     * assigned elsewhere in the package is what later default fills use, including the row seeded
     * when the table is created.
     */
    static String defaultCfgServerUrl =
            "https://android.register.push.mobile.example:443/config/";
    /**
     * Used by both fillValues and loadFromCursor whenever no stored row is available to copy from.
     */
    private static String defaultRegUrl =
            "https://android.register.push.mobile.example:443/reg/device/";
    static int defaultSaveLog = 0;
    static int defaultStatusQuery = 0;

    /**
     * SQLiteOpenHelper opens no file until getReadableDatabase or getWritableDatabase is called,
     * so constructing a ConfigStore does no disk access.
     */
    private DatabaseHelper dbHelper;
    
    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context)
        {
            // Version 1 of conf.db; raising this number makes onUpgrade drop and rebuild the table
            // the next time the database is opened.
            super(context, "conf.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // The column order here fixes the cursor indices read by fillValues and
            // loadFromCursor, because both queries use a null projection and get every column in
            // table order; the trailing index comments must stay in step with every getX(n) call.
            String sql = "CREATE TABLE IF NOT EXISTS yahoosnpTable " +
                "(ID INTEGER PRIMARY KEY, " +     // 0
                "deviceID TEXT, " +               // 1
                "regURL TEXT, " +                 // 2
                "subURL TEXT, " +                 // 3
                "notifSVRIP TEXT, " +             // 4
                "notifPort INTEGER, " +           // 5
                "keepAlive INTEGER, " +           // 6
                "conRetry INTEGER, " +            // 7
                "conRetryCount INTEGER, " +       // 8
                "serviceCheck INTEGER, " +        // 9
                "serviceRetry INTEGER, " +        // 10
                "getDevIDRetry INTEGER, " +       // 11
                "getDevIDRetryCount INTEGER, " +  // 12
                "isFirstRun INTEGER, " +          // 13
                "IfSaveLog INTEGER, " +           // 14
                "httpConTimeout INTEGER, " +      // 15
                "httpSoTimeout INTEGER, " +       // 16
                "ifRspStatusQuery INTEGER, " +    // 17
                "notifSvrIsSSL INTEGER, " +       // 18
                "cfgTimestamp INTEGER, " +        // 19
                "cfgValidPeriod INTEGER, " +      // 20
                "cfgServer TEXT, " +              // 21
                "getCfgRetry INTEGER, " +         // 22
                "getCfgRetryCount INTEGER, " +    // 23
                "latestMsgID INTEGER, " +         // 24
                "transactionTimeout INTEGER" +    // 25
                ");";
            db.execSQL(sql);

            // A flags mask of -1 has every bit set, so loadFromCursor with no cursor loads every
            // built-in default into dftCfg, and fillValues then takes every column from it, giving
            // a complete default row.
            PushConfig dftCfg = new PushConfig(-1);
            ContentValues values = new ContentValues();
            values.put("ID", 1);
            ConfigStore.loadFromCursor(dftCfg, null);
            ConfigStore.fillValues(values, null, dftCfg);
            // Seeds the single row with ID 1 that getConfig and saveConfig look up.
            db.insert("yahoosnpTable", null, values);

            if (Logger.level <= Log.INFO) {
                Logger.logInfo("SNPConfig", "onCreate() - cmd : " + sql);
                Logger.logInfo("SNPConfig", "onCreate() - DEFAULT_REGURL: "
                        + values.getAsString("regURL"));
                Logger.logInfo("SNPConfig", "onCreate() - DEFAULT_CFGSERVER: "
                        + values.getAsString("cfgServer"));
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            if (Logger.level <= Log.WARN) {
                Logger.logWarn("SNPConfig", "Upgrading database from version " 
                        + oldVersion + " to " + newVersion
                        + ", which will destroy all old data");
            }
            // All stored configuration is lost; onCreate then reseeds the row with defaults
            // instead of carrying old values over.
            db.execSQL("DROP TABLE IF EXISTS yahoosnpTable");
            onCreate(db);
        }
    }

    // Each column takes the config's value when its flag bit is set,
    // otherwise the stored value, or the built-in default without a cursor.
    private static void fillValues(ContentValues values, Cursor cursor,
            PushConfig tmp)
    {
        // Example: with only CFG_INFO_KEEP_ALIVE set and a stored row, keepAlive takes
        // tmp.keepAlive and every other column is copied back from the cursor, so a save leaves
        // them as they were.
        int flags = tmp.flags;
        values.put("deviceID", (flags & PushConfig.CFG_INFO_LABEL) == 0 ?
                (cursor != null ? cursor.getString(1) : null) :
                tmp.label);

        values.put("regURL", (flags & PushConfig.CFG_INFO_REG_URL) == 0 ?
                (cursor != null ? cursor.getString(2) : defaultRegUrl) :
                tmp.regUrl);

        values.put("subURL", (flags & PushConfig.CFG_INFO_SUB_URL) == 0 ?
                (cursor != null ? cursor.getString(3) :
                    "https://android.register.push.mobile.example:443/reg/app/") :
                tmp.subUrl);

        // Server address and port share one flag bit, so they are always written together; the
        // retry interval and count pairs below work the same way.
        if ((flags & PushConfig.CFG_INFO_NOTIF_SERVER) == 0) {
            values.put("notifSVRIP", cursor != null ? cursor.getString(4) :
                "android.connector.push.mobile.example");
            values.put("notifPort", cursor != null ? cursor.getInt(5) :
                8996);
        } else {
            values.put("notifSVRIP", tmp.notifServerIp);
            values.put("notifPort", tmp.notifPort);
        }

        values.put("keepAlive", (flags & PushConfig.CFG_INFO_KEEP_ALIVE) == 0 ?
                (cursor != null ? cursor.getLong(6) :
                    900000L) :
                tmp.keepAlive);

        if ((flags & PushConfig.CFG_INFO_CON_RETRY) == 0) {
            values.put("conRetry", (cursor != null ? cursor.getLong(7) :
                        5000L));
            values.put("conRetryCount", cursor != null ? cursor.getInt(8) :
                10);
        } else {
            values.put("conRetry", tmp.connRetryInterval);
            values.put("conRetryCount", tmp.connRetryCount);
        }

        values.put("serviceCheck", (flags & PushConfig.CFG_INFO_SERVICE_CHECK) == 0 ?
                (cursor != null ? cursor.getLong(9) :
                    1800000L) :
                tmp.serviceCheckInterval);

        values.put("serviceRetry", (flags & PushConfig.CFG_INFO_SERVICE_RETRY) == 0 ?
                (cursor != null ? cursor.getLong(10) :
                    10000L) :
                tmp.serviceRetryInterval);

        if ((flags & PushConfig.CFG_INFO_GET_DEV_ID) == 0) {
            values.put("getDevIDRetry", 
                    (cursor != null ? cursor.getLong(11) :
                     10000L));
            values.put("getDevIDRetryCount", cursor != null ? cursor.getInt(12) :
                10);
        } else {
            values.put("getDevIDRetry", tmp.getDevIdRetryInterval);
            values.put("getDevIDRetryCount", tmp.getDevIdRetryCount);
        }

        // The isFirstRun column holds the notification-enabled setting; its default of 1 is read
        // back by loadFromCursor as enabled.
        if ((flags & PushConfig.CFG_INFO_NOTIF_ENABLED) == 0) {
            values.put("isFirstRun", cursor != null ? cursor.getInt(13) : 1);
        } else {
            values.put("isFirstRun", tmp.notifEnabled);
        }

        if ((flags & PushConfig.CFG_INFO_IF_SAVE_LOG) == 0) {
            values.put("IfSaveLog", cursor != null ? cursor.getInt(14) : ConfigStore.defaultSaveLog);
        } else {
            values.put("IfSaveLog", tmp.ifSaveLog);
        }

        values.put("httpConTimeout", (flags & PushConfig.CFG_INFO_HTTP_CON_TIMEOUT) == 0 ?
                (cursor != null ? cursor.getInt(15) :
                    30000) :
                tmp.httpConTimeout);

        values.put("httpSoTimeout", (flags & PushConfig.CFG_INFO_HTTP_SO_TIMEOUT) == 0 ?
                (cursor != null ? cursor.getInt(16) :
                 30000) :
                tmp.httpSoTimeout);

        // Bit 0x4000 controls the ifRspStatusQuery column, whose value is carried in the config's
        // reserved1 field.
        if ((flags & 0x4000) == 0) {
            values.put("ifRspStatusQuery", cursor != null ? cursor.getInt(17) :
                ConfigStore.defaultStatusQuery);
        } else {
            values.put("ifRspStatusQuery", tmp.reserved1);
        }

        if ((flags & PushConfig.CFG_INFO_NOTIF_SVR_IS_SSL) == 0) {
            values.put("notifSvrIsSSL", cursor != null ? cursor.getInt(18) : 1);
        } else {
            values.put("notifSvrIsSSL", tmp.notifSvrIsSsl);
        }

        // The cfgTimestamp column holds the config's retryDelay under the RETRY_DELAY bit, with 0
        // as the default.
        values.put("cfgTimestamp", (flags & PushConfig.CFG_INFO_RETRY_DELAY) == 0 ?
                (cursor != null ? cursor.getLong(19) : 0) :
                tmp.retryDelay);

        values.put("cfgValidPeriod", (flags & PushConfig.CFG_INFO_VALID_PERIOD) == 0 ?
                (cursor != null ? cursor.getInt(20) :
                 1440) :
                tmp.cfgValidPeriod);

        values.put("cfgServer", (flags & PushConfig.CFG_INFO_CFG_SERVER) == 0 ?
                (cursor != null ? cursor.getString(21) :
                    ConfigStore.defaultCfgServerUrl) :
                tmp.cfgServer);

        if ((flags & PushConfig.CFG_INFO_CFG_RETRY) == 0) {
            values.put("getCfgRetry", cursor != null ? cursor.getLong(22) :
                5000L);
            values.put("getCfgRetryCount", cursor != null ? cursor.getInt(23) :
                3);
        } else {
            values.put("getCfgRetry", tmp.getCfgRetryInterval);
            values.put("getCfgRetryCount", tmp.getCfgRetryCount);
        }

        // The latestMsgID column is carried in the config's reserved2 field.
        values.put("latestMsgID", (flags & PushConfig.CFG_INFO_RESERVED2) == 0 ?
                (cursor != null ? cursor.getInt(24) : 0) :
                tmp.reserved2);

        values.put("transactionTimeout", (flags & PushConfig.CFG_INFO_TRANSACTION_TIMEOUT) == 0 ?
                (cursor != null ? cursor.getInt(25) :
                 2) :
                tmp.transactionTimeout);
    }

    // Loads every field whose flag bit is set from the cursor, or from the
    // built-in defaults when there is no cursor.
    private static void loadFromCursor(PushConfig tmp, Cursor cursor) {
        // Fields whose bit is clear are never touched, so they keep whatever the PushConfig
        // constructor gave them.
        int flags = tmp.flags;
        if ((flags & PushConfig.CFG_INFO_LABEL) != 0)
        {
            tmp.setLabel(cursor != null ? cursor.getString(1) : null);
        }
        if ((flags & PushConfig.CFG_INFO_REG_URL) != 0)
        {
            tmp.setRegUrl(cursor != null ? cursor.getString(2) : ConfigStore.defaultRegUrl);
        }
        if ((flags & PushConfig.CFG_INFO_SUB_URL) != 0)
        {
            tmp.setSubUrl(cursor != null ? cursor.getString(3) : "https://android.register.push.mobile.example:443/reg/app/");
        }
        if ((flags & PushConfig.CFG_INFO_NOTIF_SERVER) != 0)
        {
            tmp.setNotifServer(cursor != null ? cursor.getString(4) :
                    "android.connector.push.mobile.example", cursor != null ? cursor.getInt(5) :
                    8996);
        }
        if ((flags & PushConfig.CFG_INFO_KEEP_ALIVE) != 0)
        {
            tmp.setKeepAlive(cursor != null ? cursor.getLong(6) :
                    900000L);
        }
        if ((flags & PushConfig.CFG_INFO_CON_RETRY) != 0)
        {
            tmp.setConnRetry(cursor != null ? cursor.getLong(7) :
                    5000L, cursor != null ? cursor.getInt(8) :
                    10);
        }
        if ((flags & PushConfig.CFG_INFO_SERVICE_CHECK) != 0)
        {
            tmp.setServiceCheck(cursor != null ? cursor.getLong(9) :
                1800000L);
        }
        if ((flags & PushConfig.CFG_INFO_SERVICE_RETRY) != 0)
        {
            tmp.setServiceRetry(cursor != null ? cursor.getLong(10) :
                10000L);
        }
        if ((flags & PushConfig.CFG_INFO_GET_DEV_ID) != 0)
        {
            tmp.setGetDevIdRetry(cursor != null ? cursor.getLong(11) :
                    10000L,
                    cursor != null ? cursor.getInt(12) :
                    10);
        }
        if ((flags & PushConfig.CFG_INFO_NOTIF_ENABLED) != 0)
        {
            // Only a stored 1 counts as enabled, and the same holds for IfSaveLog; the
            // status-query and SSL columns count any non-zero value as true.
            tmp.setNotifEnabled((cursor != null ? cursor.getInt(13) : 1) == 1);
        }
        if ((flags & PushConfig.CFG_INFO_IF_SAVE_LOG) != 0)
        {
            tmp.setIfSaveLog((cursor != null ? cursor.getInt(14) :
                        ConfigStore.defaultSaveLog) == 1);
        }
        if ((flags & PushConfig.CFG_INFO_HTTP_CON_TIMEOUT) != 0)
        {
            tmp.setHttpConTimeout(cursor != null ? cursor.getInt(15) :
                    30000);
        }
        if ((flags & PushConfig.CFG_INFO_HTTP_SO_TIMEOUT) != 0)
        {
            tmp.setHttpSoTimeout(cursor != null ? cursor.getInt(16) :
                30000);
        }
        if ((flags & 0x4000) != 0)
        {
            // Written straight to reserved1 with the bit kept set, matching fillValues, which
            // reads reserved1 back under the same bit.
            final boolean v = (cursor != null ? cursor.getInt(17) :
                    ConfigStore.defaultStatusQuery) != 0;
            tmp.flags |= 0x4000;
            tmp.reserved1 = v;
        }
        if ((flags & PushConfig.CFG_INFO_NOTIF_SVR_IS_SSL) != 0)
        {
            tmp.setNotifSvrIsSsl((cursor != null ? cursor.getInt(18) : 1) != 0);
        }
        if ((flags & PushConfig.CFG_INFO_RETRY_DELAY) != 0)
        {
            tmp.setRetryDelay(cursor != null ? cursor.getLong(19) : 0);
        }
        if ((flags & PushConfig.CFG_INFO_VALID_PERIOD) != 0)
        {
            tmp.setCfgValidPeriod(cursor != null ? cursor.getInt(20) :
                    1440);
        }
        if ((flags & PushConfig.CFG_INFO_CFG_SERVER) != 0)
        {
            tmp.setCfgServer(cursor != null ? cursor.getString(21) :
                    ConfigStore.defaultCfgServerUrl);
        }
        if ((flags & PushConfig.CFG_INFO_CFG_RETRY) != 0)
        {
            tmp.setCfgRetry(cursor != null ? cursor.getLong(22) :
                    5000L,
                    cursor != null ? cursor.getInt(23) :
                    3);
        }
        if ((flags & PushConfig.CFG_INFO_RESERVED2) != 0)
        {
            tmp.setReserved2(cursor != null ? cursor.getInt(24) : 0);
        }
        if ((flags & PushConfig.CFG_INFO_TRANSACTION_TIMEOUT) != 0)
        {
            tmp.setTransactionTimeout(cursor != null ? cursor.getInt(25) :
                2);
        }
    }

    /**
     * Create a new persistent storage for Push Agent configuration data
     * using a system defined context.
     * 
     * @param context
     *  The context to create this persistent storage.
     */
    public ConfigStore(Context context) {
        // Each instance has its own helper; the class-wide lock in getConfig and saveConfig is
        // what coordinates separate instances.
        this.dbHelper = new DatabaseHelper(context);
    }

    /**
     * Get the configuration data from the persistent storage.
     * Fields that cannot be read from the storage get built-in defaults.
     * 
     * @param flags
     *  The mask of configuration fields to read.
     * 
     * @return
     *  The configuration read from the persistent storage.
     */
    public final PushConfig getConfig(int flags)
    {
        // Locking the class rather than this instance serialises reads and writes across every
        // ConfigStore in the process, since callers may build a fresh store for each call.
        synchronized (ConfigStore.DatabaseHelper.class) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            PushConfig config = null;

            try {
                // Opening may run onCreate on first use; if it throws SQLiteException, db stays
                // null and the finally block falls back to defaults.
                db = this.dbHelper.getReadableDatabase();
                SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
                builder.setTables("yahoosnpTable");
                builder.appendWhere("ID=1");
                // The null projection returns every column in CREATE TABLE order, matching the
                // fixed indices in loadFromCursor.
                cursor = builder.query(db, null, null, null, null, null, null);
    
                // An empty result, meaning no row with ID 1, leaves config null, which the finally
                // block treats the same as an exception.
                if (cursor != null && cursor.moveToFirst()) {
                    config = new PushConfig(flags);
                    loadFromCursor(config, cursor);
                }
            } catch (SQLiteException e) {
                if (Logger.level <= Log.ERROR) {
                    Logger.logError("SNPConfig", "getConfig() exception:" + e);
                }
            } finally {
                // Runs also after an SQLiteException, so a PushConfig is always returned,
                // never null.
                if (config == null) {
                    config = new PushConfig(flags);
                    loadFromCursor(config, null);
                }
                // Close failures are swallowed so they cannot replace the config being returned.
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception ignored2) {
                }
            }
            return config;
        }
    }

    /**
     * Save the configuration data into persistent storage.
     * Only the fields flagged in the configuration are taken from it.
     * 
     * @param config
     *  The configuration to be saved in the persistent storage.
     *          
     * @return
     *  True if the configuration data is saved into persistent storage
     *  successfully;  false otherwise.
     */
    public final boolean saveConfig(PushConfig config)
    {
        // Same class-wide lock as getConfig, so a save never interleaves with a read made through
        // another instance.
        synchronized (ConfigStore.DatabaseHelper.class) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            long res;

            try {
                // Opening for writing creates the table and its default row through onCreate on
                // first use.
                db = this.dbHelper.getWritableDatabase();
                SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
                builder.setTables("yahoosnpTable");
                builder.appendWhere("ID=1");
                cursor = builder.query(db, null, null, null, null, null, null);
    
                ContentValues values = new ContentValues();
                values.put("ID", 1);

                // With no stored row, unflagged columns get built-in defaults; otherwise they are
                // copied from the current row, so the save changes only the flagged fields.
                if (cursor == null || !cursor.moveToFirst()) {
                    fillValues(values, null, config);
                    res = db.insert("yahoosnpTable", null, values);
                } else {
                    fillValues(values, cursor, config);
                    // With a null where clause the update applies to every row in the table, and
                    // res becomes the count of rows changed, whereas insert returns the new row id
                    // or -1.
                    res = db.updateWithOnConflict("yahoosnpTable", values, null,
                            null, SQLiteDatabase.CONFLICT_REPLACE);
                }
            } catch (SQLiteException e) {
                if (Logger.level <= Log.ERROR) {
                    Logger.logError("SNPConfig", "saveRecord() exception :" + e);
                }
                // Records the failure so the check after the finally block returns false.
                res = -1;
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (db != null) {
                        db.close();
                    }
                } catch (Exception ignored) {
                }
            }
            // Only a negative result counts as failure, meaning -1 from insert or from a caught
            // exception; any update count of 0 or more returns true.
            if (res < 0) {
                if (Logger.level <= Log.ERROR) {
                    Logger.logError("SNPConfig",
                            "saveRecord() - failed to insert record");
                }
                return false;
            }
            return true;
        }
    }
}
