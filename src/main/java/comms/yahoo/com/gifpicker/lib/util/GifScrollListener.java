/*
 * Preloads gif thumbnails ahead of the visible part of a staggered grid by passing scroll
 * positions to Glide's ListPreloader. The constructor builds the preloader with two providers: a
 * model provider that asks the ItemProvider for the item at each position, and a size provider
 * that reports that item's smallest thumbnail size. Each preload request loads that thumbnail's
 * url at low priority. onScrolled computes the visible range and calls the preloader only when the
 * range differs from the last one it passed.
 */
package comms.yahoo.com.gifpicker.lib.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.AbsListView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.Priority;
import com.yahoo.mobile.client.share.content.ContentThumbnail;

import comms.yahoo.com.gifpicker.lib.GifItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll listener for the {@link RecyclerView} that preloads gifs around the visible items.
 */
public final class GifScrollListener extends RecyclerView.OnScrollListener {
    final ItemProvider provider;
    final Context appContext; // long-lived application context for Glide
    private final AbsListView.OnScrollListener preloader;
    // Glide 3.7's preloader takes the number of items to preload ahead.
    private static final int MAX_PRELOAD = 10;

    private int lastFirstVisible;
    private int lastItemCount;
    private int lastOffset;

    public GifScrollListener(final Activity activity,
                             final ItemProvider provider) {
        appContext = activity.getApplicationContext();
        this.provider = provider;

        preloader = new ListPreloader<>(
                new ListPreloader.PreloadModelProvider<GifItem>() {
                    @Override
                    public final List<GifItem> getPreloadItems(
                            final int position) {
                        // A null item yields an empty list, so positions the provider cannot
                        // supply are skipped instead of failing.
                        final GifItem item = GifScrollListener.this.provider.getItem(position);

                        List<GifItem> result = new ArrayList<>();
                        if (item != null) {
                            result.add(item);
                        }

                        return result;
                    }

                    @Override
                    public final com.bumptech.glide.GenericRequestBuilder getPreloadRequestBuilder(
                            final GifItem item) {
                        // The request is built on the application context with no listener, so
                        // preloads never reach a holder's callbacks. The url here and the size
                        // below both come from getSmallestThumbnail, so each preload uses that
                        // thumbnail's own dimensions.
                        return GifRequests.buildRequest(
                                appContext, null).priority(
                                Priority.LOW).load(Uri.parse(
                                item
                                        .getSmallestThumbnail().url));
                    }
                }, new ListPreloader.PreloadSizeProvider<GifItem>() {
            @Override
            public final int[] getPreloadSize(final GifItem item, final int adapterPosition, final int perItemPosition) {
                final ContentThumbnail thumb = item
                        .getSmallestThumbnail();
                return new int[]{thumb.width, thumb.height};
            }
        }, MAX_PRELOAD);
    }

    // forwards the visible range of the staggered grid to the preloader when it changes
    @Override
    public final void onScrolled(final RecyclerView rv, final int dx, final int dy) {
        // The cast requires the RecyclerView to use a StaggeredGridLayoutManager; any other layout
        // manager throws ClassCastException.
        final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)
                rv.getLayoutManager();

        // One entry per span: the first and last visible position of each span.
        final int firstPositions[] = layoutManager.findFirstVisibleItemPositions(null);

        final int lastPositions[] = layoutManager.findLastVisibleItemPositions(null);

        // The start of the range comes from the first span and the end from the last span. Spans
        // starting at {4,5} and ending at {12,13} give firstVisible 4 and lastVisible |4 - 13| =
        // 9, which is passed to the preloader as the visible count.
        final int firstVisible = firstPositions[0];
        // absolute value keeps the visible count from going negative
        final int lastVisible = Math.abs(firstVisible - lastPositions[lastPositions.length - 1]);

        final int itemCount = rv.getAdapter().getItemCount();
        // The three tracking fields start at zero, so an initial callback where all three values
        // are zero is not forwarded. After that, each distinct range reaches the preloader once,
        // so small scrolls that leave the range unchanged issue no new preload work.
        if (firstVisible != lastFirstVisible || lastVisible != lastOffset
                || itemCount != lastItemCount) {

            preloader.onScroll(
                    null, firstVisible, lastVisible, itemCount);
            lastFirstVisible = firstVisible;
            lastOffset = lastVisible;
            lastItemCount = itemCount;
        }
    }

}
