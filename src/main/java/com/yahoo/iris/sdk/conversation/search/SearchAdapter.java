/*
 * Supplies the rows of a search result list to a RecyclerView. It builds one of five view holder
 * kinds for each integer view type and binds each holder to the SearchRowItem at its position. The
 * constructor injects the lazily resolved helper and event bus through the activity component,
 * then copies the starting rows into items. That list backs both getItemCount and getItem. A
 * holder stays linked to its row from onBindViewHolder until onViewRecycled unbinds it.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBoundListAdapter;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

public final class SearchAdapter extends DataBoundListAdapter<SearchViewHolder> {
  Lazy<DataBindingHelper2> dataBindingHelper;
  Lazy<EventBus2> eventBus;

  final List<SearchViewHolder.SearchRowItem> items = new ArrayList<>();

  @Override
  public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The type comes from the row's own viewType field through getItemViewType, so every row must
    // carry a value from 0 to 4; any other value throws here when a holder is created for it.
    switch (viewType) {
      case 4:
        return new SpinnerViewHolder(
            dataBindingHelper.get(),
            parent);
      case 0:
        // The message holder receives the activity component itself, not a dependency resolved
        // from it.
        return new SearchMessageViewHolder(dispatcher, dataBindingHelper.get(), parent);
      case 3:
        // This holder and the summary holder receive the Lazy event bus wrapper rather than a
        // resolved bus.
        return new ShowAllResultsViewHolder(
            dataBindingHelper.get(),
            eventBus,
            parent);
      case 1:
        return new SummaryViewHolder(
            dataBindingHelper.get(),
            eventBus,
            parent);
      case 2:
        return new SearchHeaderRow(dataBindingHelper.get(), parent);
      default:
        throw new IllegalStateException("Unknown item type in SearchAdapter");
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onBindViewHolder(SearchViewHolder viewHolder, int position) {
    // The holder was created for this position's viewType, so the row passed in matches the
    // holder's kind.
    viewHolder.bindItem(getItem(position));
  }

  @Override
  public int getItemViewType(int position) {
    return getItem(position).viewType;
  }

  @Override
  public void onViewRecycled(SearchViewHolder holder) {
    // Drops the holder's link to its row before RecyclerView reuses it for another position.
    holder.unbindItem();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  private SearchViewHolder.SearchRowItem getItem(int position) {
    return items.get(position);
  }

  private final ActivityComponent dispatcher;

  SearchAdapter(ActivityComponent dispatcher, List<SearchViewHolder.SearchRowItem> initialItems) {
    this.dispatcher = dispatcher;
    // Injection must come before any view holder is created, because createViewHolder6
    // dereferences dataBindingHelper.
    dispatcher.inject(this);
    // A null starting list leaves items empty, so the adapter reports zero rows.
    if (initialItems != null) {
      items.addAll(initialItems);
    }
  }
}
