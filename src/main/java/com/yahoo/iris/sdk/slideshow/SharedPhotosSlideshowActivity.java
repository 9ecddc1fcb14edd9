/*
 * Slideshow activity over shared photos: launch passes the anchor model and key to the inherited
 * launch with this class, and the fragment hook builds an AllMediaSlideshowFragment without the
 * showViewMessage flag.
 */
package com.yahoo.iris.sdk.slideshow;

import android.app.Activity;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ConversationItemHelper.MediaItemModel;

public class SharedPhotosSlideshowActivity extends SlideshowActivity {

  public static void launch(Activity activity, MediaItemModel anchor, Key key) {
    launch(activity, anchor, key, SharedPhotosSlideshowActivity.class);
  }

  @Override
  protected final SlideshowFragment createSlideshowFragment(
    MediaItemModel itemModel, Key anchorkey, boolean showViewMessage) {
    return AllMediaSlideshowFragment.create(itemModel, anchorkey);
  }

  @Override
  public final void setComponent(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }
}
