/*
 * Row for feed items of an unsupported type. It inflates the unsupported layout, and its bind and
 * unbind methods do nothing.
 */
package com.yahoo.iris.sdk.activity_feed;

import android.view.ViewGroup;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.mischief.R;

final class UnsupportedRow extends ActivityFeedRow {

  @Override
  protected final void bindRowModel(RowViewModel model) {

  }

  @Override
  protected final void unbindRowModel() {

  }

  static final class UnsupportedRowViewModel extends RowViewModel {
    UnsupportedRowViewModel() {
      // Passes 2 to the RowViewModel constructor, which stores it as layoutRes.
      super(2);
    }
  }

  UnsupportedRow(DataBindingHelper2 em, ViewGroup parent) {
    super(em, parent, R.layout.mischief_activity_feed_updates_unsupported_row);
  }
}
