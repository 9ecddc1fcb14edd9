/*
 * Builds the attribution caption for a GIF item, naming the page and the source, or returns null
 * when the item has no GIF source. The text comes from one of three string resources, chosen by
 * which names are non-empty. On Lollipop and later, with unscaled fonts and no spoken feedback,
 * the caption is formatted with the source's logo tinted to the caption color. Otherwise its tags
 * are simply stripped.
 */
package com.yahoo.iris.sdk.conversation;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.SpanFormatter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.Collections;

final class MediaAttributionFunc implements Func0 {
    private final Activity activity;
    private final Item item;
    private final ConversationItemViewModel presenter;

    MediaAttributionFunc(ConversationItemViewModel presenter, Item item, Activity activity) {
        this.presenter = presenter;
        this.item = item;
        this.activity = activity;
    }

    @Override // com.yahoo.iris.lib.function.Func0
    public final Object call() {
        SpanFormatter spanFormatter = presenter.spanFormatter.get();
        Context context = presenter.application;
        int captionColorFor = presenter.captionColorFor(activity, item);
        String gifSource = item.getGifSource();
        Drawable drawable = null;
        if (TextUtils.isEmpty(gifSource)) {
            return null;
        }
        // Both names are escaped before they go into the resource text, which later has its tags
        // processed by formatTags or deleteMatches.
        String source = SpanFormatter.escapeTags(gifSource);
        String pageName = SpanFormatter.escapeTags(item.getGifPageName());
        String attribution;
        // If either escaped value is null, attribution stays null.
        if (!PreconditionUtils.checkAllNonNullOfTwo(source, pageName, "all parameters must be non-null")) {
            attribution = null;
        } else {
            String sourceName = SpanFormatter.resolveSourceName(source);
            // Page name and source name both non-empty use the full attribution. A page name alone
            // uses the author-only text. An empty page name uses the no-author text with the
            // source name.
            if (!TextUtils.isEmpty(pageName)) {
                if (!TextUtils.isEmpty(sourceName)) {
                    attribution = spanFormatter.application.getString(R.string.mischief_media_attribution,
                            pageName, sourceName);
                } else {
                    attribution = spanFormatter.application.getString(R.string.mischief_media_author_no_attribution,
                            pageName);
                }
            } else {
                attribution = spanFormatter.application.getString(R.string.mischief_media_attribution_no_author,
                        sourceName);
            }
        }
        // The source logo is inlined only when neither font scaling nor a spoken-feedback service is active
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            spanFormatter.accessibilityAnnouncerProvider.get();
            // Any font scale other than exactly 1.0, such as 1.15 from a larger system text size,
            // counts as scaled and skips the logo path.
            boolean fontScaled = PreconditionUtils.checkNotNull(context, "context cannot be null")
                    && context.getResources().getConfiguration().fontScale != 1.0;
            if (!fontScaled) {
                spanFormatter.accessibilityAnnouncerProvider.get();
                // Spoken feedback counts as on when at least one enabled accessibility service
                // offers FEEDBACK_SPOKEN.
                boolean spokenFeedback = PreconditionUtils.checkNotNull(context, "context cannot be null")
                        && !((AccessibilityManager) context.getSystemService("accessibility"))
                        .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isEmpty();
                if (!spokenFeedback) {
                    // Here the name comes from the raw gifSource rather than the escaped copy, and
                    // it is the key into drawableIds. A name with no entry leaves drawable null.
                    String sourceName = SpanFormatter.resolveSourceName(gifSource);
                    if (PreconditionUtils.checkNotNull(context, "context may not be null")) {
                        Integer logoRes = SpanFormatter.drawableIds.get(sourceName);
                        if (logoRes != null) {
                            spanFormatter.toastUtilsProvider.get();
                            drawable = ToastUtils.getDrawable(context, logoRes.intValue());
                        }
                    }
                    spanFormatter.toastUtilsProvider.get();
                    ToastUtils.tintDrawable(drawable, captionColorFor);
                    // The attribution's tags are formatted with a one-element list holding the
                    // logo, applied through SpanFormatter.setImageSpan.
                    return SpanFormatter.formatTags(attribution, Collections.singletonList(drawable),
                            SpanFormatter::setImageSpan);
                }
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(attribution);
        // Every tag of the form <tN> or </tN>, with N made of digits, such as <t1> or </t12>, is
        // removed, keeping the text between them.
        SpanFormatter.deleteMatches(builder, "<(/?t[0-9]+>)");
        return builder;
    }
}
