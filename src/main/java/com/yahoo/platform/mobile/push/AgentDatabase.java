/*
 * Stores a single worker app record (app id and version) in a private SQLite database and creates
 * its table on first open. open wraps construction and returns null on any SQLite failure, so
 * callers must null-check, then call loadWorker or saveWorker, then close. After close the handle
 * is null, so every later call returns null or false. saveWorker empties the table before it
 * inserts, so at most one row is kept.
 */
package com.yahoo.platform.mobile.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

final class AgentDatabase {
    private SQLiteDatabase database = null;

    /**
     * Projection for the sqlite_master lookup in tableExists; only the row count is read.
     */
    private static String[] masterColumns = { "type", "name" };

    private static String[] agentColumns = { "appid", "version" };

    private AgentDatabase(Context context) {
        // The constructor creates the table right away, so every query made through an opened
        // instance finds agenttable.
        database = context.openOrCreateDatabase("ysnp.db", Context.MODE_PRIVATE, null);
        createTable();
    }

    public static AgentDatabase open(Context context) {
        // A null context returns null, the same as an open failure, so callers need only one null
        // check.
        if (context == null) return null;

        try {
            return new AgentDatabase(context);
        } catch (SQLiteException e) {
            if (Logger.level <= Log.ERROR)
                Logger.logError("AgentDB", "getAgentDB() - getPushDB error:" + e);
            return null;
        }
    }

    public final boolean close() {
        if (database != null) {
            database.close();
            database = null;
        }
        return true;
    }

    public final AppInfo loadWorker() {
        if (database == null) return null;

        AppInfo app = null;
        Cursor c = null;

        try {
            // Sorting by _id descending puts the newest row first. Column index 0 is appid and
            // index 1 is version, matching agentColumns.
            c = database.query("agenttable", agentColumns, null, null, null, null, "_id" + " DESC");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                app = new AppInfo(c.getString(0), c.getInt(1));
            }
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    // Do nothing
                }
            }
        }

        return app;
    }

    public final boolean saveWorker(AppInfo app) {
        if (database == null) return false;

        // Clear the local table and only insert the last app.
        database.delete("agenttable", null, null);

        // Passing null only clears the stored worker and still reports success.
        if (app == null) return true;

        ContentValues contentValues = new ContentValues();
        contentValues.put("appid", app.appId);
        contentValues.put("version", app.version);

        long result = -1;
        try {
            result = database.insert("agenttable", null, contentValues);
        } catch (Exception e) {
            // a failed insert is reported through the return value
        }

        // insert returns -1 on failure, and the catch leaves result at -1, so both failure paths
        // return false.
        return result < 0 ? false : true;
    }

    private boolean tableExists(String tableName) {
        boolean exist = false;
        Cursor c = null;

        try {
            c = database.query("sqlite_master", masterColumns, "name" + "=?", new String[] { tableName }, null, null, null);
            if (c != null && c.getCount() > 0) {
                exist = true;
            }
        } finally {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception e) {
                    // Do nothing
                }
            }
        }
        return exist;
    }

    /**
     * Create a table in which record the latest worker app of the running Agent's state.
     */
    private boolean createTable() {
        if (!tableExists("agenttable")) {
            StringBuilder sql = new StringBuilder();
            sql.append("CREATE TABLE " + "agenttable" + "(");
            sql.append("   _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT ,");
            sql.append("   appid TEXT UNIQUE NOT NULL DEFAULT '',");
            sql.append("   version INTEGER NOT NULL DEFAULT 1");
            sql.append(");");
            try {
                database.execSQL(sql.toString());
            } catch (SQLException e) {
                if (Logger.level <= Log.ERROR) Logger.logError("AgentDB", e + "");
            }
        }
        // Always returns true, even when the CREATE statement failed and was only logged.
        return true;
    }
}
