/*
 * Keeps pending app-token requests in a SQLite table inside a private app database, so that they
 * can be queued, reloaded, given retry counts and removed. Each public method locks the shared
 * SqliteStore, opens a fresh SQLiteDatabase handle, runs its query or change, and closes the
 * handle in a finally block. SqliteStore keeps one instance per database name in a static map and
 * creates the table when that instance is first built. Rows are matched by the appID and reqID
 * pair, and both insert methods query for that pair before inserting.
 */
package com.yahoo.platform.mobile.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppTokenQueue
{
	/**
	 * getInstance hands back the same object for "ysnp.db", so every AppTokenQueue in the process
	 * shares this store and locking on it serializes their database work.
	 */
	private SqliteStore store = null;
	
	
	public AppTokenQueue(Context context)
	{
		// Only the first call for "ysnp.db" builds the store and creates the table; later calls
		// reuse it, and the context passed here is then not stored.
		store = SqliteStore.getInstance(context, "ysnp.db");
	}
	
	
	/**
	 * Returns true only when a new row was inserted. An already queued pair, a database that
	 * cannot be opened or a SQLiteException all return false, because ret starts at -1, which is
	 * also what insert returns on failure.
	 */
	public final boolean addAppTokenReq(AppTokenRequest AppTokenReq)
	{
	    int isBackground = 0;
	    
		synchronized (store) 
		{			
			SQLiteDatabase db = null;
			
			long ret = -1;
			
			try 
			{
			    db = store.openDatabase();
				if (db != null)
				{				
					ContentValues values = new ContentValues();							
					Cursor c = null;
				      
					try 
					{				
						// only insert requests that are not queued yet
						c = db.query("getAppTokenTable_v1", null, "appID=? AND reqID=? ", 
								new String[] {AppTokenReq.appId, 
							              Integer.toString(AppTokenReq.reqId)}, null, null, null);
					
						// A non-empty cursor means this appID and reqID pair is already stored, so
						// ret stays -1 and the method reports false.
						if (c != null && c.getCount() != 0) 
						{
							ret = -1;
						}
						else
						{
							values.put("reqID", Integer.valueOf(AppTokenReq.reqId));
							values.put("appID", AppTokenReq.appId);
							values.put("expire", Long.valueOf(AppTokenReq.expire));
							isBackground = AppTokenReq.background ? 1 : 0;
							values.put("isBackground", Integer.valueOf(isBackground));
							values.put("tryNum", Integer.valueOf(AppTokenReq.tryCount));
						
							ret = db.insert("getAppTokenTable_v1", null, values);
						}
					}
					finally 
					{
						if (c != null) 
						{
							try 
							{
								c.close();
							}
							catch (Exception e)
							{}
						}
					}
					
				}
			} 		
			catch (SQLiteException e) 
			{
				e.printStackTrace();
			}
			
			finally {
				if (db != null)
				{
					try 
					{
						db.close();
					}
					catch (Exception e)
					{}
				}
			}
			 
			return ret != -1;		
		}
	}
	
	/**
	 * Returns how many requests were actually inserted, so a list of three where the second is
	 * already queued gives 2. A SQLiteException ends the loop early and the count reached so far
	 * is returned.
	 */
	public final int addAppTokenReqs(List<AppTokenRequest> appTokenReqLst)
	{
	    int isBackground = 0;
		int ret = 0;
		synchronized (store) 
		{	
			SQLiteDatabase db = store.openDatabase();
					
			if (db != null)
			{				
				// One ContentValues is reused for every request; each insert puts the same five
				// keys again, so no value from an earlier request is left behind.
				ContentValues values = new ContentValues();
				
				int num = appTokenReqLst.size();
				
				try
				{
					for (int i = 0; i < num; i++)
					{				
						AppTokenRequest AppTokenReq = appTokenReqLst.get(i);
						
						Cursor c = null;
					    
						try 
						{
							// only insert requests that are not queued yet
							c = db.query("getAppTokenTable_v1", null, "appID=? AND reqID=? ", 
									new String[] {AppTokenReq.appId, 
												  Integer.toString(AppTokenReq.reqId)}, null, null, null);
							
							// A null cursor is treated the same as no match, so the request is
							// inserted.
							if ( c == null || c.getCount() == 0 )
							{
								values.put("reqID", Integer.valueOf(AppTokenReq.reqId));
								values.put("appID", AppTokenReq.appId);
								values.put("expire", Long.valueOf(AppTokenReq.expire));
								isBackground = AppTokenReq.background ? 1 : 0;
								values.put("isBackground", Integer.valueOf(isBackground));
								values.put("tryNum", Integer.valueOf(AppTokenReq.tryCount));
							
								// Row ids from an AUTOINCREMENT key start at 1, so a result above
								// zero means success, and the -1 failure result is not counted.
								if (db.insert("getAppTokenTable_v1", null, values) > 0) 
								{
									ret++;
								}
							}
						} 
						finally 
						{
							if (c != null) 
							{
								try {
									c.close();
								}
								catch (Exception e)
								{}
							}
						}
						
					}
				}
				catch (SQLiteException e)
				{
					e.printStackTrace();
				}
				finally
				{
					try
					{
						db.close();
					}
					catch (Exception e)
					{}
				}
			} 
			else 
			{
				// With no database, nothing is inserted and the method returns 0.
				if (Logger.level <= Log.ERROR) 
				{
					Logger.logError("SNPCmdQueue", "addGetAppTokenReq(list) : failed to get db!");
				}
			}
			 
			return ret;	
		}
		
	}
	
	
	/**
	 * Appends one request per stored row to the caller's list without clearing it first, and
	 * returns the number appended; 0 if the database cannot be opened.
	 */
	public final int loadAppTokenReqs(List<AppTokenRequest> appTokenReqLst)
	{
		int ret = 0;		
		synchronized (store) 
		{
			SQLiteDatabase db = store.openDatabase();
					
			if (db != null) 
			{
				Cursor c = null;
				try 
				{
					// Passing null columns selects every column in table order, which the index
					// reads below depend on.
					c = db.query("getAppTokenTable_v1", null, null, null, null, null, null);
						
					if (c != null) 
					{
						while (c.moveToNext()) 
						{
						    // Indexes follow the CREATE TABLE order: 1 reqID, 2 appID, 3 expire, 4
						    // isBackground, 5 tryNum; index 0, the row id, is skipped. Changing
						    // the schema's column order would shift these reads.
						    appTokenReqLst.add(new AppTokenRequest(c.getInt(1), c.getString(2), c.getLong(3),
						                                           (c.getInt(4) == 0) ? false : true,
						                                           c.getInt(5), null));    
							ret++;
						}
					}
				} 
				catch (SQLiteException e) 
				{
					e.printStackTrace();
				} 
				finally 
				{
					try 
					{
						if (c != null)
							c.close();
						db.close();
					} 
					catch (Exception e)
					{}
				}
			} 
			return ret;
		}	
	}
	
	
    /**
     * A null request deletes every queued row. The result is true whenever the database opened,
     * even if the delete matched no row or threw.
     */
    public final boolean removeAppTokenReq(AppTokenRequest AppTokenReq) {
		
		synchronized (store) 
		{
			SQLiteDatabase db = store.openDatabase();

			if (db != null) 
			{
				try 
				{
					if( AppTokenReq != null )
					{	
						if (Logger.level <= Log.INFO) 
						{
							Logger.logDebug("SNPCmdQueue", "appID="+ AppTokenReq.appId + " reqID=" + AppTokenReq.reqId);
						}
						db.delete("getAppTokenTable_v1", "appID=? AND reqID=? ", 
						new String[] { AppTokenReq.appId, 
								       String.valueOf(AppTokenReq.reqId)});
					}
					else
					{
						db.delete("getAppTokenTable_v1", null, null);
					}
				} 
				catch (SQLiteException e) 
				{
					if (Logger.level <= Log.INFO)  
					{
						Logger.logDebug("SNPCmdQueue", "removeAppTokenReq() exception[" + e + "] appID="+ AppTokenReq.appId + " reqID=" + AppTokenReq.reqId);
					}
				} 
				finally 
				{
					try 
					{
						if(db != null)
							db.close();
					} 
					catch (Exception e) 
					{
					}
				}
				return true;
			} 
			else 
			{
				return false;
			}
		}
	}
		
	
	
    /**
     * A null appId clears the whole table. Returns false only when the database cannot be opened;
     * a SQLiteException during the delete still returns true.
     */
    public final boolean removeAppTokenReqsByAppId(String appId)
	{		
		synchronized (store) 
		{
			SQLiteDatabase db = null;

			try {
				db = store.openDatabase();
				if (db != null) 
				{
					if( appId != null )
					{
						db.delete("getAppTokenTable_v1", "appID=? ", new String[] {appId});
					}
					else
					{
						db.delete("getAppTokenTable_v1", null, null);
					}
				}
				else
				{
					return false;
				}
			}			
			catch (SQLiteException e)
			{
				e.printStackTrace();
			}
			finally
			{
				try {
					if(db != null)
						db.close();
				} catch (Exception e) {
				}
			}
			
			return true;
		}
				
	}
    
	/**
	 * Returns -1 when the database cannot be opened, no row matches or the query throws. If
	 * several rows match, the first one read is used.
	 */
	public final int getTryNum(int reqId, String appId) 
	{
	    int tryNum = -1;
		synchronized (store) 
		{
			SQLiteDatabase db = store.openDatabase();
			if (db == null) 
			{
				return tryNum;
			}
			Cursor cursor = null;
			try 
			{
			    cursor = db.query("getAppTokenTable_v1", new String[] {"tryNum"},
			    		          "reqID = ? AND appID = ?",
			    		          new String[] {String.valueOf(reqId), appId}, 
			    		          null, null, null);
			    
			    if (cursor != null && cursor.moveToFirst()) 
				{
			    	tryNum =  cursor.getInt(0);
				}
			}
			catch (SQLiteException e)
			{
				e.printStackTrace();
			}
			finally
			{
				try 
				{
					if (cursor != null)
						cursor.close();
					
					if (db != null)
						db.close();
				} 
				catch (Exception e)
				{}
			}
			return tryNum;
		}
		
	}
	
    /**
     * Sets the same tryNum on every row of the given app, whatever their reqID. Returns false for
     * a null appId or no database, and true otherwise, even when zero rows were updated.
     */
    public final boolean setTryNum(String appId, int tryNum)
	{		
		synchronized (store) 
		{
			SQLiteDatabase db = null;

			try 
			{
				db = store.openDatabase();
				if (db == null) 
				{
					return false;
				}
				if (appId != null) 
				{	
					ContentValues values = new ContentValues();					
					values.put("tryNum", Integer.valueOf(tryNum));
				 	
					db.update("getAppTokenTable_v1", values, "appID=? ",  new String[] {appId});
					
				}
				else
				{
					return false;
				}
			} 
			catch (SQLiteException e) 
			{
				e.printStackTrace();
			}
			finally 
			{
				try 
				{
					if (db != null)
						db.close();
				} 
				catch (Exception e) 
				{}
			}			
			return true;
		}
				
	}
	
	private static final class SqliteStore
	{			
		/**
		 * Keyed by database name; getInstance is synchronized on the class, so two threads asking
		 * for the same name cannot each build and register a store.
		 */
		private static Map<String, SqliteStore> instances = new HashMap<String, SqliteStore>();
		
		private String dbName = null;
		private Context context = null;



		static synchronized SqliteStore 
		getInstance(Context context, String DbName)
		{			
			SqliteStore instance = instances.get(DbName);
			
			if (instance == null) 
			{
				instance = new SqliteStore(context, DbName);
				instances.put(DbName, instance);
			}
			return instance;
		}
		
		private SqliteStore(Context context, String DbName)
		{
			this.context = context;
			dbName = DbName;
			// The table is created once per store instance. A failure here is only logged, and the
			// store is still returned to callers.
			createTable();
		}
		
		private boolean
		createTable()
		{		
			SQLiteDatabase db = null;		

			try 
			{
				SQLiteDatabase.CursorFactory factory = null;
				// MODE_PRIVATE keeps the database file private to the app, and a null factory uses
				// the default cursor.
				db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, factory);
				
			} 
			catch (SQLiteException e) 
			{
				if (Logger.level <= Log.ERROR) 
				{
					Logger.logError("SNPCmdQueue", "init DB exception : " + e);
				} 
				return false;
			}
			if (db != null) 
			{				
				// IF NOT EXISTS leaves an existing table and its rows untouched. The table has no
				// unique constraint on appID and reqID, so duplicates are kept out only by the
				// check each insert method makes first.
				String cmdGetAppTokenTbl = "CREATE TABLE IF NOT EXISTS getAppTokenTable_v1 "
					  + "(id INTEGER PRIMARY KEY AUTOINCREMENT, "
				      + "reqID INTEGER, "
					  + "appID TEXT, "					
					  + "expire INTEGER, "					
					  + "isBackground INTEGER, "					
					  + "tryNum INTEGER);";
				
				if (Logger.level <= Log.INFO) 
				{
					Logger.logInfo("SNPCmdQueue", "onCreate() - cmd : " + cmdGetAppTokenTbl);
				}
				
				try {	
					db.execSQL(cmdGetAppTokenTbl);										
				} 
				catch (SQLException e) 
				{
					if (Logger.level <= Log.ERROR)
					{					
						Logger.logError("SNPCmdQueue","create table failed, command : " + cmdGetAppTokenTbl);					
					}					
					return false;
				} finally {
					try 
					{
						if(db != null)
							db.close();
					} 
					catch (Exception e) 
					{
					}
				}
				return true;
			} 
			else 
			{
				return false;
			}
		}
		
		/**
		 * Opens a new handle on each call, which the caller must close. Returns null instead of
		 * throwing when SQLite fails, and every caller checks for that null.
		 */
		final SQLiteDatabase 
		openDatabase() 
		{
			try
			{
				SQLiteDatabase.CursorFactory factory = null;

				return context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, factory);
			}
			catch (SQLiteException e)
			{
			
				if (Logger.level <= Log.ERROR) 
				{
					Logger.logError("SNPCmdQueue", "init DB exception : " + e);
				} 

				return null;
			}
		}
	}

}
