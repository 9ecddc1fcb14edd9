/*
 * Row holder for the blocked-people list, together with the per-user state each row shows. create
 * inflates the row layout through the binding helper, and the constructor has the activity's
 * component inject the holder. BlockedPersonState derives a shared name variable and a picture
 * variable from a User. subscribe attaches observers to such variables and gathers each
 * subscription in one list held by the holder.
 */
package com.yahoo.iris.sdk.settings;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ViewUtils;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.BlockedUserItemBinding;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

public final class BlockedPersonViewHolder extends RecyclerView.ViewHolder {

    final BlockedUserItemBinding binding;
    final IrisActivity fragment;
    final ScopedObjectList subscriptions = new ScopedObjectList();
    CommonActions commonActions;
    Session session;
    Lazy<AnalyticsTracker> analytics;

    private BlockedPersonViewHolder(BlockedUserItemBinding binding, IrisActivity fragment) {
        super(binding.getRoot());
        this.binding = binding;
        this.fragment = fragment;
        // Runs last, after binding and fragment are assigned, so the component receives a fully
        // built holder.
        this.fragment.getActivityComponent().inject(this);
    }

    public static BlockedPersonViewHolder create(Lazy<DataBindingHelper2> factory, IrisActivity fragment, ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Passing false keeps the row out of the container, because RecyclerView attaches holder
        // views itself.
        BlockedUserItemBinding binding = factory.get().inflate(inflater, R.layout.mischief_blocked_people_row, container, false);
        return new BlockedPersonViewHolder(binding, fragment);
    }

    public static int preloadLayout(Activity activity) {
        // The ViewUtils result is discarded; the return value is the number of rows that fit one
        // screen for this layout.
        ComponentHolder.getComponent(activity).getViewUtils();
        return ViewUtils.getLinesPerScreen(activity, R.layout.mischief_blocked_people_row);
    }

    public final static class BlockedPersonState extends Scope {

        public final Key key;
        public final Variable<String> nameVariable;
        public final Variable<IrisView.IrisViewState> imageVariable;
        Lazy<PhotoLoader> photoLoader;
        Lazy<AvatarFactory> avatarFactory;

        public BlockedPersonState(IrisActivity activity, User user) {
            // Injection comes first, so photoLoader and avatarFactory are set before this state is
            // passed to BlockedUserPictureFunc.
            activity.getActivityComponent().inject(this);
            this.key = user.getKey();
            this.imageVariable = newSharedVariable(new BlockedUserPictureFunc(this, activity, user));
            this.nameVariable = newSharedVariable(DisplayNameFunc.create(user));
        }
    }

    final <V> void subscribe(Variable<V> variable, Action1<V> action) {
        // A null variable is skipped without error, so a row may subscribe to a variable that is
        // absent; each observe result goes into subscriptions, which lives as long as the holder.
        if (variable != null) {
            subscriptions.add(variable.observe(action));
        }
    }
}
