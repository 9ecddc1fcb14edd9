/*
 * Chip built from a ChipData rather than a contact: it shows the label and uses the value as its
 * key through ChipTextProvider. It takes the same theme colors as the recipient chip. Attaching
 * and detaching only re-set the span's range through refresh.
 */
package com.yahoo.iris.sdk.widget.edittext;

import android.text.SpannableString;
import android.text.Spanned;

import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.listeners.ChipTextSource;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

public final class StaticChipSpan extends ChipSpan {

    Lazy<ToastUtils> helperProvider;

    /**
     * Read at call time by getText, createSpannableText and the key provider, so it must be set
     * before any of them run.
     */
    public ChipData chipData;

    protected StaticChipSpan() {
        super(null, null);
    }

    @Override
    protected final int getTextColor(boolean selected) {
        helperProvider.get();
        return ToastUtils.resolveThemeAttrId(context,
                selected
                    ? R.attr.mischief_style_chip_text_color_selected
                    : R.attr.mischief_style_chip_text_color);
    }

    @Override
    protected final int getBackgroundColor(boolean selected) {
        helperProvider.get();
        return ToastUtils.resolveThemeAttrId(context,
                selected
                    ? R.attr.mischief_style_chip_background_selected
                    : R.attr.mischief_style_chip_background);
    }

    @Override
    public final ChipTextSource getTextProvider() {
        // Returns a new provider on each call, and each one reads this span's current chipData.
        return new ChipTextProvider(this);
    }

    @Override
    public final SpannableString createSpannableText() {
        SpannableString text = new SpannableString(chipData.label);
        text.setSpan(this, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Override
    public final void onAttached() {
        refresh();
    }

    @Override
    public final void onDetached() {
        refresh();
    }

    @Override
    public final String getText() {
        return chipData.label;
    }
}
