/*
 * Applies one SpanFormatter.SpanStyle to a range of a Spannable; SpanFormatter.format hands a new
 * instance to formatTags, which calls it once per tagged passage. Each attribute not equal to -1
 * adds its own span over that range.
 */
package com.yahoo.iris.sdk.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;

import com.yahoo.iris.sdk.utils.functions.action.Action4;

/**
 * Stateful Action4 implementation.
 */
final class SpanStyleApplier implements Action4 {

    private final SpanFormatter formatter;
    private final Context context;

    /**
     * The range is the text between the tags; the tags are deleted afterwards, and the spans shift
     * with the remaining text.
     */
    @Override
    public final void call(Object h, Object p2, Object p3, Object p4) {
        SpanFormatter.SpanStyle style = (SpanFormatter.SpanStyle) h;
        Spannable target = (Spannable) p2;
        Integer startIndex = (Integer) p3;
        Integer endIndex = (Integer) p4;
        CharacterStyle nextSpan;

        if (style == null) {
            return;
        }

        if (style.textAppearance != -1) {
            nextSpan = new TextAppearanceSpan(context, style.textAppearance);
            SpanFormatter.applyStyle(nextSpan, target, startIndex, endIndex);
        }

        if (style.foregroundColor != -1) {
            formatter.toastUtilsProvider.get();
            // foregroundColor holds a color resource id, resolved for this context.
            int color = ContextCompat.getColor(context, style.foregroundColor);
            nextSpan = new ForegroundColorSpan(color);
            SpanFormatter.applyStyle(nextSpan, target, startIndex, endIndex);
        }

        if (style.styleType != -1) {
            // styleType is a Typeface style constant for StyleSpan.
            nextSpan = new StyleSpan(style.styleType);
            SpanFormatter.applyStyle(nextSpan, target, startIndex, endIndex);
        }
    }

    SpanStyleApplier(SpanFormatter formatter, Context context) {
        this.formatter = formatter;
        this.context = context;
    }
}
