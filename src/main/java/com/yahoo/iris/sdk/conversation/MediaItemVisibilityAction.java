/*
 * Reacts to a visibility value for the media section of a drawer row. It shows or hides the media
 * stub and, when the value is VISIBLE, subscribes the photo and sent-state views to
 * bindings.mediaViewModel. It then sets the video indicator's visibility and installs the tap
 * action.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder.MediaItemHolder;

final class MediaItemVisibilityAction implements Action1 {
  private final MediaDrawerItemViewHolder holder;

  private final MediaDrawerItemViewHolder.MediaItemBindings bindings;

  MediaItemVisibilityAction(MediaDrawerItemViewHolder holder, MediaDrawerItemViewHolder.MediaItemBindings bindings) {
    this.holder = holder;
    this.bindings = bindings;
  }

  @Override
  public final void call(Object value) {
    Integer visibility = (Integer) value;

    // Making the stub VISIBLE inflates it the first time, which runs MediaItemInflateListener and
    // fills the views dereferenced below.
    holder.mediaHolder.stub.setVisibility(visibility);

    final MediaItemHolder mediaHolder = holder.mediaHolder;
    final MediaDrawerItemViewModel mediaViewModel = (visibility == View.VISIBLE) ? bindings.mediaViewModel : null;
    if (mediaViewModel != null) {
      mediaHolder.bindVariable(mediaViewModel.action, new MediaItemMenuAction(mediaHolder));
      // The method reference evaluates photoView now, so photoView must already be non-null here.
      mediaHolder.bindVariable(mediaViewModel.drawer, mediaHolder.photoView::setRequest);
      mediaHolder.bindVariable(mediaViewModel.sendState, mediaHolder.sentStateView::setState);
      mediaHolder.bindVariable(mediaViewModel.alpha, new MediaItemAlphaAction(mediaHolder));
      // The visibility is read once here rather than observed, so later changes to it do not reach
      // the indicator through this code.
      mediaHolder.videoIndicator.setVisibility(mediaViewModel.visibility);

      final int layoutType = mediaViewModel.layoutType;
      if (mediaHolder.photoView != null) {
        // The layout type becomes the position carried by the tap event.
        mediaHolder.photoView.setOnClickAction(new MediaItemTapAction(mediaHolder, layoutType));
      }
    }
  }
}
