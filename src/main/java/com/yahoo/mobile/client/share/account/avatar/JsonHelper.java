/*
 * Static helpers over org.json objects: a put that logs instead of throwing, getters that reject
 * missing or blank values, opt getters with defaults, and a check of whether a string parses as
 * JSON.
 */
package com.yahoo.mobile.client.share.account.avatar;

import android.util.Log;

import com.yahoo.mobile.client.share.account.c.a.RequestException;
import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper{

    private static final String TAG = "c";

    /**
     * Returns dst so calls can be chained; a JSONException, such as from a null key, is logged
     * frame by frame and the pair is not added.
     */
    public static JSONObject put(JSONObject dst, String key, Object value){
        try {
            dst.put(key, value);
        }catch(JSONException e){
            for(StackTraceElement se : e.getStackTrace()){
                Log.e(TAG, "JSONHelper Exception stack:");
                Log.e(TAG, "File:" + se.getFileName() + ", Line:" + se.getLineNumber());
            }
        }
        return dst;
    }



    /**
     * A missing key throws JSONException and a blank value throws RequestException; "42" yields
     * 42, while "4x" throws NumberFormatException.
     */
    public static int getRequiredInt(JSONObject obj, String key) throws RequestException, JSONException
    {
        String value = obj.getString(key);
        if(Utils.isNullOrBlankText(value))
            throw new RequestException();
        return Integer.parseInt(value);
    }

    public static String getRequiredString(JSONObject obj, String key) throws RequestException, JSONException
    {
        String s = obj.getString(key);
        if(Utils.isNullOrBlankText(s))
            throw new RequestException();
        return s;
    }

    public static String optString(JSONObject obj, String key){
        return obj.optString(key);
    }

    public static long optLong(JSONObject obj, String key) {
        return obj.optLong(key);
    }

    public static boolean isJson(String value) {
        if (Utils.isNullOrBlankText(value)) return false;

        // Tries an object first, then an array, so "[1]" passes on the second parse.
        try {
            new JSONObject(value);
        } catch (JSONException e) {
            try {
                new JSONArray(value);
            } catch(JSONException e2) {
                return false;
            }
        }
        return true;
    }
}
