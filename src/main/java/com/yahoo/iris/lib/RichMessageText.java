package com.yahoo.iris.lib;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A special text container that holds formatting tags. */
public final class RichMessageText {

    /**
     * Matches an http or https scheme at the start of the string, ignoring case.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("^(?i:https?)://");

    private final String text;
    private final TextTag[] tags;
    private final int linkFlags;
    private final Func1<TextTag, Object> spanFactory;

    /**
     * Creates a new instance with the provided text and tags.
     * <p>
     * This instance linkifies web urls, phone numbers, emails, and street addresses.
     *
     * @param text the text string
     * @param tags 0 or more tags
     * @param spanFactory creates TextTag spans
     */
    public RichMessageText(String text, TextTag[] tags, Func1<TextTag, Object> spanFactory) {
        this.text = text;
        this.tags = tags;
        this.linkFlags = Linkify.ALL;
        this.spanFactory = spanFactory;
    }

    /**
     * Constructs a spannable string of this rich message.
     * <p>
     * <b>Since address autolinking is not thread-safe, this function must be called on the main thread</b> when
     * {@link Linkify#MAP_ADDRESSES} is part of the link flags.
     *
     * @return a spannable string reflecting this rich message, with all its formatting tags
     */
    public SpannableStringBuilder buildSpannable() {
        final SpannableStringBuilder b = new SpannableStringBuilder(text);
        if (linkFlags != 0) {
            // Address detection must run on the main thread, so building on another thread fails
            // fast when address links are asked for.
            if ((linkFlags & Linkify.MAP_ADDRESSES) != 0 && !Dispatch.main.isOnThread()) {
                throw new IllegalStateException("Address detection is not thread-safe, must use on the UI thread");
            }
            Linkify.addLinks(b, linkFlags);
        }
        final int textLength = text.length();
        int index = 0;
        int prevCodePoint = 0;
        // Tags are read in one forward pass, so they must be sorted by offset and must not
        // overlap; otherwise the relative code point step goes negative or lands wrong.
        for (TextTag _tag : tags) {
            if (!"userMention".equals(_tag.type) && !"groupMention".equals(_tag.type)) {
                continue;
            }
            // tag offsets count code points, so they are converted to UTF-16 indexes,
            // starting from the end of the previous tag
            final int targetCodePoint = _tag.offset;
            // Example: with a previous tag ending at code point 5 and this tag at offset 8, the
            // walk is 3 code points from the previous UTF-16 end.
            final int startIndex = text.offsetByCodePoints(index, targetCodePoint - prevCodePoint);
            final int endIndex = text.offsetByCodePoints(startIndex, _tag.length);
            index = endIndex;
            prevCodePoint = _tag.offset + _tag.length;
            // Spans found in the tag range, such as links Linkify added, are removed so the
            // mention span is the only one there.
            final Object[] currentSpans = b.getSpans(startIndex, endIndex, Object.class);
            for (Object span : currentSpans) {
                b.removeSpan(span);
            }
            // offsetByCodePoints throws on a range past the end, so this check only catches cases
            // like an empty range at the very end of the text.
            if (startIndex < 0 || startIndex >= textLength || endIndex < startIndex || endIndex > textLength) {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.error("RichMessage", "TextTag code point range out of bounds");
                    YCrashManager.logHandledException(new Exception("TextTag code point range out of bounds"));
                }
                continue;
            }
            b.setSpan(spanFactory.call(_tag), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // show urls without their protocol, and cut long paths after 30 characters
        final URLSpan[] spans = b.getSpans(0, b.length(), URLSpan.class);
        for (URLSpan span : spans) {
            final String text = span.getURL();
            final Matcher matcher = URL_PATTERN.matcher(text);
            final String result;
            if (matcher.find()) {
                final int urlLength = text.length();
                // group includes the protocol, e.g. "https://"
                final int groupLength = matcher.group().length();
                final int firstSlashAfterProtocol = text.indexOf('/', groupLength);
                final int score = urlLength - firstSlashAfterProtocol;
                final int maxScore = 30;
                if (firstSlashAfterProtocol == -1 || score <= maxScore) {
                    result = text.substring(groupLength);
                } else {
                    result = text.substring(groupLength, firstSlashAfterProtocol + maxScore) + '…';
                }
            } else {
                result = text;
            }
            // This is a reference comparison; it only means "unchanged" when result is the same
            // object as text.
            if (result != text) {
                b.replace(b.getSpanStart(span), b.getSpanEnd(span), result);
            }
        }
        return b;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final RichMessageText that = (RichMessageText) o;
        return Objects.equals(text, that.text) &&
                Arrays.deepEquals(tags, that.tags) &&
                linkFlags == that.linkFlags &&
                spanFactory == that.spanFactory;
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(text);
        result = 31 * result + Arrays.deepHashCode(tags);
        result = 31 * result + linkFlags;
        // Like equals, this accepts a null text or spanFactory.
        result = 31 * result + Objects.hashCode(spanFactory);
        return result;
    }
}
