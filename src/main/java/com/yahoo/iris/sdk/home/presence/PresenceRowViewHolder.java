/*
 * View holder for a single presence image, plus the shared row model it shows. create() inflates
 * the presence row layout through DataBindingHelper2, and the constructor has the activity
 * component inject the event bus and analytics fields. bindVariable adds each observation to
 * subscription, so closing that list drops them all at once. PresenceRowModel is a Scope that owns
 * a MemberStatusViewModel and exposes shared state and avatar variables, along with the member's
 * user key.
 */
package com.yahoo.iris.sdk.home.presence;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.MemberStatusViewModel;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.PresenceViewBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * Holder for one member's presence image in the presence list; a tap shows the member's profile.
 */
public final class PresenceRowViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the presence view that the observers update.
     */
    final PresenceViewBinding binding;

    /**
     * Closed by the adapter when the row is recycled.
     */
    final ScopedObjectList subscription = new ScopedObjectList();

    /**
     * Both lazy fields are filled by the component's inject call in the constructor, so they are
     * set before create returns.
     */
    Lazy<EventBus2> eventBus;

    Lazy<AnalyticsTracker> analyticsTracker;

    private PresenceRowViewHolder(PresenceViewBinding binding, ActivityComponent component) {
        super(binding.getRoot());
        this.binding = binding;
        component.inject(this);
    }

    public static PresenceRowViewHolder create(Lazy<DataBindingHelper2> helper, ViewGroup parent, ActivityComponent component) {
        // Inflated unattached; RecyclerView adds the view to parent itself.
        PresenceViewBinding binding = helper.get().inflate(LayoutInflater.from(parent.getContext()),
                R.layout.mischief_presence_row, parent, false);
        return new PresenceRowViewHolder(binding, component);
    }

    /**
     * Spacing between two presence images in a row.
     */
    public static int getRowSpacing(Context context) {
        // Read from resources and converted to whole pixels by getDimensionPixelSize.
        return context.getResources().getDimensionPixelSize(R.dimen.mischief_title_row_presence_image_alt_spacing);
    }

    final <V> void bindVariable(Variable<V> variable, Action1<V> action) {
        // The action runs at once with the current value, then on every change.
        subscription.add(variable.observe(action, true));
    }

    /**
     * Model for one presence row: the member's status and avatar, shared with every row bound to
     * it.
     */
    public static final class PresenceRowModel extends Scope {
        Lazy<AvatarFactory> avatarProvider;
        public final Key key;
        public final Variable<Integer> stateVariable;
        public final Variable<IrisView.IrisViewState> imageVariable;

        public PresenceRowModel(IrisActivity activity, Member member) {
            // Injection comes first, since the avatar function reads avatarProvider.
            activity.getActivityComponent().inject(this);
            // Added to this scope, so the status model is closed along with the row model.
            MemberStatusViewModel status = add(new MemberStatusViewModel(member), false);
            // The state is derived from the status model, and the image below from the member and
            // the activity.
            this.stateVariable = newSharedVariable(PresenceStatusFunc.create(status));
            this.imageVariable = newSharedVariable(new PresenceAvatarFunc(this, activity, member));
            // The user's key identifies which member this row model stands for.
            this.key = member.getUser().getKey();
        }
    }
}
