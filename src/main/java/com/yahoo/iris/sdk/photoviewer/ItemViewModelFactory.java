/*
 * Creates the ItemViewModel for a ModelQuery from the fragment's activity, its injected image
 * loader and the item looked up by the stored key.
 */
package com.yahoo.iris.sdk.photoviewer;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;

final class ItemViewModelFactory implements Func1 {
    private final ItemPhotoViewerFragment fragment;
    private final ConversationItemHelper.MediaModel itemKey;

    @Override
    public final Object call(Object input) {
        // The input argument is ignored and fragment state is read at call time. The activity must
        // therefore be attached and slideshow injected when the query runs, and getActivity must
        // return an IrisActivity or the cast throws.
        return new ItemPhotoViewerFragment.ItemViewModel((IrisActivity) fragment.getActivity(), fragment.slideshow, Item.get(itemKey.key));
    }

    ItemViewModelFactory(ItemPhotoViewerFragment fragment, ConversationItemHelper.MediaModel itemKey) {
        this.fragment = fragment;
        this.itemKey = itemKey;
    }
}
