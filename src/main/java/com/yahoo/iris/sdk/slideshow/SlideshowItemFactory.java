/*
 * Turns each media entry of the slideshow sequence into a slide item, picking the item type from
 * SlideshowAdapter.viewTypeForMedia. Image and video items get the full display size in pixels,
 * read on every call; file items get the autoplay flag, which SlideshowViewModel fills with the
 * fragment's showViewMessage.
 */
package com.yahoo.iris.sdk.slideshow;

import android.util.DisplayMetrics;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

final class SlideshowItemFactory implements Func1<ItemMedia, MediaViewHolder.BaseMediaItem> {
  private final IrisActivity activity;
  private final SlideshowImageLoader imageLoader;
  private final boolean autoplay;

  SlideshowItemFactory(IrisActivity activity, SlideshowImageLoader imageLoader, boolean autoplay) {
    this.activity = activity;
    this.imageLoader = imageLoader;
    this.autoplay = autoplay;
  }

  @Override
  public final MediaViewHolder.BaseMediaItem call(ItemMedia media) {
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    int width = metrics.widthPixels;
    int height = metrics.heightPixels;
    // Type 1 builds a video item, 0 an image item and 2 a file item; any other value falls back to
    // an unknown-type item.
    switch (SlideshowAdapter.viewTypeForMedia(media)) {
      case 1:
        return new VideoSlideshowHolder.VideoMediaItem(activity, media, width, height, imageLoader);
      case 0:
        return new ImageRowHolder.ImageRowData(activity, media, width, height, imageLoader);
      case 2:
        return new FileRowViewHolder.FileRowItem(activity, media, imageLoader, autoplay);
      default:
        return new UnknownRowHolder.UnknownRowData(activity, media, imageLoader);
    }
  }
}
