/*
 * Binding step for the shared links model. Two boolean variables on the model drive the visibility
 * of the empty icon and of the list, and the model's adapter is then attached to the list.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * On model delivery, shows the empty icon or the list by the model's flags and attaches the
 * adapter to the list.
 */
final class LinksViewModelBindAction implements Action2 {
    private final SharedLinksFragment fragment;

    LinksViewModelBindAction(SharedLinksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object p1, Object p2) {
        final ModelQuery query = (ModelQuery) p1;
        final SharedLinksFragment.SharedLinksModel model = (SharedLinksFragment.SharedLinksModel) p2;
        // mediaSelected controls the empty icon: true shows it, and false sets it gone so it takes
        // no layout space.
        query.bindVariable(model.mediaSelected, (Action1<Boolean>) empty -> {
            fragment.toastUtilsProvider.get();
            ToastUtils.setVisibleOrGone(fragment.binding.emptyIcon, empty);
        }, true);
        // linksSelected controls the list in the same way, so together the two variables choose
        // which view the user sees.
        query.bindVariable(model.linksSelected, (Action1<Boolean>) hasLinks -> {
            fragment.toastUtilsProvider.get();
            ToastUtils.setVisibleOrGone(fragment.binding.recyclerView, hasLinks);
        }, true);
        fragment.binding.recyclerView.setAdapter(model.adapter);
    }
}
