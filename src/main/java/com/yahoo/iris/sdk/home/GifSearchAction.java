/*
 * Runs after a send click. It hides the keyboard, cancels the compose fragment's reply, and then
 * checks the drafted text for a GIF command. Only a draft with no attachments whose text starts
 * with "/gif " in any case and has a non-blank term after it starts a one-off GIF search. That
 * search uses the account cookies and the SDK's GIF picker config, and its results go to a new
 * GifPickerListener of the activity.
 */
package com.yahoo.iris.sdk.home;

import android.text.TextUtils;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.conversation.addMessage.MessageDraft;
import com.yahoo.iris.sdk.conversation.addMessage.events.SendClickedEvent;
import com.yahoo.iris.sdk.home.HomeActivity.EventBusSubscriber;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;

import java.util.Locale;

import comms.yahoo.com.gifpicker.lib.GifSearch;

/**
 * Once the drafted message is sent: ends the reply the compose bar was writing (its card goes) and
 * runs a GIF search when the message is a "/gif" command.
 */
final class GifSearchAction implements Action0 {
    private final EventBusSubscriber subscriber;
    private final SendClickedEvent event;
    private final MessageDraft draft;

    GifSearchAction(EventBusSubscriber subscriber, SendClickedEvent event, MessageDraft draft) {
        this.subscriber = subscriber;
        this.event = event;
        this.draft = draft;
    }

    @Override
    public void call() {
        ToastUtils.hideKeyboard(event.addMessageFragment.binding.editText, event.addMessageFragment.getActivity());
        event.addMessageFragment.cancelReply();

        String originalMessage = draft.text.toString();
        // Null attachments count as zero. The leading '/' check is a cheap filter that runs before
        // the text is lower-cased.
        if (!TextUtils.isEmpty(originalMessage) && (draft.attachments != null ? draft.attachments.length : 0) == 0 && originalMessage.charAt(0) == '/') {
            String searchPrefix = "/gif ";
            String lowerCaseOriginalMessage = originalMessage.toLowerCase(Locale.US);
            if (lowerCaseOriginalMessage.startsWith(searchPrefix)) {
                // Example: "/GIF  Cats " lower-cases to "/gif  cats " and matches the prefix; the
                // original text after five characters, trimmed, gives "Cats", keeping the user's
                // case.
                String giffySearchTerm = originalMessage.substring(searchPrefix.length()).trim();
                if (!TextUtils.isEmpty(giffySearchTerm)) {
                    String cookies = subscriber.activity.accountManager.get().getCookies();
                    // The search starts only when this cookie check passes.
                    if (PreconditionUtils.checkNotNull(cookies, "Empty cookies")) {
                        GifSearch.searchOnce(subscriber.activity, cookies, giffySearchTerm, IrisSdk.getInstance().config.gifPickerConfig, subscriber.activity.new GifPickerListener());
                    }
                }
            }
        }
    }
}
