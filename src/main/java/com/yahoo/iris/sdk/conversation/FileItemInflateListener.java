/*
 * Runs when the file item's ViewStub inflates and stores the wrapper, icon, name and sent-state
 * views in the shared FileItemHolder, which the file actions then use. Until this runs, those
 * holder fields are null.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.yahoo.iris.sdk.conversation.MediaDrawerItemViewHolder.FileItemHolder;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

final class FileItemInflateListener implements ViewStub.OnInflateListener {
  private final FileItemHolder holder;

  FileItemInflateListener(FileItemHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onInflate(ViewStub stub, View inflated) {
    // Each lookup is scoped to the inflated subtree, so these ids must belong to the file layout
    // that the stub inflates.
    holder.fileWrapper = (ViewGroup) inflated.findViewById(R.id.file_wrapper);
    holder.iconView = (IrisView) inflated.findViewById(R.id.iv_file_icon);
    holder.nameView = (TextView) inflated.findViewById(R.id.tv_file_name);
    holder.sentStateView = (PhotoSentStateView) inflated.findViewById(R.id.file_sent_state);
  }
}
