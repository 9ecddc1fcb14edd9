/*
 * Feeds a RecyclerView grid of GIF tiles from the items list, plus one trailing row that is either
 * a loading spinner or, once paging has ended with no items, an empty or error view. getItemCount
 * and getItemViewType decide which trailing row exists, and onCreateViewHolder, onBindViewHolder
 * and onViewRecycled branch on the same three view types. Recycling undoes what binding set up,
 * such as the event bus subscription and the spinner animation. Binding a tile picks a thumbnail
 * rendition, sizes the tile's views, starts the image load, and asks the LoadMoreListener for
 * another page near the end of the list. Callers replace the contents with setItems and set
 * endReached and responseCode to choose the trailing row.
 */
package comms.yahoo.com.gifpicker.lib;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.share.bootcamp.BootcampApi;
import com.yahoo.mobile.client.share.content.ContentThumbnail;
import com.yahoo.widget.SpinnerDrawable;
import comms.yahoo.com.gifpicker.R;
import comms.yahoo.com.gifpicker.lib.util.GifEventBus;
import comms.yahoo.com.gifpicker.lib.util.GifRequests;
import comms.yahoo.com.gifpicker.lib.util.ItemProvider;

import java.util.ArrayList;
import java.util.List;

final class GifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemProvider {

  private final int itemWidth;
  private final LoadMoreListener loadMoreListener;
  /**
   * Binding a tile within half this many positions of the end requests another page; twice this
   * value is also the list's initial capacity.
   */
  private final long loadMoreThreshold;
  private final boolean autoPlay;
  /**
   * Set only while attached to a RecyclerView; setItems scrolls back to the top only when it is
   * non-null.
   */
  private RecyclerView recyclerView;
  private OverlayBinder overlayBinder;
  private boolean showCaption;


  final ArrayList<GifItem> items;


  // state
  boolean endReached;
  String searchQuery;
  /**
   * Read when binding the empty view: null means a plain "no results", a connection error means
   * offline, and any other code shows the error title plus a subtitle.
   */
  BootcampApi.ErrorCode responseCode = null;

  interface LoadMoreListener {
    void onLoadMore();
  }

