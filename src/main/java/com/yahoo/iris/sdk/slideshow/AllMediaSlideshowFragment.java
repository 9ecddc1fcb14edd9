package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.Collation;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;

/**
 * This is the slideshow fragment that will display all media within a group.
 */
public final class AllMediaSlideshowFragment extends SlideshowFragment {

    /**
     * Creates a new instance of {@link AllMediaSlideshowFragment} with the item media key and sort key.
     */
    public static AllMediaSlideshowFragment create(final ConversationItemHelper.MediaItemModel itemKey, final Key sortKey) {
        // Arguments go through setArguments so they survive the fragment being recreated.
        final AllMediaSlideshowFragment slideshowFragment = new AllMediaSlideshowFragment();
        slideshowFragment.setArguments(createArguments(itemKey, sortKey));

        return slideshowFragment;
    }

    @Override
    public final void setComponent(final ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected final Collation<ItemMedia> selectMedia(final ItemMedia itemMedia) {
        // Ignores which media was selected and returns every media item in its group.
        return itemMedia.getGroup().getAllMedia();
    }

    @Override
    public final String getScreenName() {
        return "none";
    }
}
