package com.yahoo.iris.sdk.slideshow;

import com.yahoo.iris.lib.Collation;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ConversationItemHelper.MediaItemModel;

/**
 * The slideshow of the media attached to a single conversation item.
 * This class returns the appropriate collation
 * when the user walks through the slideshow.
 */
public final class ConversationItemSlideshowFragment extends SlideshowFragment {

  /**
   * Returns a ConversationItemSlideshowFragment instance.
   * @param itemModel The ConversationItem model to slide through.
   * @param anchorkey The sort key of the media to start at, or null to start at the item's own key.
   * @param showViewMessage Whether the slides offer a link back to their message.
   * @return a ConversationItem slideshow fragment instance
   */
  public static ConversationItemSlideshowFragment create(
    MediaItemModel itemModel, Key anchorkey, boolean showViewMessage) {
    ConversationItemSlideshowFragment fragment = new ConversationItemSlideshowFragment();
    fragment.setArguments(createArguments(itemModel, anchorkey, showViewMessage));
    return fragment;
  }

  @Override
  public final void setComponent(ActivityComponent basePhotosActivityComponent) {
    basePhotosActivityComponent.inject(this);
  }

  @Override
  public final String getScreenName() {
    // This screen reports no named screen to analytics.
    return "none";
  }

  @Override
  protected final Collation<ItemMedia> selectMedia(ItemMedia anchor) {
    return anchor.getItem().getMedia();
  }
}
