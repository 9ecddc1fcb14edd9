package com.yahoo.iris.sdk.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;

import com.yahoo.iris.sdk.utils.functions.action.Action4;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Reusable functions for formatting content spanning.
 */
public final class SpanFormatter {

    public static final class SpanStyle {

        /**
         * A value of -1 means the style is not set, so SpanStyleApplier skips it.
         */
        int textAppearance = -1;
        public int foregroundColor = -1;
        public int styleType = -1;
    }

    private static final android.support.v4.util.SimpleArrayMap<String, String> sourceNames = new android.support.v4.util.SimpleArrayMap<>();
    static {
        sourceNames.put("www@tumblr", "tumblr");
        sourceNames.put("www@tenor", "tenor");
    }

    public static final android.support.v4.util.SimpleArrayMap<String, Integer> drawableIds = new android.support.v4.util.SimpleArrayMap<>();
    static {
        drawableIds.put("tumblr", R.drawable.mischief_graphic_tumblr);
        drawableIds.put("tenor", R.drawable.mischief_tenor_logo);
    }

    public final Application application;

    @Inject
    public Lazy<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

    @Inject
    public Lazy<ToastUtils> toastUtilsProvider;

    @Inject
    Lazy<ConversationItemHelper> conversationItemHelperProvider;

    @Inject
    SpanFormatter(Application application) {
        this.application = application;
    }

    public final Spannable format(Context context, int format, List<SpanStyle> styles, Object... args) {
        // A resource id of 0 yields an empty string without any lookup.
        if (format == 0) {
            return new SpannableString("");
        }
        // String arguments are escaped before formatting, so text supplied by a caller cannot add
        // or close t# tags.
        args = escapeArgs(args);
        String formattedValue = context.getString(format, args);
        return formatTags(formattedValue, styles, new SpanStyleApplier(this, context));
    }

    /**
     * The caller's array is modified in place.
     */
    private static Object[] escapeArgs(Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof String) {
                args[i] = SpanFormatter.escapeTags((String) arg);
            }
        }
        return args;
    }

    public static String escapeTags(String str) {
        // Only the opening bracket of a tag such as <t3> or </t3> is rewritten, for example "<t1>"
        // becomes "&lt;t1>", so the tag no longer matches.
        return str.replaceAll("<(/?t[0-9]+>)", "&lt;$1");
    }

    public static final void setImageSpan(Drawable drawable, Spannable spanned, Integer from, Integer to) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spanned.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), from, to,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Formats some text using a series of <t#>text</t#> blocks.
     *
     * @param text   The text containing the specific markup blocks.
     * @param styles The stylings for each of the specific <t#> blocks.
     * @param out    A Function that receives the object, the full text, and the start/end ranges of the
     *               passages encased in its <t#></t#> block for dynamic transformation of the style.
     * @return The text with the tags removed.
     */
    public static <T> Spannable formatTags(String text, List<T> styles, Action4<T, Spannable, Integer, Integer> out) {
        SpannableStringBuilder copy = new SpannableStringBuilder(text);
        // The style at index t applies to tags t0, t1 and so on; null entries are skipped, but
        // their tags are still removed.
        for (int t = 0, tLen = styles.size(); t < tLen; t++) {
            T style = styles.get(t);
            if (style == null) {
                continue;
            }
            String baseTag = "t" + t;
            String beginTag = "<" + baseTag + ">";
            String endTag = "</" + baseTag + ">";
            int startTagLength = beginTag.length();
            int endTagLength = endTag.length();
            // The lazy match stops at the first closing tag, so tags with the same number cannot
            // nest.
            Pattern pattern = Pattern.compile(beginTag + ".*?" + endTag);
            Matcher matcher = pattern.matcher(copy);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // Ranges are the inner text with tag offsets still in place, and spans shift when
                // deleteMatches removes the tags.
                out.call(style, copy, start+startTagLength, end-endTagLength);
            }
        }
        deleteMatches(copy, "<(/?t[0-9]+>)");
        return copy;
    }

    static void applyStyle(CharacterStyle nextSpan, Spannable spanned, int from, int to) {
        spanned.setSpan(nextSpan, from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Removes matches of regex from the editable.
     * @param editable Editable.
     * @param regex Regular expression pattern
     */
    public static void deleteMatches(Editable editable, String regex) {
        Pattern pattern = Pattern.compile(regex);
        // Matched over a copy (as Android's matcher does), since the deletions below shorten the editable.
        Matcher matcher = pattern.matcher(editable.toString());
        int offset = 0;
        while (matcher.find()) {
            // Each match's positions come from the unedited text, so they are shifted back by the
            // length already deleted.
            int start = matcher.start() - offset;
            int end = matcher.end() - offset;
            editable.delete(start, end);
            offset += end - start;
        }
    }

    public static void setSpanSafely(Object span, Spannable spannable, int start, int end, int flags) {
        if(!PreconditionUtils.checkAllNonNullOfTwo(span, spannable, "span and parent spannable should not be null")) {
            return;
        }

        // The span is removed first, so setting it again moves it and does not duplicate it.
        spannable.removeSpan(span);
        spannable.setSpan(span, start, end, flags);
    }

    public static int getSpanStart(Object span, Spanned spanned) {
        if(!PreconditionUtils.checkAllNonNullOfTwo(span, spanned, "span and parent spannable should not be null")) {
            return -1;
        }

        return spanned.getSpanStart(span);
    }

    public static int getSpanEnd(Object span, Spanned spanned) {
        if(!PreconditionUtils.checkAllNonNullOfTwo(span, spanned, "span and parent spannable should not be null")) {
            return -1;
        }

        return spanned.getSpanEnd(span);
    }

    public static int getSpanFlags(Object span, Spanned spanned) {
        if(!PreconditionUtils.checkAllNonNullOfTwo(span, spanned, "span and parent spannable should not be null")) {
            return -1;
        }

        return spanned.getSpanFlags(span);
    }

    /**
     * Formats the given raw source name into a display name.
     *
     * @param rawSourceName Raw source name.
     * @return Display or raw source name.
     */
    public static String resolveSourceName(String rawSourceName) {
        if(!PreconditionUtils.checkNotNull(rawSourceName, "rawSourceName may not be null")) {
            return null;
        }

        String sourceName = sourceNames.get(rawSourceName);
        // Unknown names are returned unchanged.
        return sourceName == null ? rawSourceName : sourceName;
    }
}
