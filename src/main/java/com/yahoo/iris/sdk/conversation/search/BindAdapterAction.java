/*
 * Model handler that binds a MessagesViewModel to the fragment's layout and installs the scroll
 * listener that drives paging. A scroll requests the next page only when the end is near, the
 * source has more and no load is running. The loadingMore flag blocks duplicate requests until
 * FinishLoadAction or ResetLoadingAction clears it.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.yahoo.iris.lib.function.Action2;

final class BindAdapterAction implements Action2 {
  private final MessagesSearchFragment fragment;

  @Override
  public final void call(Object p1, Object p2) {
    MessagesSearchFragment.MessagesViewModel model = (MessagesSearchFragment.MessagesViewModel) p2;
    fragment.binding.setViewModel(model);
    final RecyclerView recyclerView = fragment.binding.recyclerView;
    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    // Stored on the fragment so that UnbindAction can remove this exact listener instance.
    fragment.scrollListener = new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // load the next page once the last visible row is within 10 of the end
        if (!((layoutManager.findLastVisibleItemPosition() + 10 >= model.items.get().getItemCount())
            && model.source.hasMore()
            && !model.loadingMore)) {
          return;
        }
        // Set before loadMore so scroll events that arrive in the meantime return early. For
        // example, with 30 items and row 20 last visible, 20 + 10 >= 30 starts a load.
        model.loadingMore = true;
        model.source.loadMore(new SubscribeLoadMoreAction(model), new ResetLoadingAction(model));
      }
    };
    recyclerView.addOnScrollListener(fragment.scrollListener);
  }

  BindAdapterAction(MessagesSearchFragment fragment) {
    this.fragment = fragment;
  }
}
