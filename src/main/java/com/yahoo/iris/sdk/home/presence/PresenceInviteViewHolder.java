/*
 * A RecyclerView holder for the presence list's invite row. It inflates the invite layout through
 * DataBindingHelper2 and carries an injected event bus that InviteClickListener posts to. Its
 * nested view model reads the group once, at construction, to decide between a private-group
 * invite and a team invite.
 */
package com.yahoo.iris.sdk.home.presence;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.ImageViewBinding;
import com.yahoo.mobile.client.android.mischief.R;

import javax.inject.Inject;

import dagger.Lazy;

public final class PresenceInviteViewHolder extends RecyclerView.ViewHolder {

    final ImageViewBinding binding;

    @Inject Lazy<EventBus2> eventBus;

    private PresenceInviteViewHolder(ImageViewBinding binding, ActivityComponent component) {
        super(binding.getRoot());
        this.binding = binding;
        // Injection runs in the constructor, so eventBus is set before the adapter can attach an
        // InviteClickListener.
        component.inject(this);
    }

    public static PresenceInviteViewHolder create(Lazy<DataBindingHelper2> imageCache, ViewGroup parent, ActivityComponent component) {
        ImageViewBinding binding = imageCache.get().inflate(LayoutInflater.from(parent.getContext()),
                R.layout.mischief_presence_row_invite_people, parent, false);
        return new PresenceInviteViewHolder(binding, component);
    }

    public final static class PresenceInviteViewModel extends Scope {

        public final Key groupKey;
        public final boolean isPrivateGroup;
        public final Key teamKey;

        /**
         * If Group.get returns null, isPrivateGroup is false and teamKey is null. A non-private
         * group without a team also yields a null teamKey.
         */
        public PresenceInviteViewModel(Key groupKey) {
            final Group group = Group.get(groupKey);
            this.groupKey = groupKey;
            this.isPrivateGroup = group != null && group.getIsPrivate();
            this.teamKey = group != null && group.getTeam() != null ? group.getTeam().getKey() : null;
        }
    }

}
