/*
 * Wraps one MessageStateImageView in a Runnable whose run sets that view's sent state to the
 * ignore-sent-status attribute with a true flag. ViewBindings.setMessageComplete posts it to the
 * view, so it runs after completion is marked.
 */
package com.yahoo.iris.sdk.utils.binding;

import com.yahoo.iris.sdk.conversation.MessageStateImageView;
import com.yahoo.mobile.client.android.mischief.R;

final class MessageIgnoreSentStatusRunnable
    implements Runnable
{

    @Override
    public final void run()
    {
        view.setSentState(R.attr.iris_state_message_ignore_sent_status, true);
    }

    private MessageIgnoreSentStatusRunnable(MessageStateImageView messagestateimageview)
    {
        view = messagestateimageview;
    }

    static Runnable create(MessageStateImageView messagestateimageview)
    {
        return new MessageIgnoreSentStatusRunnable(messagestateimageview);
    }

    private final MessageStateImageView view;
}
