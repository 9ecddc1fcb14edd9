/*
 * Row view holder for the member list, together with the per-member view model it displays. The
 * holder owns the inflated row binding and collects the handles of its variable observations in a
 * scoped list. The view model, once injected, exposes shared avatar and display name variables
 * computed from its member.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.LikesItemBinding;

import dagger.Lazy;

public final class MemberViewHolder extends RecyclerView.ViewHolder {
    /**
     * Collects each handle returned by observe in bindSubscription.
     */
    final ScopedObjectList subscriptions = new ScopedObjectList();
    final LikesItemBinding binding;

    private MemberViewHolder(LikesItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static MemberViewHolder create(Lazy<DataBindingHelper2> dataBindingHelperLazy, ViewGroup parent) {
        return new MemberViewHolder((LikesItemBinding) dataBindingHelperLazy.get()
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_dialog_member_list_row, parent, false));
    }

    /**
     * A null variable is skipped, so no observation is made for it.
     */
    final <V> void bindSubscription(Variable<V> variable, Action1<V> action) {
        if (variable != null) {
            subscriptions.add(variable.observe(action));
        }
    }

    public static final class MemberViewModel extends Scope {
        Lazy<AvatarFactory> avatarPresenter;
        Lazy<PhotoLoader> namePresenter;
        final Variable<IrisView.IrisViewState> avatar;
        final Variable<String> displayName;

        public MemberViewModel(IrisActivity context, Member member, int thumbnailSize) {
            // Injection must run before the variables are created, since the avatar function reads
            // the injected presenters when it is evaluated.
            ComponentHolder.getComponent(context).injectMemberViewModel(this);
            avatar = newSharedVariable(new AvatarBuilderFunc(this, member, thumbnailSize, context));
            // The display name is computed from the member by DisplayNameFunc.
            displayName = newSharedVariable(DisplayNameFunc.of(member));
        }
    }
}
