/*
 * Produces the duration label for a media row: null for anything that isn't a video, otherwise the
 * activity's duration string filled with whole minutes and the seconds within the minute.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import com.yahoo.mobile.client.android.mischief.R;

final class VideoDurationFunc implements Func0 {
   private final Media media;
   private final IrisActivity activity;
   private final SharedPhotosViewHolder.PhotoRow row;

   VideoDurationFunc(SharedPhotosViewHolder.PhotoRow row, Media media, IrisActivity activity) {
      this.row = row;
      this.media = media;
      this.activity = activity;
   }

   @Override
   public Object call() {
      String duration = null;
      if(SharedPhotosViewHolder.PhotoRow.isVideo(media)) {
         long videoDurationValue = media.getDuration();
         row.timeStampHelper.get();
         // Minutes use integer division by 60000, so a duration value of 125000 gives 2; the
         // seconds argument comes from TimeStampHelper.getSecondOfMinute.
         duration = activity.getString(R.string.mischief_media_picker_video_duration, new Object[]{Long.valueOf(videoDurationValue / 60000L), Long.valueOf(TimeStampHelper.getSecondOfMinute(videoDurationValue))});
      }

      return duration;
   }
}
