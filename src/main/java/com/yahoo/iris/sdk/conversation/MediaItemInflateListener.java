/*
 * Runs when the media stub inflates. It stores the photo, sent-state and video-indicator views in
 * the MediaItemHolder, then gives the photo view an accessibility description joined from two
 * strings: one for pressing to view full screen and one for long-pressing for options.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder.MediaItemHolder;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

final class MediaItemInflateListener implements ViewStub.OnInflateListener {
  private final MediaItemHolder holder;

  MediaItemInflateListener(MediaItemHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onInflate(ViewStub stub, View view) {
    holder.photoView = (IrisView) view.findViewById(R.id.photo);
    holder.sentStateView = (PhotoSentStateView) view.findViewById(R.id.photo_sent_state);
    holder.videoIndicator = (ImageView) view.findViewById(R.id.iv_video_indicator);

    final AccessibilityAnnouncer announcer = holder.outer.cacheUtils;
    final View photoView = holder.photoView;
    // The two string ids go to getAccessibilityText in this order, press first and then long
    // press.
    final int[] descriptionIds = {
            R.string.mischief_press_to_view_item_full_screen_description,
            R.string.mischief_long_press_for_item_options_description
    };
    // The description is set only when checkNotNull returns true for the photo view; a layout
    // without R.id.photo leaves holder.photoView null.
    if (PreconditionUtils.checkNotNull(photoView, "View must not be null")) {
      AccessibilityAnnouncer.setDescription(photoView,
              AccessibilityAnnouncer.getAccessibilityText(photoView.getContext(), descriptionIds));
    }
  }
}
