/*
 * Member list dialog for the members who have seen an item. show stores the item key in the
 * fragment arguments. createViewModel later reads the key back, resolves the item and builds the
 * list view model from a title supplier, the item's members and an injected helper.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Member;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.Lazy;

public final class SeenByDialogFragment extends MemberListFragment {
    /**
     * Filled by the injector along with the parent's inflater field, and handed to the list view
     * model for its empty-text visibility function.
     */
    Lazy<ToastUtils> itemSource;

    public static SeenByDialogFragment show(FragmentManager fragmentManager, Key itemKey) {
        SeenByDialogFragment fragment = new SeenByDialogFragment();
        Bundle arguments = new Bundle();
        // The argument name "itemKey" must match the lookup in createViewModel.
        arguments.putParcelable("itemKey", itemKey);
        fragment.setArguments(arguments);
        fragment.show(fragmentManager, "SeenByDialog");
        return fragment;
    }

    @Override
    protected final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected final MemberListFragment.ListViewModel createViewModel(int thumbnailSize) {
        Key key = (Key) getArguments().getParcelable("itemKey");
        PreconditionUtils.checkNotNull(key, "itemKey must not be null");

        // A key that no longer resolves to an item raises IllegalStateException instead of
        // yielding an empty list.
        Item item = Item.get(key);
        if (item == null) {
            throw new IllegalStateException("Could not get item for seen by dialog");
        }

        IrisActivity activity = (IrisActivity) getActivity();
        ActivityComponent activityComponent = activity.getActivityComponent();
        return new MemberListFragment.ListViewModel(activityComponent, new TitleSupplier(this),
                new ItemMembersFunc(this, activity, thumbnailSize, item), itemSource.get());
    }

    static final MemberViewHolder.MemberViewModel createMemberViewModel(IrisActivity activity, int thumbnailSize,
            Member member) {
        return new MemberViewHolder.MemberViewModel(activity, member, thumbnailSize);
    }
}
