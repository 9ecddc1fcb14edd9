/*
 * Slideshow activity for the media of one conversation item. Its launch methods pack the item
 * model and a start key into the intent, and the fragment hook builds a
 * ConversationItemSlideshowFragment, which walks only the media of the anchor's own item.
 */
package com.yahoo.iris.sdk.slideshow;

import android.app.Activity;
import android.content.Intent;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ConversationItemHelper.MediaItemModel;
import com.yahoo.iris.sdk.utils.PreconditionUtils;

public class ConversationItemSlideshowActivity extends SlideshowActivity {

  /**
   * Launches a slideshow for a conversation item.
   */
  public static void launch(Activity activity, MediaItemModel itemModel) {
    // When the check reports a null activity, nothing is launched.
    if (!PreconditionUtils.checkNotNull(activity, "Activity cannot be null")) {
      return;
    }

    final Intent intent = new Intent(activity, ConversationItemSlideshowActivity.class);
    // These extra names match those SlideshowFragment.createArguments writes; the start key is the
    // item's own key and the view-message link is turned on.
    intent.putExtra("itemMediaKey", itemModel);
    intent.putExtra("itemMediaSortkey", itemModel.key);
    intent.putExtra("showViewMessage", true);
    activity.startActivity(intent);
  }

  public static void launchWithKey(Activity activity, MediaItemModel itemModel, Key mediaKey) {
    // Hands the explicit media key and this class as target to the inherited launch.
    launch(activity, itemModel, mediaKey, ConversationItemSlideshowActivity.class);
  }

  @Override
  public final void setComponent(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  protected final SlideshowFragment createSlideshowFragment(
    MediaItemModel itemModel, Key anchorkey, boolean showViewMessage) {
    return ConversationItemSlideshowFragment.create(itemModel, anchorkey, showViewMessage);
  }
}
