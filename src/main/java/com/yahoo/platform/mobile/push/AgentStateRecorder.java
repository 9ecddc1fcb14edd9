/*
 * Stores a set of app id strings as rows of one SQLite table in a private app database, with add,
 * remove, lookup, count and list operations. Each public method locks the shared
 * AgentStateDatabase singleton, opens a new connection through it, does its work and closes the
 * connection in finally, so calls from different threads run one at a time. The singleton creates
 * the table when it is first built, and later constructors reuse it whatever context they pass.
 * SQLite failures are swallowed and show up only as false, zero or an empty list.
 */
package com.yahoo.platform.mobile.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * AgentStateRecorder keeps a record of app ids in a local database.
 */
public final class AgentStateRecorder {
  private static final String RECORDER_NAME = "AgentStateRecorder";
  private static final String DB_TABLE = "agent_state_record";
  /**
   * The delete and lookup clauses and the table definition spell this column name out literally,
   * so a rename must change them too.
   */
  private static final String COLUMN_APPID = "colum_appid";

  /**
   * Shared by every recorder and used as the lock for every public method.
   */
  private AgentStateDatabase dbHelper;

  public AgentStateRecorder(Context context) {
    this.dbHelper = AgentStateDatabase.getInstance(context, "ysnp.db");
  }

  /**
   * Returns true only when a new row was written; a duplicate, a read-only or unopenable database,
   * or a SQLite error gives false. The check and the insert run under one lock, so two threads
   * cannot both insert the same id through this class.
   */
  public final boolean addAppId(String appId) {
    boolean result = false;
    synchronized (dbHelper) {
      SQLiteDatabase db = null;
      try {
        db = dbHelper.openDatabase();
        if (db != null && !db.isReadOnly() && !hasAppId(db, appId)) {
          ContentValues values = new ContentValues();
          values.put(COLUMN_APPID, appId);
          // insert returns -1 on failure and the new row id otherwise.
          if (db.insert(DB_TABLE, null, values) > -1) {
            result = true;
          }
        }
      } catch (SQLiteException e) {
        // ignore
      } finally {
        if (db != null) {
          try {
            db.close();
          } catch (Exception e) {}
        }
      }
    }
    return result;
  }

  /**
   * Returns the number of rows inserted on one connection. A repeat within the list sees the row
   * written for its first occurrence and is skipped: ["a","a","b"] on an empty table gives 2. A
   * SQLiteException partway through keeps earlier rows and returns the count so far.
   */
  public final int addAppIds(final List<String> appIds) {
    int result = 0;
    synchronized (dbHelper) {
      SQLiteDatabase db = null;
      try {
        db = dbHelper.openDatabase();
        if (db != null && !db.isReadOnly()) {
          for (int i = 0, len = appIds.size(); i < len; i++) {
            String appId = appIds.get(i);
            if (!hasAppId(db, appId)) {
              ContentValues values = new ContentValues();
              values.put(COLUMN_APPID, appId);
              if (db.insert(DB_TABLE, null, values) > -1) {
                result++;
              }
            }
          }
        }
      } catch (SQLiteException e) {
        // ignore
      } finally {
        if (db != null) {
          try {
            db.close();
          } catch (Exception e) {
            // Ignore
          }
        }
      }
    }
    return result;
  }

  /**
   * A null appId clears the whole table. The result is true whenever a delete ran on a writable
   * database, even if no row matched.
   */
  public final boolean removeAppId(String appId) {
    boolean result = false;
    synchronized (dbHelper) {
      SQLiteDatabase db = null;
      try {
        db = dbHelper.openDatabase();
        if (db != null && !db.isReadOnly()) {
          if (appId != null) {
            db.delete(DB_TABLE, "colum_appid=? ", new String[] {
                appId
            });
          } else {
            db.delete(DB_TABLE, null, null);
          }
          result = true;
        }
      } catch (SQLiteException e) {
        // ignore
      } finally {
        if (db != null) {
          try {
            db.close();
          } catch (Exception e) {}
        }
      }
    }
    return result;
  }

  /**
   * Sums the rows deleted per id. A null list clears the table but still returns 0, because that
   * delete's count is not added.
   */
  public final int removeAppIds(List<String> appIds) {
    int result = 0;
    synchronized (dbHelper) {
      SQLiteDatabase db = null;
      try {
        db = dbHelper.openDatabase();
        if (db != null && !db.isReadOnly()) {
          if (appIds != null) {
            for (int i = 0, len = appIds.size(); i < len; i++) {
              result += db.delete(DB_TABLE, "colum_appid=? ", new String[] {
                  appIds.get(i)
              });
            }
          } else {
            db.delete(DB_TABLE, null, null);
          }
        }
      } catch (SQLiteException e) {
        // ignore
      } finally {
        if (db != null) {
          try {
            db.close();
          } catch (Exception e) {
            // ignore
          }
        }
      }
    }
    return result;
  }

