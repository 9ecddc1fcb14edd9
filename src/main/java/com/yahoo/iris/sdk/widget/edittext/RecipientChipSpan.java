/*
 * Chip for one Contact that shows the contact's name and uses its URI string as the key. Colors
 * come from theme attributes for the selected and normal states. On attach, a contact without a
 * guid is resolved through the shared UserLookupCache. A cached guid is copied at once; otherwise
 * a PendingLookup is queued under the contact's key and the cache's lookup task is scheduled. In
 * both cases refresh is the completion callback. Detaching, or attaching again, cancels any lookup
 * the span still holds.
 */
package com.yahoo.iris.sdk.widget.edittext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.new_group.UserLookupCache;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.listeners.ChipTextSource;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

public class RecipientChipSpan extends ChipSpan {

    Lazy<ToastUtils> helperProvider;
    Lazy<UserLookupCache> groupManagerProvider;

    public final Contact recipient;

    /**
     * The lookup this span queued and has not cancelled; null when none is pending or the guid
     * came from the cache.
     */
    private UserLookupCache.PendingLookup pendingRequest;

    public RecipientChipSpan(Context context, Spannable spannable, Contact recipient) {
        super(context, spannable);
        // Injection fills helperProvider and groupManagerProvider, and it runs before recipient is
        // assigned.
        ComponentHolder.getComponent(context).injectRecipientChipSpan(this);
        this.recipient = recipient;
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
        // The method reference is bound to this recipient, so each getKey call reads its current
        // URI string.
        return recipient::toUriString;
    }

    @Override
    public final SpannableString createSpannableText() {
        SpannableString text = new SpannableString(recipient.name);
        text.setSpan(this, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Override
    public final void onAttached() {
        UserLookupCache.PendingLookup lookup = null;
        // Cancels any earlier lookup first, so the span holds at most one.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        if (!recipient.hasGuid()) {
            UserLookupCache cache = groupManagerProvider.get();
            UserLookupCache.LookupCallback callback = this::refresh;
            // The thread check runs before either cache map is read or changed.
            cache.threadChecker.check();
            String key = recipient.toUriString();
            if (cache.guidCache.containsKey(key)) {
                // Already resolved: apply the cached value right away.
                recipient.guid = cache.guidCache.get(key);
                recipient.hasGuid();
                callback.onComplete();
            } else {
                callback.onComplete();
                // Lookups for the same key share one list, created on the first request for that
                // key.
                List<UserLookupCache.PendingLookup> pending = cache.pendingLookups.get(key);
                if (pending == null) {
                    pending = new ArrayList<>();
                    cache.pendingLookups.put(key, pending);
                }
                lookup = new UserLookupCache.PendingLookup(recipient, callback, pending, cache.threadChecker);
                pending.add(lookup);
                cache.scheduler.schedule(cache.lookupTask);
            }
            // Stays null in the cached branch, so onDetached then has nothing to cancel.
            pendingRequest = lookup;
        }
    }

    @Override
    public final void onDetached() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    @Override
    public final String getText() {
        return recipient.name;
    }
}
