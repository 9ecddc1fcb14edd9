package com.yahoo.mobile.client.share.account.controller;

import android.content.Context;

import com.yahoo.mobile.client.android.libs.account.R;

/**
 * Stores important constants that the SDK will use.
 * 
 */
public final class AccountConstants {

	/*
	 * Key values for the shared prefs key-value pairs
	 */
	public static String appIdsKey;
	public static String yCookieKey;
	public static String tCookieKey;
	public static String tceKey;
	public static String sslCookieKey;
	public static String authCookieKey;
    public static String tcrKey;
    public static String crKey;
    public static String scrKey;

    //Accounts constraints cookies
    public static String enabledKey;
    public static String acprKey;
    public static String acdeKey;

    public static String apprKey;
	
	//Separator char used to store yid;timestamp key-values in shared prefs
	public static final Character SEPARATOR = ';';


	/*
	 * Resource ids of the account type and the permission text
	 */
	private static final int ACCOUNT_TYPE_RES_ID =  R.string.ACCOUNT_TYPE_FOR_AUTHENTICATOR;
	private static final int PERMISSION_RES_ID = R.string.AMONG_YAHOO_APP_PERMISSION;

	/**
	 * Initializes all the keys to include the package name
	 * @param context
	 */
	public static final void initKeys(Context context) {
		// SDK v2 keys
		String packageName = context.getPackageName();
		// This key has no underscore after v2, unlike the others; changing either form loses
		// values already stored under it.
		appIdsKey = "v2" + packageName + "_appids";
		// Keys include the package name so each app keeps its own values; initKeys must run before
		// any key is read or the keys are null.
		yCookieKey = "v2_" + packageName + "_yc";
		tCookieKey = "v2_" + packageName + "_tc";
		tceKey = "v2_" + packageName + "_tce";
		sslCookieKey = "v2_" + packageName + "_sslc";
		authCookieKey = "v2_" + packageName + "_ac";
		tcrKey = "v2_" + packageName + "_tcr";
		crKey = "v2_" + packageName + "_cr";
		scrKey = "v2_" + packageName + "_scr";

        enabledKey = "v2_" + packageName + "_enabled";
        acprKey = "v2_" + packageName + "_acpr";
        acdeKey = "v2_" + packageName + "_acde";

        apprKey = "v2_" + packageName + "_appr";
	}
	

	/**
	 * Returns the account type
	 * @param context The application context
	 * @return The account type
	 */
	public static String getAccountType(Context context) {
		// The account type is read from resources on each call, and must match the type the
		// accounts were created with for lookups to find them.
		return context.getString(ACCOUNT_TYPE_RES_ID);

	}

	/**
	 * Returns the permission text
	 * @param context The application context
	 * @return The permission text
	 */
	public static String getPermissionText(Context context) {
		return context.getString(PERMISSION_RES_ID);

	}
	
}
