/*
 * Maps one text tag of an activity-feed message to a MentionSpan. The span is coloured with the
 * theme's activity-feed mention colour, resolved on each call through the helpers of the given
 * ActivityFeedUtils.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.TextTag;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.conversation.MessageViewModel;
import com.yahoo.mobile.client.android.mischief.R;

final class MentionTagFunc implements Func1 {
    private final ActivityFeedUtils feedUtils;

    @Override
    public final Object call(Object _textTag) {
        final ActivityFeedUtils _feedUtils = feedUtils;
        final TextTag textTag = (TextTag) _textTag;
        // Only user and group mentions are expected; the span below is built whatever the check
        // returns.
        PreconditionUtils.checkCondition(textTag.type.equals("userMention") || textTag.type.equals("groupMention"), "Unexpected tag type");
        return MessageViewModel.MentionSpan.create(null, textTag.type, textTag.key, _feedUtils.errorDrawableResolverProvider.get().getErrorColor(_feedUtils.irisProvider.get(), R.attr.mischief_style_activity_feed_mention_color));
    }

    MentionTagFunc(ActivityFeedUtils _feedUtils) {
        feedUtils = _feedUtils;
    }
}