  /**
   * Needs no writable database, unlike the add and remove methods.
   */
  public final boolean containsAppId(String appId) {
    boolean result = false;
    synchronized (dbHelper) {
      SQLiteDatabase db = null;
      try {
        db = dbHelper.openDatabase();
        if (db != null) {
          result = hasAppId(db, appId);
        }
      } catch (SQLiteException e) {
        // ignore
      } finally {
        if (db != null) {
          try {
            db.close();
          } catch (Exception e) {}
        }
      }
    }
    return result;
  }

  /**
   * Counts rows by querying the whole table and reading the cursor's size.
   */
  public final int getCount() {
    int result = 0;
    synchronized (dbHelper) {
      SQLiteDatabase db = dbHelper.openDatabase();
      if (db != null) {
        Cursor cursor = null;
        try {
          cursor = db.query(DB_TABLE, null, null, null, null, null, null);
          if (cursor != null) {
            result = cursor.getCount();
          }
        } catch (SQLiteException e) {
          // ignoring
        } finally {
          try {
            if (cursor != null) {
              cursor.close();
            }
            if (db != null) {
              db.close();
            }
          } catch (Exception e) {
            // ignoring
          }
        }
      }
    }
    return result;
  }

  /**
   * Ids come back in query order; the list is empty when the database cannot be opened or the
   * query fails.
   */
  public final List<String> getAppIds() {
    List<String> result = new ArrayList<String>();
    synchronized (dbHelper) {
      SQLiteDatabase db = dbHelper.openDatabase();
      if (db != null) {
        Cursor cursor = null;
        try {
          cursor = db.query(DB_TABLE, null, null, null, null, null, null);
          if (cursor != null) {
            while (cursor.moveToNext()) {
              result.add(cursor.getString(cursor.getColumnIndex(COLUMN_APPID)));
            }
          }
        } catch (SQLiteException e) {
          // ignoring
        } finally {
          try {
            if (cursor != null) {
              cursor.close();
            }
            if (db != null) {
              db.close();
            }
          } catch (Exception e) {}
        }
      }
    }
    return result;
  }

  /**
   * Uses the caller's open connection and catches nothing, so a SQLiteException reaches the
   * calling method's handler; only the cursor is closed here.
   */
  private static boolean hasAppId(SQLiteDatabase db, String appId) {
    Cursor cursor = null;
    try {
      cursor = db.query(DB_TABLE, null, "colum_appid=? ", new String[] {
          appId
      }, null, null, null);
      if (cursor != null && cursor.getCount() > 0) {
        return true;
      } else {
        return false;
      }
    } finally {
      if (cursor != null) {
        try {
          cursor.close();
        } catch (Exception e) {}
      }
    }
  }

  /**
   * Opens the database holding the agent state records and creates its table.
   */
  private static final class AgentStateDatabase {
    /**
     * Set by the first getInstance call and reused for the rest of the process.
     */
    private static AgentStateDatabase instance = null;
    private Context context;
    private String dbName;

    private AgentStateDatabase(Context context, String dbName) {
      this.context = context;
      this.dbName = dbName;
      // Creating the table here means it happens once per process, before any recorder opens a
      // connection.
      createTable();
    }

    /**
     * Opens the database, runs an idempotent CREATE TABLE IF NOT EXISTS, then closes the handle.
     * Returns false if the open or the statement fails, and true only after the statement ran.
     */
    private boolean createTable() {
      SQLiteDatabase db = null;
      try {
        db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
      } catch (SQLiteException e) {
        if (Logger.level <= Log.ERROR) {
          Logger.logError(RECORDER_NAME, "init DB exception : " + e);
        }
        return false;
      }
      if (db != null) {
        String cmd = "CREATE TABLE IF NOT EXISTS " + DB_TABLE + " (colum_id INTEGER PRIMARY KEY AUTOINCREMENT, colum_appid TEXT);";
        if (Logger.level <= Log.INFO) {
          Logger.logInfo(RECORDER_NAME, "onCreate() - cmd : " + cmd);
        }
        try {
          db.execSQL(cmd);
          return true;
        } catch (SQLException e) {
          if (Logger.level <= Log.ERROR) {
            Logger.logError(RECORDER_NAME, "create table failed, command : " + cmd);
          }
        } finally {
          if (db != null) {
            try {
              db.close();
            } catch (Exception e) {
              // ignore
            }
          }
        }
      }
      return false;
    }

    /**
     * Each call opens a new handle that the caller must close; it returns null when opening
     * throws.
     */
    final SQLiteDatabase openDatabase() {
      SQLiteDatabase db;
      try {
        db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
      } catch (SQLiteException e) {
        if (Logger.level <= Log.ERROR) {
          Logger.logError(RECORDER_NAME, "init DB exception : " + e);
        }
        db = null;
      }

      return db;
    }

    /**
     * Synchronized so that two first calls cannot build two instances; the context and name of
     * later calls are ignored.
     */
    public static synchronized AgentStateDatabase getInstance(Context context,
        String dbName) {
      if (instance == null) {
        instance = new AgentStateDatabase(context, dbName);
      }
      return instance;
    }
  }
}
