/*
 * Observer that applies a Float value as the alpha of both the icon and the name of a file item;
 * both views are used without a null check.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder.FileItemHolder;

final class FileItemAlphaAction implements Action1 {
  private final FileItemHolder holder;

  FileItemAlphaAction(FileItemHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void call(Object value) {
    float alpha = (Float) value;
    holder.iconView.setAlpha(alpha);
    holder.nameView.setAlpha(alpha);
  }
}
