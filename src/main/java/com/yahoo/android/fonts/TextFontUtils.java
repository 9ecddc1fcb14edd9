package com.yahoo.android.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;

import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * Helper class for creating the {@link android.graphics.Typeface}.
 */
public final class TextFontUtils {
  private static final String LOG_TAG = "TextFontUtils";

  /**
   * Gets the {@link Typeface} for the provided {@link android.content.Context} and {@link FontResource}.
   *
   * @param context   the Context under which resources ought to be loaded.
   * @param fontResource    one of the enumerated font resources from within this class
   * @return          the typeface for the provided resource
   */
  public static Typeface getTypeface(final Context context, final FontResource fontResource) {
    if (fontResource == null) {
      // Warns only when the configured log level is 5 or lower.
      if (Log.logLevel <= android.util.Log.WARN) {
        Log.warn(LOG_TAG, "Null font provided, resorting to default typeface");
      }
      return Typeface.DEFAULT;
    }
    return loadTypeface(context, fontResource);
  }

  /**
   * Creates a typeface using the specified family name and style.
   * @param famalyName one of the predefined family names such as "sans-serif" or "serif".
   * @param style the typeface style
   * @return a {@link Typeface}
   */
  public static Typeface getTypefaceByName(final String famalyName, final int style) {
    // A blank name yields the default typeface rather than passing it to Typeface.create.
    return Utils.isBlank(famalyName) ? Typeface.DEFAULT : Typeface.create(famalyName, style);
  }

  private static Typeface loadTypeface(final Context context, final FontResource fontResource) {
    Typeface result = null;
    try {
      if (fontResource != null && context != null) {
        // Null context also falls through to the default typeface.
        result = ResourcesCompat.getFont(context, fontResource.resId);
      }
    } catch (Exception e) {
      // Loading the font resource failed; log and fall back to the default typeface.
      result = null;
      if (Log.logLevel <= android.util.Log.ERROR) {
        Log.errorWithMessageAndThrowable(LOG_TAG, "Exception while creating typeface from resource, resorting to default typeface: ", e);
      }
    }
    // Never returns null: any failure or missing font yields Typeface.DEFAULT.
    return result == null ? Typeface.DEFAULT : result;
  }

  /**
   * Fonts that can be loaded from resources.
   * Each enumerated font holds the resource id of its font resource, or -1 when it has none.
   */
  public enum FontResource {
    ROBOTO_MEDIUM(R.font.roboto_medium),
    ROBOTO_BLACK(R.font.roboto_black),
    /**
     * Entries with -1 have no bundled font resource.
     */
    ROBOTO_LIGHT(-1),
    ROBOTO_REGULAR(-1),
    ROBOTO_THIN(-1),
    ROBOTO_BOLD(-1);

    private int resId;

    FontResource(int resId) {
      this.resId = resId;
    }
  }

}
