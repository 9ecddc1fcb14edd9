/*
 * Loader function of the member list query: it ignores the scope it receives and asks the fragment
 * for a new view model at the stored thumbnail size in pixels.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import android.app.Application;

import com.yahoo.iris.lib.function.Func1;

final class ViewModelLoader implements Func1 {
    private final MemberListFragment fragment;
    private final Application application;
    private final int thumbnailSize;

    ViewModelLoader(MemberListFragment fragment, Application application, int thumbnailSize) {
        this.fragment = fragment;
        this.application = application;
        this.thumbnailSize = thumbnailSize;
    }

    @Override
    public final Object call(Object scope) {
        return fragment.loadViewModel(thumbnailSize);
    }
}
