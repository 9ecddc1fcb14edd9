/*
 * Function object behind PhotoRow's overlay visibility. Each call turns whether the row's media is
 * a video into a visibility value through ToastUtils.visibilityFromBoolean.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Yields the visibility value for a media overlay, visible only for video.
 */
final class VideoOverlayVisibilityFunc implements Func0 {
   private final SharedPhotosViewHolder.PhotoRow row;
   private final Media media;

   VideoOverlayVisibilityFunc(SharedPhotosViewHolder.PhotoRow row, Media media) {
      this.row = row;
      this.media = media;
   }

   @Override
   public Object call() {
      // The get call resolves the Lazy before the static visibleOrGone helper is used. The
      // returned instance itself is unused.
      row.toastUtils.get();
      // The int result is boxed to fit Func0's Object return type.
      return ToastUtils.visibilityFromBoolean(SharedPhotosViewHolder.PhotoRow.isVideo(media));
   }
}
