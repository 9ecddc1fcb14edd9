/*
 * Runs when the share module loads. It binds the module to the layout and gives the module's
 * adapter to the target list. It then builds the search helper, the text watcher and a
 * keyboard-hiding scroll listener, and stores all three on the fragment so that ShareUnbindAction
 * can undo each one.
 */
package com.yahoo.iris.sdk.share;

import android.support.v7.widget.RecyclerView;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.utils.search.SearchHelper;

/**
 * Shows the loaded share module: binds it to the layout, fills the list and lets the search field
 * filter it.
 */
final class ShareBindAction implements Action2<ModelQuery<ShareWithIrisFragment.ShareModule>, ShareWithIrisFragment.ShareModule> {
    private final ShareWithIrisFragment fragment;

    ShareBindAction(ShareWithIrisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(ModelQuery<ShareWithIrisFragment.ShareModule> query, ShareWithIrisFragment.ShareModule module) {
        fragment.binding.setViewModel(module);
        final RecyclerView list = fragment.binding.targetsList;
        list.setAdapter(module.adapter);
        // The helper is created before the watcher is added, because the watcher calls
        // fragment.searchHandler on every edit.
        fragment.searchHandler = new SearchHelper(fragment.getApplication());
        fragment.searchTextWatcher = new SearchFilterTextWatcher(fragment, module);
        fragment.binding.searchField.addTextChangedListener(fragment.searchTextWatcher);
        // The listener is kept on the fragment so that the unbind step can remove this same
        // listener object.
        fragment.recyclerListener = fragment.teamProvider.get().createKeyboardHidingScrollListener(list);
    }
}
