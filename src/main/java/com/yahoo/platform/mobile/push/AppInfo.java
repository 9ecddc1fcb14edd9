/*
 * Holds an app id, a version number and an optional data string, and turns them into and back from
 * a JSON object keyed "a", "v" and "d". The comparison methods order two instances by version,
 * then by id.
 */
package com.yahoo.platform.mobile.push;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AppInfo contains the basic information about the app
 */
final class AppInfo
{
  public String appId = null;
  public int version = 0;
  public String data = null;

  public AppInfo(String a, int v)
  {
    appId = a;
    version = v;
  }

  public AppInfo(String a, int v, String d)
  {
    appId = a;
    version = v;
    data = d;
  }

  /**
   * JSONObject.put with a null value removes the key, so a null appId or data is left out of the
   * text. A JSONException is logged and gives an empty string.
   */
  public final String toJson()
  {
    try
    {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("a", appId);
      jsonObject.put("v", version);
      jsonObject.put("d", data);
      return jsonObject.toString();
    }
    catch (JSONException e)
    {
      if (Logger.level <= Log.ERROR)
      {
        Logger.logError("AppInfo", e.toString());
      }
      return "";
    }
  }

  /** The worker as the JSON text that fromJson reads back: the root election passes it in its "sender" extra. */
  public final String getPackageId()
  {
    return toJson();
  }

  /**
   * Fields are read in order and keep what was read before a failure. For {"a":"x","v":2}, reading
   * "d" throws, so the result is AppInfo("x", 2) with null data. Without "v", v stays 0 and "d" is
   * never read. Without "a", the result is null.
   */
  public static AppInfo fromJson(String json)
  {
    String a = null;
    int v = 0;
    String d = null;
    try
    {
      JSONObject jsonObject = new JSONObject(json);
      a = jsonObject.getString("a");
      v = jsonObject.getInt("v");
      d = jsonObject.getString("d");
    }
    catch (JSONException e)
    {
      if (Logger.level <= Log.DEBUG)
        Logger.logDebug("AppInfo", e.toString());
    }
    catch (Exception e)
    {
      if (Logger.level <= Log.ERROR)
        Logger.logError("AppInfo", e.toString());
    }
    if (d != null && a != null)
      return new AppInfo(a, v, d);
    else if (a != null)
      return new AppInfo(a, v);
    else
      return null;
  }

  /**
   * True when the argument has a lower version, or the same version and an id that sorts after
   * this one: this (3, "b") against (3, "c") gives true. A null argument or argument id throws
   * NullPointerException.
   */
  public final boolean isOlderThan(final AppInfo appInfo)
  {
    return appInfo.version < this.version ||
          (appInfo.version == this.version && appInfo.appId.compareTo(this.appId) > 0);
  }

  public final boolean isSameApp(final AppInfo appInfo)
  {
    return appInfo.version == this.version && appInfo.appId.equals(this.appId);
  }
}
