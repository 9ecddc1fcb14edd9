/*
 * Adapts a sequence of member view models into rows, each showing an avatar and a display name. On
 * bind, the holder subscribes the avatar variable to the image view and the name variable to the
 * text view. On recycle, both views are cleared and the holder's subscriptions are closed, and the
 * next bind checks that none remain. Holders are made with a lazy DataBindingHelper2 that the
 * component injects during construction.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.SequenceAdapter;
import com.yahoo.iris.sdk.widget.IrisView;

import dagger.Lazy;

/**
 * Recycler adapter over a member sequence; each row observes its view model while it is bound.
 */
public final class MemberSequenceAdapter extends SequenceAdapter {
    /**
     * Stays null until member injection runs in the constructor. MemberSequenceAdapterInjector
     * shows such an injection, storing a DoubleCheck.lazy wrapper here.
     */
    Lazy<DataBindingHelper2> viewHolderFactory;

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        MemberViewHolder instance = (MemberViewHolder) holder;
        // The row is cleared before the subscriptions close, so a reused holder shows no old data.
        instance.binding.likesName.setText(null);
        instance.binding.likesImage.clear();
        // The precondition in onBindViewHolder expects subscriptions.items to be empty after this
        // close.
        instance.subscriptions.close();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder holder2 = (MemberViewHolder) holder;
        // The base class binds first. The casts assume holders come from onCreateViewHolder and
        // items are MemberViewModel instances.
        super.onBindViewHolder(holder2, position);
        MemberViewHolder.MemberViewModel viewModel = (MemberViewHolder.MemberViewModel) getItem(position);
        // Fails if onViewRecycled did not run, since old observers would still write into this
        // row.
        PreconditionUtils.checkCondition(holder2.subscriptions.items.isEmpty(),
                "Subscriptions not closed when view holder was recycled");

        Variable avatar = viewModel.avatar;
        IrisView avatarView = holder2.binding.likesImage;
        // The precondition above and the close in onViewRecycled treat holder.subscriptions as the
        // place these bindings are tracked until the row is recycled.
        holder2.bindSubscription(avatar, AvatarSetter.of(avatarView));

        Variable displayName = viewModel.displayName;
        TextView nameView = holder2.binding.likesName;
        holder2.bindSubscription(displayName, NameTextSetter.of(nameView));
    }

    public MemberSequenceAdapter(ActivityComponent component, Sequence<MemberViewHolder.MemberViewModel> sequence) {
        // 30 is passed together with the sequence to the base adapter.
        super(sequence, 30);
        // Injection must happen here, because onCreateViewHolder reads viewHolderFactory.
        component.inject(this);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewHolderFactory is passed as the Lazy itself, so the helper is fetched only when the
        // holder needs it.
        return MemberViewHolder.create(viewHolderFactory, parent);
    }
}
