package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Formats a video's duration as minutes and seconds, and returns null for non-video media.
 */
final class VideoDurationFunc implements Func0 {
   private final Media y;
   private final IrisActivity z;
   private final SharedPhotosViewHolder.PhotoRow x;

   VideoDurationFunc(SharedPhotosViewHolder.PhotoRow x, Media y, IrisActivity z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   @Override
   public Object call() {
      String duration = null;
      if(SharedPhotosViewHolder.PhotoRow.isVideo(y)) {
         long videoDurationValue = y.getDuration();
         x.timeStampHelper.get();
         // Duration is in milliseconds. For example, 125000 gives 125000 / 60000 = 2 minutes and a
         // second-of-minute of 5.
         duration = z.getString(R.string.mischief_media_picker_video_duration, new Object[]{Long.valueOf(videoDurationValue / 60000L), Long.valueOf(TimeStampHelper.getSecondOfMinute(videoDurationValue))});
      }

      return duration;
   }
}
