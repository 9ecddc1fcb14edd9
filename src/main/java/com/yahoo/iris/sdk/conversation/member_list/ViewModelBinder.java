/*
 * Model handler of the member list query: once the list view model is loaded, it binds its title
 * and empty-text visibility to the fragment's views and installs its adapter on the recycler view.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import android.widget.TextView;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action2;

final class ViewModelBinder implements Action2 {
    private final MemberListFragment fragment;

    @Override
    public final void call(Object arg1, Object arg2) {
        ModelQuery query = (ModelQuery) arg1;
        MemberListFragment.ListViewModel model = (MemberListFragment.ListViewModel) arg2;

        Variable title = model.title;
        TextView titleView = fragment.binding.title;
        query.bindVariable(title, TitleTextSetter.of(titleView), true);

        Variable visibility = model.visibility;
        TextView emptyText = fragment.binding.emptyText;
        query.bindVariable(visibility, VisibilitySetter.of(emptyText), true);

        // The list stays empty until this handler runs, and onStop later clears the adapter again.
        fragment.binding.memberList.setAdapter(model.adapter);
    }

    ViewModelBinder(MemberListFragment fragment) {
        this.fragment = fragment;
    }
}
