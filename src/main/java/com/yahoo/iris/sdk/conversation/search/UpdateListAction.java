package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Action1;

import java.util.List;

/**
 * Appends a page of rows to the current adapter without replacing it.
 */
final class UpdateListAction implements Action1 {
  private final MessagesSearchFragment.MessagesViewModel viewModel;

  @Override
  public final void call(Object p1) {
    List<SearchViewHolder.SearchRowItem> nextDataSet = (List<SearchViewHolder.SearchRowItem>) p1;
    SearchAdapter adapter = viewModel.items.get();
    int anchorPosition = adapter.items.size() - 1;
    // a trailing row of view type 4 is removed before the new rows are appended
    if (anchorPosition >= 0 && adapter.items.get(anchorPosition).viewType == 4) {
      adapter.items.remove(anchorPosition);
      adapter.notifyItemRemoved(anchorPosition);
    }

    List items = adapter.items;
    //noinspection unchecked
    items.addAll(nextDataSet);

    // New rows start at the old end of the list, after any trailing row was removed.
    int positionStart = adapter.items.size() - nextDataSet.size();
    int itemCount = nextDataSet.size();
    adapter.notifyItemRangeInserted(positionStart, itemCount);
  }

  UpdateListAction(MessagesSearchFragment.MessagesViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
