/*
 * Holds one presence image row for a RecyclerView, along with the observer subscriptions bound to
 * it. The holder is inflated through the data binding helper and has its dependencies injected. It
 * then reads two alpha values from resources, which PresenceAlphaAction chooses between. RowItem
 * is the per-member model: a scope that derives shared status and avatar variables from a member
 * and carries the shared translucency flag, and the holder's subscribe method lets actions observe
 * these variables.
 */
package com.yahoo.iris.sdk.home.presence;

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
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.MemberStatusViewModel;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.TitlePresenceBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
* View Holder for the presence image
*/
public final class PresenceViewHolder extends RecyclerView.ViewHolder {
    final TitlePresenceBinding binding;
    Lazy<ToastUtils> presenterProvider;
    final float normalAlpha;
    final float translucentAlpha;
    /**
     * Every observation made through subscribe is added here.
     */
    final ScopedObjectList subscriptions = new ScopedObjectList();


    private PresenceViewHolder(TitlePresenceBinding b, ActivityComponent registry) {
        super(b.getRoot());
        binding = b;
        // Injection must happen before the alpha reads below, because presenterProvider is only
        // set by the injector and would still be null otherwise.
        registry.inject(this);
        normalAlpha = presenterProvider.get().getFloat(R.dimen.mischief_presence_row_normal_alpha);
        translucentAlpha = presenterProvider.get().getFloat(R.dimen.mischief_presence_row_translucent_item_alpha);
    }

    /**
     * Inflates without attaching to the parent, since a RecyclerView adds holder views itself; the
     * parent is still passed so its layout params apply.
     */
    public static PresenceViewHolder create(Lazy<DataBindingHelper2> em, ViewGroup parent, ActivityComponent r) {
        return new PresenceViewHolder(
                (TitlePresenceBinding) em.get().inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.mischief_row_title_presence,
                        parent,
                        false), r);
    }

    <V> void subscribe(Variable<V> variable, Action1<V> action) {
        // A null variable is skipped silently, so no observation is made or stored for it.
        if (variable != null) {
            subscriptions.add(variable.observe(action));
        }
    }

    public static final class RowItem extends Scope {
        Lazy<AvatarFactory> avatarProvider;

        public final Variable<Integer> status;
        public final Variable<IrisView.IrisViewState> avatar;
        public final Key key;
        public final Variable<Boolean> translucent;

        public RowItem(IrisActivity activity, Member m, Variable<Boolean> translucent) {
            // Injected first so that avatarProvider is set before RowAvatarFunc can read it.
            activity.getActivityComponent().inject(this);
            MemberStatusViewModel memberStatusViewModel = add(new MemberStatusViewModel(m), false);
            status = newSharedVariable(
                    RowStatusFunc.create(memberStatusViewModel));
            avatar = newSharedVariable(
                    new RowAvatarFunc(this, activity, m));
            key = m.getUser().getKey();
            this.translucent = translucent;
        }
    }
}
