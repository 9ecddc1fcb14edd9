package com.yahoo.mobile.client.share.account.controller;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.valvatec.events.AnalyticsConstants;
import com.valvatec.events.PrivacyEvents;
import com.valvatec.events.model.PrivacyTrapBuilder;
import com.yahoo.mobile.client.share.account.Account2;
import com.yahoo.mobile.client.share.account.avatar.EventParams;
import com.yahoo.mobile.client.share.account.c.a.SignatureSecurityException;
import com.yahoo.mobile.client.share.util.Utils;

import java.net.HttpCookie;
import java.security.MessageDigest;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utils specific to the account manager.
 * 
 */
public final class AccountUtils {

	/**
	 * Given the application context, finds the account whose yid, username
	 * or name matches the given id
	 * 
	 * @param appContext
	 *            - application context
	 * @param guid
	 *            - id to look for
	 * @return Account - null if cannot find it
	 */
	public static Account findAccount(Context appContext, String guid) {
		AccountManager accountMgr = AccountManager.get(appContext);

		// Get list of accounts in the account manager
		Account[] accounts = getAccountsByType(accountMgr, appContext);

		// A null account list, from a failed read in getAccountsByType, also returns null here.
		if (Utils.isEmptyArray(accounts) || Utils.isNullOrBlankText(guid)) {
			return null;

		} else {
			/*
			 * Match the id against the yid field, the username field and the account name
			 */
			for (Account account : accounts) {
				String yid = null;
				String username = null;
				// Reading the userdata may throw a SecurityException
				try {
				   yid = accountMgr
						.getUserData(account, "yid");
				   username = accountMgr.getUserData(account, "username");
				} catch (SecurityException e) {
                    // The SecurityException is wrapped with the context, so callers see
                    // SignatureSecurityException rather than the platform exception.
                    throw new SignatureSecurityException(e, appContext);
                }
				// The first account matching on any of the three fields wins, in the order yid,
				// username, then account name.
				if (guid.equals(yid)) {
					return account;

				} else if (guid.equals(username)) {
					return account;

				} else if (guid.equals(account.name)) {
					return account;

				}
			}
		}

		return null;
	}

