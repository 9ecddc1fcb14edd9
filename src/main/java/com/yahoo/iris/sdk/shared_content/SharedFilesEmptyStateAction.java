/*
 * Binds the files fragment's empty image to a boolean value.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Shows or hides the empty list image
 */
final class SharedFilesEmptyStateAction implements Action1 {
    private final SharedFilesFragment fragment;

    @Override
    public final void call(Object obj) {
        // The value must be a non-null Boolean, because a null would throw on unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        fragment.toastUtilsLazy.get();
        // True shows the empty image; false removes it from layout.
        ToastUtils.setVisibleOrGone(fragment.binding.emptyImage, booleanValue);
    }

    SharedFilesEmptyStateAction(SharedFilesFragment sharedFilesFragment) {
        this.fragment = sharedFilesFragment;
    }
}
