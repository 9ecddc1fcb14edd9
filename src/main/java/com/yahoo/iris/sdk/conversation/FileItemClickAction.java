/*
 * Observer that installs the incoming value as the click listener of a file item's wrapper view.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder.FileItemHolder;

final class FileItemClickAction implements Action1 {
  private final FileItemHolder holder;

  FileItemClickAction(FileItemHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void call(Object value) {
    final View.OnClickListener clickListener = (View.OnClickListener) value;
    // The wrapper is set only once the file stub inflates. A value that arrives before that is
    // dropped, and nothing in this class reapplies it later.
    final boolean hasAction = (holder.fileWrapper != null);
    if (hasAction) {
      holder.fileWrapper.setOnClickListener(clickListener);
    }
  }
}