	/**
	 * Given the application context, a yid and a username, find the matching Account
	 * 
	 * @param appContext
	 *            - application context
	 * @param yid
	 *            - yahoo id matched against the account name or the yid field
	 * @param guid
	 *            - id matched against the account name or the username field
	 * @return Account - null if cannot find it
	 */
	public static Account findAccountByYidOrName(Context appContext,
			String yid, String guid) {
		AccountManager accountMgr = AccountManager.get(appContext);

		// Get list of accounts in the account manager
		Account[] accounts = getAccountsByType(accountMgr, appContext);

		// With both ids blank, no account can match and the loop ends with null.
		if (Utils.isEmptyArray(accounts)) {
			return null;

		} else {

			for (Account account : accounts) {
				String currentGuid = null;
				String currentYid = null;
				// Reading the userdata may throw a SecurityException
				try {
				  //Pull both yid and username off of userdata
				  currentYid = accountMgr.getUserData(account, "yid");
				  currentGuid = accountMgr.getUserData(account, "username");
		        }
				catch (SecurityException e) {
		            throw new SignatureSecurityException(e, appContext);
				}

			  //If we have a guid & our guid is found in one of the userdata areas, return
				if (!Utils.isNullOrBlankText(guid) && (guid.equals(account.name) || guid.equals(currentGuid) )) {
					return account;
				}
				//If we have a yid & our yid is found in one of the userdata areas, return
				else if (!Utils.isNullOrBlankText(yid) && (yid.equals(account.name) || yid.equals(currentYid))) {
					return account;
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Gets the accounts of the SDK's account type that the account manager knows about
	 * @param mgr - account manager
	 * @param context - application context
	 * @return Account[] - null if threw an exception
	 */
	private static Account[] getAccountsByType(AccountManager mgr, Context context) {
		Account[] accounts = null;
		try {
			// The account type comes from a string resource, so it changes with the app's
			// resources and not with code.
			accounts = mgr.getAccountsByType(AccountConstants.getAccountType(context));
		} catch (RuntimeException e) {
		    // A failing read of the account database yields null
		}

		return accounts;
	}
	
	/**
	 * Checks whether a connection exists to a network from network connectivity manager
	 * @param context - the application context
	 * @return true - connection exists
	 * @return false - no connection exists
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cmgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cmgr != null) {
			NetworkInfo active = cmgr.getActiveNetworkInfo();
			// Connecting counts as available, so a true result does not promise a working
			// connection yet.
			return (active != null) && active.isConnectedOrConnecting();
		}

		return false;
	}

	/**
	 * Checks if Airplane mode is one on the device
	 * @param context - the application context
	 * @return true - airplane mode on
	 * @return false - airplane mode is not on
	 */
	public static boolean isAirplaneModeOn(Context context) {
		int AIRPLANE_MODE = Settings.System.getInt(
				context.getContentResolver(),
				android.provider.Settings.System.AIRPLANE_MODE_ON, 0);
		// Any setting value other than 1, including the default 0 when unset, reads as off.
		return (AIRPLANE_MODE == 1);
	}

	/**
	 * Returns a circular bitmap given a square bitmap
	 * 
	 * @param bitmap
	 *            bitmap of square image
	 * @return bitmap - bitmap file of the circular image
	 */
	public static Bitmap getCircularBitmap(Bitmap bitmap) {
		// ARGB_8888 gives the output an alpha channel so the area outside the circle can stay
		// transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = Color.WHITE;
		final Paint paint = new Paint();

		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// transparent filter
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// The radius is half the width, so a bitmap that is not square is cut to a circle touching
		// the left and right edges; integer division drops half a pixel on odd sizes.
		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
				bitmap.getWidth() / 2, paint);

		// set bitmap pixels
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// SRC_IN keeps the source pixels only where the white circle was drawn, so this step must
		// follow the circle.
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Returns name to use if firstname and/or lastname are available.
	 * @param account - the account to name
	 * @return the display name, or the guid if no name is available
	 */
	public static String getDisplayName(Account2 account) {
		// First name is read from getImageUrl and last name from getAvatarUrl, as the accessors
		// stand.
		String firstName = account.getImageUrl();
		String lastName = account.getAvatarUrl();
		
		if (!Utils.isNullOrBlankText(firstName) &&
				!Utils.isNullOrBlankText(lastName)) {
            // Show name in local conventions whenever possible (using CJK characters as a heuristic)
	        final char firstCharInFirstName = firstName.charAt(0);
	        final char firstCharInLastName = lastName.charAt(0);
            final boolean isJapaneseName = isCjkChar(firstCharInFirstName) && isCjkChar(firstCharInLastName);
            // With both names starting in the CJK, kana or Hangul ranges, last name comes first
            // with no space, for example last "Yamada" and first "Taro" in kana give last name
            // then first name joined.
            return isJapaneseName ? String.format("%s%s", lastName, firstName) : String
                    .format("%s %s", firstName, lastName);
        } else if (!Utils.isNullOrBlankText(lastName)) {
            // If only name is available, return last name
            return lastName;
        } else if (!Utils.isNullOrBlankText(firstName)) {
            // If only name is available, return first name
            return firstName;
        }

        // If none of the name fields is available, fall back on the guid
        return account.getGuid();
	}

	/**
	 * Gets the app label of the Application info and returns it to user. Returns empty string
	 * if cannot get the name.
	 * @param context
	 * @return String - returns the app name.
	 */
	public static CharSequence getAppLabel(Context context) {

		ApplicationInfo info = context.getApplicationInfo();
		/*
		 * Without a label resource, ask the package manager for the label.
		 */
		if (info.labelRes != 0) {
			try {
				// A label resource that cannot be found gives an empty label; the package manager
				// is not tried.
				return context.getString(info.labelRes);
			} catch (android.content.res.Resources.NotFoundException e) {
				// Fall through and return an empty label
			}
		} else {
			if (context.getPackageManager() != null) {
				CharSequence appLabel = context.getPackageManager()
						.getApplicationLabel(info);
				if (appLabel != null) {
					return appLabel;
				}
			}
		}
		// Empty string, not null, when no label can be found.
		return "";
	}

	/**
	 * Logs the event name with the parameters specified.
	 * @param eventName
	 *            - name of the event
	 * @param enabledDataCollection
	 *            - whether data collection is allowed
	 * @param parameters
	 *            - map of parameters to log along with event
	 */
	public static void logEvent(String eventName,
            boolean enabledDataCollection,
            EventParams parameters) {
		Log.d("AccountUtils", "logging event: " + eventName);
        try {
        	// A null parameter map is replaced so the SDK fields can always be added.
        	if (parameters == null) {
        		parameters = new EventParams();
        	}

			parameters.put("sdk_name", "asdk_android");
			// Every event carries these two fields, and they overwrite any values the caller put
			// under the same keys.
			parameters.put("sdk_ver", "12.0.1");

            PrivacyTrapBuilder privacyTrap = PrivacyTrapBuilder.create()
                    .setEnabled(enabledDataCollection)
                    .setParams(parameters);

            PrivacyEvents.logEvent(eventName, AnalyticsConstants.EventType.STANDARD, AnalyticsConstants.Category.UNCATEGORIZED, privacyTrap);
        } catch (Exception e) {
            // Logging failures are swallowed so analytics never throws into the caller.
            if (com.yahoo.mobile.client.share.logging.Log.logLevel <= Log.ERROR)
                com.yahoo.mobile.client.share.logging.Log.errorWithMessageAndThrowable("AccountUtils", "error logging event", e);
        }
	}
	
	public static void logScreen(String screenId){
		EventParams params= new EventParams();
		logScreenWithParams(screenId, params);
	}
	
	public static void logScreenWithParams(String screenId,
			EventParams parameters) {
		Log.d("AccountUtils", "logging screen: " + screenId);
        try {
			// The parameters must not be null here; a null map throws, is caught, and the screen
			// is not logged.
			parameters.put("sdk_name", "asdk_android");
			parameters.put("sdk_ver", "12.0.1");

            PrivacyTrapBuilder privacyTrap = PrivacyTrapBuilder.create()
                    .setEnabled(true)
                    .setParams(parameters);

            PrivacyEvents.logEvent(screenId,
					   		   AnalyticsConstants.EventType.SCREEN_VIEW, 
					   		   AnalyticsConstants.Category.UNCATEGORIZED,
					   		   privacyTrap);
        } catch (Exception e) {
            if (com.yahoo.mobile.client.share.logging.Log.logLevel <= Log.ERROR)
                com.yahoo.mobile.client.share.logging.Log.errorWithMessageAndThrowable("AccountUtils", "error logging event", e);
        }
	}

	/*
	 * Checks if the cookies are set specially for Yahoo. Returns false, even if
	 * one of the cookies is meant for a random server. Returns true only if the
	 * cookies are set specific for Yahoo.
	 */
	public static boolean isYahooCookie(String cookieString) {
		// Check if nothing is set
		if (Utils.isNullOrBlankText(cookieString)) {
			return false;
		}

		List<HttpCookie> cookies = null;
		try {
			cookies = HttpCookie.parse(cookieString);
		}
		/*
		 * If the cookie parse throws any exception we assume it to not be a
		 * yahoo cookie.
		 */catch (Throwable e) {
			// Throwable is caught, so a null parse result or any parse error counts as not a Yahoo
			// cookie.
			return false;
		}
		for (HttpCookie cookie : cookies) {
			// Cookies without a domain are skipped, so a string whose cookies all lack a domain
			// returns true.
			if (cookie.getDomain() == null)
				continue; // if no domain, then let's move on
			// Check if the domain is not a suffix of login.yahoo.com
			if (!"login.yahoo.com".endsWith(cookie.getDomain())) {
				String cookieDomain = cookie.getDomain();
				if (cookieDomain.startsWith("."))
					cookieDomain = cookieDomain.substring(1,
							cookieDomain.length());
				if (!"login.yahoo.com".equals(cookieDomain)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Executes the AsyncTask using the THREAD_POOL_EXECUTOR where available,
	 * otherwise with its default behaviour, so that tasks can run in parallel
	 * 
	 * @param asyncTask
	 *            The AsyncTask to execute
	 * @param params
	 *            The parameters to pass to the AsyncTask
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static <T> void executeTask(AsyncTask<T, ?, ?> asyncTask,
			T... params) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			// Before Honeycomb execute is the only choice and its own default executor is used.
			asyncTask.execute(params);
		} else {
			// The thread pool executor lets this task run alongside other tasks instead of
			// queueing behind them.
			asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		}
	}


    /**
     * This is to get AppVersionName from the package
     * @param context: the context of the app
     * @return the version name of the app
     */
    public static String getAppVersion(Context context){
    	// Empty string is returned when the package info cannot be read.
    	String version = "";
    	try {
    		PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    		version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			com.yahoo.mobile.client.share.logging.Log.error("AccountUtils", "getAppVersion(): "
					+ "Package name not found");
		} catch (Exception ex) {
			com.yahoo.mobile.client.share.logging.Log.errorWithMessageAndThrowable(
					"AccountUtils",
					"getAppVersion(): "
							+ "Exception while getting package info", ex);
			}
    	return version;
    }
    
    /**
     * Builds a device id from the SHA-1 hash of the device serial (when available)
     * and the Android ID
     * @param context
     * @return the hashed device id
     */
    public static String getDeviceId(Context context) {
    	StringBuilder availIds = new StringBuilder();
    	// The serial is used only from Gingerbread on and only when it is neither empty nor
    	// "unknown"; otherwise the id rests on the Android ID alone.
    	String serial = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD && !TextUtils.isEmpty(android.os.Build.SERIAL) && !android.os.Build.SERIAL.equals("unknown") ? android.os.Build.SERIAL : null;
    	if (com.yahoo.mobile.client.share.logging.Log.logLevel <= Log.DEBUG) {
    		com.yahoo.mobile.client.share.logging.Log.debug("AccountUtils", "Serial is " + serial);
    	}
    	if (serial != null) {
    		availIds.append(serial);
    	}
    	
        String andId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID); 
        if (com.yahoo.mobile.client.share.logging.Log.logLevel <= Log.DEBUG) {
        	com.yahoo.mobile.client.share.logging.Log.debug("AccountUtils", "Android id is " + andId);
        }
        // A null Android ID is appended as the text "null".
        availIds.append(andId);
        // Serial and Android ID are joined with no separator before hashing.
        String uid = sha1(availIds.toString()); 
    	

        return uid;
    }
    
    public static String sha1(String s) {
         try{
             MessageDigest digest = MessageDigest.getInstance("SHA-1");
             digest.update(s.getBytes("UTF-8"));
             return toHex(digest.digest());
         }
         catch (Exception e){
        	 if (com.yahoo.mobile.client.share.logging.Log.logLevel <= Log.WARN) {
                 com.yahoo.mobile.client.share.logging.Log.warn("AccountUtils", e.getMessage());
        	 }
             // If hashing fails, the raw unhashed input is returned.
             return s;
         }
    }

    public static String toHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            // Each byte gives two lower case hex digits, so a 20 byte SHA-1 digest gives 40
            // characters.
            formatter.format("%02x", b);
        }
        String ret = formatter.toString();
        formatter.close();
        return ret;
    }
    
    /**
     * Return byte-array from a hex specified String
     * @param s - hex string, padded with a leading zero if of odd length
     * @return the decoded bytes
     */
    public static byte[] fromHex(String s) {
    	// An odd length gets a leading zero, so "abc" decodes as "0abc" into the two bytes 0x0a
    	// and 0xbc.
    	if (s.length() % 2 != 0) {
    		s = "0" + s;
    	}
    	int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Characters that are not hex digits give -1 from Character.digit and produce wrong
            // bytes rather than an error.
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                                 + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }
    
    /**
	 * Returns the human readable name of the device
	 * @return manufacturer and model of the device
	 */
	public static String getDeviceName() {
	    String manufacturer = Build.MANUFACTURER;
	    String model = Build.MODEL;
	    // When the model already starts with the manufacturer, the manufacturer is not repeated.
	    if (model.startsWith(manufacturer)) {
	        return capitalize(model);
	    } else {
	        return capitalize(manufacturer) + " " + model;
	    }
	}

	private static String capitalize(String s) {
	    if (s == null || s.length() == 0) {
	        return "";
	    }
	    char first = s.charAt(0);
	    if (Character.isUpperCase(first)) {
	        return s;
	    } else {
	        return Character.toUpperCase(first) + s.substring(1);
	    }
	}
	
	/**
	 * Gets a container of the query parameters in the redirect URL
	 * @param url: the url to extract parameters
	 * @return container of parameters in the redirect URL
	 */
	public static Map<String, String> getQueryParams(Uri url) {
		final Map<String, String> paramMap = new HashMap<String, String>();
		// For a repeated parameter only its first value is kept.
		Set<String> params = url.getQueryParameterNames();
		for (String param : params) {
			String val = url.getQueryParameter(param);
			paramMap.put(param, val);
		}

		return paramMap;

	}

    public static JSONObject buildAccountsJson(Context context, int permission, boolean accountRequested) {
    	JSONObject ret = new JSONObject();
    	// Permission granted
    	try {
			// The caller supplies the permission result; accounts are read only when it is
			// granted.
			if (permission == PackageManager.PERMISSION_GRANTED) {
				AccountManager mgr = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
		        Account[] accountsByType = null;
		            accountsByType = mgr.getAccounts();
		        // No accounts gives an object with only an error key; otherwise keys are account
		        // types, each holding an array of objects with an id.
		        if (accountsByType.length == 0) {
		        	ret.put("error", "No accounts");
		        	return ret;
		        }
		        for (Account acc : accountsByType) {
		            // Group account names by account type
		            JSONObject accountJson = new JSONObject();
		            accountJson.put("id", acc.name);
		            if(!ret.has(acc.type)){
		            	JSONArray arr = new JSONArray();
		            	ret.put(acc.type, arr);
		            }
		            ((JSONArray) ret.get(acc.type)).put(accountJson);
		        }
			} else {
				if (accountRequested) {
					ret.put("error", "Requesting permission");
				} else {
					ret.put("error", "Permission denied");
				}
			}
    	} catch(JSONException e) {
    		// On a JSON error the partly built object is still returned.
    		com.yahoo.mobile.client.share.logging.Log.error("AccountUtils", "JsonException: " + e.toString());
    	}
    	
    	return ret;
    }

    
    public static String base64Encode(String s) {
    	// The string's bytes use the platform default charset, and the output has no padding and
    	// no line breaks.
    	return new String(Base64.encode(s.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP));
    }
    
    /**
     * Checks whether an Exception is, or was caused by, a
     * NameNotFoundException, which can arise during a signature
     * check if the package is absent.
     * 
     * @param exception A generic exception
     * @return True if the exception (or one of its causes) is a
     * NameNotFoundException
     */
    public static boolean isCausedByNameNotFound(Exception exception) {
    	Throwable cause = exception;
    	// The exception itself is tested first, then each cause in turn until the chain ends.
    	if (exception instanceof PackageManager.NameNotFoundException) {
    		return true;
    	}
    	cause = exception.getCause();
    	for (; cause != null; cause = cause.getCause()) {
    		if (cause instanceof PackageManager.NameNotFoundException) {
    			return true;
    		}
    	}
    	return false;
    }
    
    public static String getLocaleString() {
        String defaultLanguage = Locale.ENGLISH.toString();
        String defaultCountry = Locale.US.getCountry();
        Locale defaultLoc = Locale.getDefault();

        String language = defaultLoc.getLanguage();
        language = !Utils.isNullOrBlankText(language) ? language : defaultLanguage;
        String country = defaultLoc.getCountry();

        // Missing language or country fall back to English and US, giving for example "en-US" or
        // "fr-US".
        return language + "-" + (!Utils.isNullOrBlankText(country) ? country : defaultCountry);
    }
    

    /**
     * Check if the given character falls within CJK, Hiragana or Katakana ranges. Note that we are NOT
     * checking for ALL possible CJK characters. This simple check should be sufficient for most needs,
     * but is not perfect and may cause false positives.
     */
    private static boolean isCjkChar(char c) {
        // Only the basic CJK block, Hiragana and Katakana, and Hangul Syllables are matched; a
        // true result marks a name for last-name-first order.
        return ((c >= 0x4e00) && (c <= 0x9fff)) ||   // CJK range
				((c >= 0x3040) && (c <= 0x30ff)) ||  // Hiragana and Katakana
				((c >= 0xac00) && (c <= 0xd7a3));    // Hangul Syllables;
    }

	public final static class YahooLocale {

		// Map from Android locale string to Yahoo-supported locales.
		private static Map<String, String> LANGUAGE_MAP = new HashMap<String, String>();
		// Map from Android locale country to Yahoo-supported locale country.
		private static Map<String, String> COUNTRY_MAP;

		static {
			LANGUAGE_MAP.put("zh-CN", "zh-Hans-CN");
			LANGUAGE_MAP.put("zh-TW", "zh-Hant-TW");
			LANGUAGE_MAP.put("zh-HK", "zh-Hant-HK");

			COUNTRY_MAP = new HashMap<String, String>();

			COUNTRY_MAP.put("ar-JO", "xa");
			COUNTRY_MAP.put("en-GB", "uk");
			COUNTRY_MAP.put("en-JO", "xe");
			COUNTRY_MAP.put("es-US", "e1");
			COUNTRY_MAP.put("fr-CA", "cf");
			// These entries map the language-country pair to a country code that can differ from
			// the system country.
			COUNTRY_MAP.put("ko-KR", "us");
			COUNTRY_MAP.put("pt-PT", "xp");
			COUNTRY_MAP.put("zh-CN", "us");
		}

		public String country;
		public String locale;

		public static YahooLocale forLocale(Locale systemLocale) {
			String country = "us";
			String locale = "en-US";

			if (systemLocale != null) {
				String androidCountry = systemLocale.getCountry();
				if (androidCountry != null) {
					country = androidCountry;
				}

				String language = systemLocale.getLanguage();
				if (language != null) {
					// Checks if one of Java's deprecated language locales...
					if (language.equals("iw")) {
						language = "he";
					} else if (language.equals("ji")) {
						language = "yi";
					} else if (language.equals("in")) {
						language = "id";
					}
				}

				if (language != null && androidCountry != null) {
					// The key is lower case language and upper case country, for example "zh-CN",
					// so map entries must use that form.
					String androidLocale = language.toLowerCase() + "-"
							+ androidCountry.toUpperCase();

					locale = LANGUAGE_MAP.containsKey(androidLocale)
							? LANGUAGE_MAP.get(androidLocale) : androidLocale;

					if (COUNTRY_MAP.containsKey(androidLocale)) {
						country = COUNTRY_MAP.get(androidLocale);
					}
				}

				// Arabic forces country "xa" whatever the system country or the country map gives.
				if ("ar".equalsIgnoreCase(language)) {
					country = "xa";
				}
			}

			// A null locale gives country "us" and locale "en-US".
			return new YahooLocale(country, locale);
		}

		private YahooLocale(String country, String locale) {
			this.country = country;
			this.locale = locale;
		}

	}
}
