/*
 * Static helpers for reading Android resource values and theme attributes, with a shared UTF-8
 * Charset; an instance only holds an Application.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;
import android.content.Context;
import android.util.TypedValue;

import com.yahoo.iris.lib.Member;

import java.nio.charset.Charset;

/**
 * Resource related utility functions
 */
public final class ResourceUtils {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    private final Application application;

    public ResourceUtils(Application application) {
        this.application = application;
    }

    public static float getDimensionFloat(Context context, int id) {
        final TypedValue value = new TypedValue();
        // With resolveRefs true, resource references are followed to the final value, which
        // getFloat then reads as a float.
        context.getResources().getValue(id, value, true);
        return value.getFloat();
    }

    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        final TypedValue tv = new TypedValue();
        // Returns 0 when the theme does not define actionBarSize; otherwise converts the dimension
        // to whole pixels for this display.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    public static String getResourceName(Context context, int resId) {
        // Produces the form package/type/entry.
        return context.getResources().getResourcePackageName(resId) + '/'
                + context.getResources().getResourceTypeName(resId) + '/'
                + context.getResources().getResourceEntryName(resId);
    }

    public static int selectForMember(Member member, int ifMe, int ifNotMe) {
        return member.getIsMe() ? ifMe : ifNotMe;
    }
}
