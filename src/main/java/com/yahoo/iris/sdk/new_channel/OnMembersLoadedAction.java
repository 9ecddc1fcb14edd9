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
        AddMembersToPrivateChannelFragment self = fragment;
        // The field is set before searchContacts runs, because searchContacts hands memberSearch
        // to the helper.
        self.memberSearch = newValue;
        RecyclerView lv = self.binding.memberList;
        android.support.v4.app.FragmentActivity activity = self.getActivity();
        self.viewUtilsProvider.get();
        Drawable divider = ToastUtils.getDrawable(self.getActivity(), R.drawable.mischief_add_members_private_channel_list_divider);
        lv.addItemDecoration(new ListDividerDecoration(activity, divider));
        lv.setAdapter(self.memberSearch.dataSource);
        // Scrolling is posted so it runs after the new adapter has laid out.
        lv.post(new ScrollToTopRunnable(self));
        // searchHelper is created only here, so a search before this point is rejected and
        // reported.
        self.searchHelper = new SearchHelper(self.getApplication());
        // The first search uses an empty query, which with emptyQueryMatchesAll lists every
        // eligible member.
        self.searchContacts("");
        self.scrollListener = self.viewUtilsProvider.get().createKeyboardHidingScrollListener(lv);
    }

    /**
     * Reference to the enclosing fragment.
     */
    private final AddMembersToPrivateChannelFragment fragment;
}
