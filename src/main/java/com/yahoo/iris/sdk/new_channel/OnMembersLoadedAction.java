/*
 * Connects a newly delivered MemberSearchSource to the fragment: it stores the source, decorates
 * the list, sets the adapter, and scrolls to the top after layout. It then creates the
 * SearchHelper before calling searchContacts(""), because searchContacts drops queries while
 * searchHelper is null.
 */
package com.yahoo.iris.sdk.new_channel;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.utils.ListDividerDecoration;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.search.SearchHelper;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Shows the loaded member search in the list and starts searching.
 */
final class OnMembersLoadedAction implements Action2<Object, AddMembersToPrivateChannelFragment.MemberSearchSource> {
    /**
     * Constructor.
     * @param fragment the fragment
     */
    OnMembersLoadedAction(AddMembersToPrivateChannelFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when members are loaded.
     * @param existing unused
     * @param newValue the new source
     */
    @Override public void call(Object existing, AddMembersToPrivateChannelFragment.MemberSearchSource newValue) {
        fragment.memberSearch = newValue;
        RecyclerView lv = fragment.binding.memberList;
        android.support.v4.app.FragmentActivity activity = fragment.getActivity();
        fragment.viewUtilsProvider.get();
        Drawable divider = ToastUtils.getDrawable(fragment.getActivity(), R.drawable.mischief_add_members_private_channel_list_divider);
        // A divider decoration is added on each call.
        lv.addItemDecoration(new ListDividerDecoration(activity, divider));
        lv.setAdapter(fragment.memberSearch.dataSource);
        // The scroll is posted so it runs after the new adapter's first layout.
        lv.post(new ScrollToTopRunnable(fragment));
        fragment.searchHelper = new SearchHelper(fragment.getApplication());
        fragment.searchContacts("");
        // The returned listener is kept so OnMembersClearedAction can remove it from the list.
        fragment.scrollListener = fragment.viewUtilsProvider.get().createKeyboardHidingScrollListener(lv);
    }

    /**
     * Reference to the enclosing fragment.
     */
    private final AddMembersToPrivateChannelFragment fragment;
}
