/*
 * Sends a direct-reply text into a group found by a lookup. Given the group as its second
 * argument, it builds a draft from the captured text, turns it into an item under the group's key,
 * and sends it.
 */
package com.yahoo.iris.sdk.notifications;

import android.text.SpannableString;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.sdk.conversation.addMessage.MessageDraft;
import com.yahoo.iris.sdk.utils.functions.function.Function2;

final class DirectReplyGroupSender implements Function2 {
    private final PushMessageNotifier notifier;
    private final CharSequence text;

    @Override
    public final Object call(Object v1, Object v2) {
        {
            // Only the second argument is used; the first is ignored.
            Group group = (Group) v2;
            {
                // When no group is found the result is false, and the session's actions are never
                // fetched.
                if (group == null) {
                    return false;
                } else {
                    {
                        Actions actions = notifier.session.getActions();
                        {
                            MessageDraft draft = new MessageDraft(new SpannableString(text), null, notifier.noOpHolderProvider);
                            // A null from toItem returns null and leaves the draft unsent, so
                            // sendDraft runs only once an item exists for the key.
                            if (draft.toItem(actions, group.getKey(), false) == null) {
                                return null;
                            } else {
                                actions.sendDraft(group.getKey());
                                return true;
                            }
                        }
                    }
                }
            }
        }
    }

    DirectReplyGroupSender(PushMessageNotifier notifier, CharSequence text) {
        this.notifier = notifier;
        this.text = text;
    }
}
