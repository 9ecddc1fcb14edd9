/*
 * Stateless static helpers: null-or-empty checks for strings, collections and Android containers,
 * null-tolerant equality, density conversion, touch-area expansion, list joining and
 * query-parameter replacement on a Uri. The methods are independent of each other, except that
 * join and appendQueryParam reuse the string and emptiness checks.
 */
package com.yahoo.mobile.client.share.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.TouchDelegate;
import android.view.View;

import com.yahoo.mobile.client.share.logging.Log;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Provides class for some utility methods
 */
public final class Utils {

    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
    };

    public static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\/\\'\\!\\#\\$\\&\\*\\=\\?\\^\\`\\{\\}\\|\\~\\+]{1,256}" + // 1-256 char prefix
            "\\@" +// @ symbol
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + // 1+ char domain name
                    "(" +
                    "\\." + // .
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + // 1+ char subdomain name
                    ")+" // any # of subdomains
            );

    /**
    * Tests arguments for equality. Returns true if they are equal, false otherwise. Two arguments
    * are equal if both are {@code null} or one is equal to the other via {@code obj.equals(other
    * }.
    */
    public static final boolean equal(Object obj, Object other) {
        // Delegates to obj.equals, so the result depends on obj's equals method and can differ if
        // the arguments are swapped.
        return ((obj != null) ? obj.equals(other) : other == null);
    }

    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static boolean isNullOrBlankText(String s) {
        // The literal text null in any letter case, with or without surrounding spaces, also
        // counts as blank, so " NULL " returns true.
        return s == null || s.trim().length() == 0 || s.trim().equalsIgnoreCase("null");
    }

    public static boolean isBlank(String str){
        return (str == null || str.trim().length() == 0);
    }

    public static boolean isEmpty(CharSequence str){
        return (str == null || str.length() == 0);
    }

    public static boolean isEmptyUri(Uri uri) {
        // Uri.EMPTY counts as empty, as does null.
        return (uri == null || uri.equals(Uri.EMPTY));
    }

    public static boolean isEmptyList(List<?> list){
        return (list == null || list.size() == 0);
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return (collection == null || collection.size() == 0);
    }
    
    public static boolean isEmptyMap(Map<?,?> map) {
        return (map == null || map.size() == 0);
    }

    public static boolean isEmptyArray(Object[] array) {
        return (array == null || array.length == 0);
    }

    public static boolean isEmptySparseArray(SparseArray<?> sparseArray){
        return (sparseArray == null || sparseArray.size() == 0);
    }
    
    public static boolean isEmptyBundle(Bundle bundle) {
        return (bundle == null || bundle.size() == 0);
    }
    
	public static boolean isEmptyJsonObject(JSONObject object) {
		return (object == null || object.length() == 0);
	}

	public static boolean isEmptyJsonArray(JSONArray array) {
		return (array == null || array.length() == 0);
	}
	
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static double dipsToPixels(final double dips, final Context context) {
        if (context == null) {
            Log.error("Util",
                    "Incoming context is null in convertDipsToPixels");
            // -1.0 marks the null-context case, so callers must check for a negative result.
            // Otherwise, 16 dips at density 2.0 give 32.0.
            return -1.0;
        }

        return dips * (context.getResources().getDisplayMetrics().density);
    }

    /**
     * The four Dp arguments are passed to getDimensionPixelSize, so they must be dimension
     * resource ids, not raw sizes.
     */
    public static Runnable expandTouchArea(final Context context, final View parentLayout, final View childView, final int topDp, final int bottomDp, final int leftDp, final int rightDp) {

        return new Runnable() {
            @Override
            public final void run() {
                Rect bounds = new Rect();
                // getHitRect reads the child's laid-out position, so the Runnable must run after
                // layout, for example by posting it to the parent.
                childView.getHitRect(bounds);

                double paddingTop = context.getResources().getDimensionPixelSize(topDp);
                double paddingBottom = context.getResources().getDimensionPixelSize(bottomDp);
                double paddingLeft = context.getResources().getDimensionPixelSize(leftDp);
                double paddingRight = context.getResources().getDimensionPixelSize(rightDp);

                // Math.max turns negative sizes into zero, so each side of the hit rect can only
                // grow by its pixel size.
                bounds.top -= Math.max(0, paddingTop);
                bounds.bottom += Math.max(0, paddingBottom);
                bounds.left -= Math.max(0, paddingLeft);
                bounds.right += Math.max(0, paddingRight);

                TouchDelegate touchDelegate = new TouchDelegate(bounds, childView);
                // A View holds only one TouchDelegate, so this replaces any delegate set earlier
                // on the same parent.
                parentLayout.setTouchDelegate(touchDelegate);
            }
        };
    }

    public static String join(List<?> list) {
        if (isEmptyList(list)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        Iterator<?> iterator = list.iterator();
        while (iterator.hasNext()) {
            // Elements are joined with ';', so [a, b, c] gives a;b;c. A null element fails at
            // toString.
            sb.append(iterator.next().toString());
            if (iterator.hasNext()) {
                sb.append(';');
            }
        }
        return sb.toString();
    }

    /**
     * Attaches a query parameter (if not empty, otherwise, an empty value) to a URI.
     * If the query parameter already present in the URI, replace with new value.
     * 
     * @param source    The source Uri
     * @param key       The query parameter to attach to Uri
     * @param value     The value of the parameter
     * @return The modified Uri with an updated query parameter key/value pair
     */
    public static Uri appendQueryParam(Uri source, String key, String value) {
        if (isEmptyUri(source)) {
            Log.error("Util", "no original Uri");
            // A null or empty source gives null, while a blank key below gives the source back
            // unchanged.
            return null;
        }

        if (isNullOrBlankText(key)) {
            Log.error("Util", "no param");
            return source;
        }

        // Config build URI
        Uri.Builder builder = new Uri.Builder().build().buildUpon()
                .scheme(source.getScheme())
                .encodedAuthority(source.getEncodedAuthority())
                .path(source.getPath())
                .encodedFragment(source.getEncodedFragment());

        // Copy existing params
        Set<String> sourceQueryParams = source.getQueryParameterNames();
        for (String param : sourceQueryParams) {
            // Each parameter except key is copied with only its first value, so repeated names
            // collapse to one. The key is then appended last: ?a=1&b=2 with key a and value 9
            // becomes ?b=2&a=9, and a blank value gives a=.
            if (!key.equals(param)) {
                builder = builder.appendQueryParameter(param, source.getQueryParameter(param));
            }
        }

        // Replace query param
        return builder.appendQueryParameter(key, isNullOrBlankText(value) ? "" : value).build();
    }
}