  GifAdapter(int tileWidth, LoadMoreListener listener, int loadMoreThreshold, boolean autoPlay,
             OverlayBinder overlayBinder, boolean showCaption) {
    itemWidth = tileWidth;
    loadMoreListener = listener;
    this.loadMoreThreshold = loadMoreThreshold;
    this.autoPlay = autoPlay;
    // With a threshold of 20 the list starts with room for 40 items.
    items = new ArrayList<>(loadMoreThreshold << 1);
    this.overlayBinder = overlayBinder;
    this.showCaption = showCaption;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // These ids must match getItemViewType: 0 is a tile, 1 is the loading row, and
    // EmptyViewHolder.VIEW_TYPE (2) is the empty view.
    switch (viewType) {
      case 0:
        return GifTileViewHolder.create(itemWidth, autoPlay, parent, overlayBinder, showCaption);
      case 1:
        return GifLoadingViewHolder.create(parent);
      case EmptyViewHolder.VIEW_TYPE:
        return EmptyViewHolder.create(parent);
      default:
        throw new IllegalStateException("invalid view type passed in");
    }
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
    switch (holder.getItemViewType()) {
      case 0:
        GifTileViewHolder tileViewHolder = (GifTileViewHolder) holder;
        GifItem item = items.get(pos);
        GifCache cache = GifCache.getInstance();
        // A GIF already in the shared cache shows the overlay in single-select mode and the
        // checkmark in multi-select mode.
        boolean alreadyPicked = cache.contains(item);
        tileViewHolder.item = item;
        if (tileViewHolder.overlayAdapter != null) {
          tileViewHolder.overlayAdapter.bindOverlay(tileViewHolder.overlayView, item,
              new SendGifRunnable(tileViewHolder));
        }
        // Each bind subscribes the holder's handler, and onViewRecycled unsubscribes it.
        GifEventBus.subscribe(tileViewHolder.eventHandler,
            GifEventBus.EventType.GIF_ITEM_PICKED_EVENT,
            GifEventBus.EventType.EXTERNAL_NOTIFICATION_EVENT);
        if (tileViewHolder.overlayView != null) {
          tileViewHolder.overlayView.setVisibility(
              alreadyPicked && !tileViewHolder.multiSelect ? View.VISIBLE : View.GONE);
        }
        tileViewHolder.checkmarkView.setVisibility(
            alreadyPicked && tileViewHolder.multiSelect ? View.VISIBLE : View.GONE);

        // Move towards the rendition whose width is nearest to the tile width
        int targetWidth = tileViewHolder.spanCount;
        // Needs at least one thumbnail, or get(0) throws.
        ContentThumbnail best = item.thumbnails.get(0);
        int count = item.thumbnails.size();
        for (int index = 1; index < count; index++) {
          ContentThumbnail candidate = item.thumbnails.get(index);
          // A candidate replaces best when it is narrower but still at least targetWidth, or wider
          // but still at most targetWidth. For target 200 with widths 480, 100, 250, the 100 is
          // skipped and 250 replaces 480.
          if (candidate.width < best.width && candidate.width >= targetWidth
              || candidate.width > best.width && candidate.width <= targetWidth) {
            best = candidate;
          }
        }

        // Scale the rendition up so that it covers the tile's minimum size
        int width = tileViewHolder.spanCount;
        int height = tileViewHolder.minTileHeight;
        int sourceWidth = best.width;
        int sourceHeight = best.height;
        // Width and height only grow toward the tile minimum. For spanCount 200, minTileHeight 150
        // and a 250x100 source, width becomes 250, then 250*1.5 = 375, giving 375x150. A 100x80
        // source scales to 200x160 instead.
        if (sourceWidth < width) {
          sourceHeight = (int) (sourceHeight * ((float) width / best.width));
        } else {
          width = sourceWidth;
        }
        if (sourceHeight < height) {
          width = (int) (width * ((float) height / sourceHeight));
        } else {
          height = sourceHeight;
        }
        GifTileViewHolder.IntPair size = tileViewHolder.new IntPair(width, height);

        // Views that are absent are skipped, since overlayView may be null. Each remaining view
        // gets spanCount as its width and the scaled height.
        View[] views = {tileViewHolder.gifView, tileViewHolder.errorView,
            tileViewHolder.overlayView, tileViewHolder.checkmarkView};
        int scaledHeight = size.height;
        for (View view : views) {
          if (view != null) {
            ViewGroup.LayoutParams viewParams = view.getLayoutParams();
            viewParams.width = tileViewHolder.spanCount;
            viewParams.height = scaledHeight;
            view.setLayoutParams(viewParams);
          }
        }

        ContentThumbnail preview = item.getPreviewThumbnail();
        // The preview URL loads at the same override size as a thumbnail while the chosen
        // rendition loads into the cross-fading target.
        tileViewHolder.request
            .thumbnail(tileViewHolder.thumbnailRequest.override(size.width, size.height).load(Uri.parse(preview.url)))
            .load(Uri.parse(best.url))
            .override(size.width, size.height)
            .into(new CrossFadeGifTarget(tileViewHolder, tileViewHolder.gifView));

        // Ask for the next page once the user gets close to the end of the list
        if (pos > items.size() - loadMoreThreshold / 2L) {
          // With 40 items and a threshold of 20, any bind at positions 31 to 39 calls the
          // listener, and each such bind calls it again.
          loadMoreListener.onLoadMore();
        }
        break;

      case 1:
        GifLoadingViewHolder loadingViewHolder = (GifLoadingViewHolder) holder;
        // Full-span params stretch the spinner row across every column; the spinner started below
        // is stopped in onViewRecycled.
        StaggeredGridLayoutManager.LayoutParams lp =
            new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingViewHolder
                .tileHeight);
        lp.setFullSpan(true);
        loadingViewHolder.itemView.setLayoutParams(lp);
        ((SpinnerDrawable) loadingViewHolder.progressBar.getDrawable()).start();
        loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
        break;

      case EmptyViewHolder.VIEW_TYPE:
        EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        BootcampApi.ErrorCode responseCode = this.responseCode;
        // The inflated view's existing params are copied so that only the full-span flag changes.
        StaggeredGridLayoutManager.LayoutParams layoutParams =
            new StaggeredGridLayoutManager.LayoutParams(emptyViewHolder.itemView.getLayoutParams());
        layoutParams.setFullSpan(true);
        emptyViewHolder.itemView.setLayoutParams(layoutParams);
        if (responseCode == null) {
          emptyViewHolder.titleView.setText(R.string.gifpicker_no_results);
        } else if (responseCode == BootcampApi.ErrorCode.RESPONSE_CODE_CONNECTION_ERROR) {
          emptyViewHolder.titleView.setText(R.string.gifpicker_network_offline);
        } else {
          emptyViewHolder.titleView.setText(R.string.gifpicker_error_loading_gifs_title);
          emptyViewHolder.subtitleView.setText(R.string.gifpicker_error_loading_gifs_subtitle);
          emptyViewHolder.subtitleView.setVisibility(View.VISIBLE);
        }
        emptyViewHolder.emptyViewLayout.setVisibility(View.VISIBLE);
        emptyViewHolder.titleView.setVisibility(View.VISIBLE);
        break;

      default:
        throw new IllegalStateException("tried to bind an unsupported viewholder");
    }
  }

  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder holder) {
    // Each branch reverses the matching branch of onBindViewHolder, so a reused holder starts
    // clean.
    switch (holder.getItemViewType()) {
      case 0:
        GifTileViewHolder tileViewHolder = (GifTileViewHolder) holder;
        if (tileViewHolder.overlayAdapter != null) {
          tileViewHolder.overlayAdapter.onViewHolderUnbind(tileViewHolder.overlayView);
        }
        if (tileViewHolder.overlayView != null) {
          tileViewHolder.overlayView.setVisibility(View.GONE);
        }
        // Releases the pending image load for this view so a reused tile does not receive the
        // previous GIF.
        GifRequests.recycle(tileViewHolder.gifView);
        GifEventBus.unsubscribe(tileViewHolder.eventHandler);
        // Removes any click listener set on the tile so a recycled holder does not keep it.
        tileViewHolder.itemView.setOnClickListener(null);
        tileViewHolder.errorView.setVisibility(View.GONE);
        break;

      case 1:
        GifLoadingViewHolder loadingViewHolder = (GifLoadingViewHolder) holder;
        ((SpinnerDrawable) loadingViewHolder.progressBar.getDrawable()).stop();
        loadingViewHolder.progressBar.setVisibility(View.GONE);
        break;

      case EmptyViewHolder.VIEW_TYPE:
        ((EmptyViewHolder) holder).emptyViewLayout.setVisibility(View.GONE);
        break;

      default:
        throw new IllegalStateException("tried to recycle an unsupported viewhodler");
    }
  }

  /**
   * Inflates the layout for the no-results or error message shown when the list is empty and
   * paging has ended.
   */
  private static final class EmptyViewHolder extends RecyclerView.ViewHolder {
    View itemView;
    static final int VIEW_TYPE = 2;
    RelativeLayout emptyViewLayout;
    TextView titleView;
    TextView subtitleView;

    private EmptyViewHolder(View view) {
      super(view);
      itemView = view;
      emptyViewLayout = (RelativeLayout) view.findViewById(R.id.empty_view_layout);
      titleView = (TextView) view.findViewById(R.id.empty_text_view_title);
      subtitleView = (TextView) view.findViewById(R.id.empty_text_view_subtitle);
    }

    static EmptyViewHolder create(ViewGroup parent) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = inflater.inflate(R.layout.gifpicker_gif_search_empty, parent, false);
      return new EmptyViewHolder(view);
    }
  }

  @Override
  public final int getItemCount() {
    // If we have no items AND there's no more data to load from the server
    if (items.isEmpty() && endReached) {
      // The single row here is the empty view. Otherwise, 10 items still paging gives 11 rows (the
      // last is the spinner), 10 items after the end gives 10, and 0 items still paging gives just
      // the spinner.
      return 1;
    }
    return (endReached ? 0 : 1) + items.size();
  }

  @Override
  public final int getItemViewType(int position) {
    // Positions below items.size() are tiles; the one extra position is the empty view when the
    // list is empty and no more pages will come, and the loading row otherwise.
    if (position < items.size()) {
      return 0;
    } else if (items.isEmpty() && endReached) {
      return EmptyViewHolder.VIEW_TYPE;
    } else {
      return 1;
    }
  }

  @Override
  public final void onAttachedToRecyclerView(RecyclerView view) {
    super.onAttachedToRecyclerView(view);
    recyclerView = view;
  }

  @Override
  public final void onDetachedFromRecyclerView(RecyclerView view) {
    super.onDetachedFromRecyclerView(view);
    recyclerView = null;
  }

  /**
   * Replaces all contents and redraws the whole list, so callers pass the full set of items, not
   * an appended page.
   */
  final void setItems(List<GifItem> newItems) {
    items.clear();
    items.addAll(newItems);
    notifyDataSetChanged();
    // Scrolls to the top only when attached and there is at least one row to scroll to.
    if (recyclerView != null && getItemCount() > 0) {
      recyclerView.getLayoutManager().scrollToPosition(0);
    }
  }

  @Override
  public final GifItem getItem(int position) {
    // The trailing loading or empty row has no item, so its position returns null.
    return position < items.size() ? items.get(position) : null;
  }
}
