package com.yahoo.iris.sdk.utils;

import static com.yahoo.iris.sdk.utils.PreconditionUtils.checkAllNonNullOfTwo;
import static com.yahoo.iris.sdk.utils.PreconditionUtils.checkNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

/**
 * Takes care of announcing messages for accessibility during runtime, setting content
 * descriptions, etc.
 *
 */
public final class AccessibilityAnnouncer {
    /**
     * Posts an accessibility notification that a screen reader will announce
     *
     * @param target the view whose text is changing
     * @param text the text of the notification
     */
    public static void announce(View target, CharSequence... text) {
        if (!checkAllNonNullOfTwo(target, text, "All arguments must be non-null")) {
            return;
        }

        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        List<CharSequence> eventText = event.getText();
        eventText.add(joinLines(text));

        // The target was already checked above; this check also covers the event returned by
        // obtain().
        if (!checkAllNonNullOfTwo(event, target, "All arguments must be non-null")) {
            return;
        }
        Context context = target.getContext();
        // Only announce while accessibility is enabled
        if (!checkNotNull(context, "context cannot be null")
                || !((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled()) {
            return;
        }

        target.onInitializeAccessibilityEvent(event);
        ViewParent viewParent = target.getParent();
        // A view with a parent sends the event up through its parent chain. A detached view goes
        // straight to the AccessibilityManager instead.
        if (viewParent != null) {
            viewParent.requestSendAccessibilityEvent(target, event);
        } else {
            AccessibilityManager manager = (AccessibilityManager) target.getContext()
                    .getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (manager != null) {
                manager.sendAccessibilityEvent(event);
            }
        }
    }

    /**
     * Get the text to show to accessibility services from the given string resources.
     * <p>
     * The texts are joined into one string, one per line.
     *
     * @param context the context to use to fetch text
     * @param textIds the IDs of the string resources
     * @return joined text of these string resources
     */
    public static String getAccessibilityText(Context context, int... textIds) {
        Resources res = context.getResources();
        // Resources are kept in the order of the ids and joined one per line.
        CharSequence[] textStrings = new CharSequence[textIds.length];
        int i = 0;
        for (int textId : textIds) {
            textStrings[i++] = res.getText(textId);
        }
        return joinLines(textStrings);
    }

    /**
     * Joins with a newline between items; returns null, or throws on a debug build, when the array
     * is null.
     */
    private static String joinLines(CharSequence... strings) {
        if (checkNotNull(strings, "strings must not be null")) {
            return TextUtils.join("\n", strings);
        } else {
            return null;
        }
    }

    /**
     * Set a dynamic (or static) text description on the target view.
     *
     * @param target the target view to set the description for
     * @param contentDescription the description to set on the view
     */
    public static void setDescription(View target, CharSequence... contentDescription) {
        if (!checkAllNonNullOfTwo(target, contentDescription, "All arguments must be non-null")) {
            return;
        }

        target.setContentDescription(joinLines(contentDescription));
    }
}
