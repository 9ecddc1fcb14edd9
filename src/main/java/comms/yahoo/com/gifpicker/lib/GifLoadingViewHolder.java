/*
 * Holds the loading tile, which shows a FujiProgressBar, and works out the tile's pixel height.
 * That height is the spinner size plus twice the small padding; for example, a 32 px spinner and 8
 * px padding give 48. Instances are made only through create, which inflates the tile layout into
 * the parent.
 */
package comms.yahoo.com.gifpicker.lib;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.widget.FujiProgressBar;

import comms.yahoo.com.gifpicker.R;

/* package */ final class GifLoadingViewHolder extends RecyclerView.ViewHolder {
    /** The tile view height. */
    final int tileHeight;

    final FujiProgressBar progressBar;

    private GifLoadingViewHolder(View itemView) {
        super(itemView);
        final Resources resources = itemView.getResources();
        final int progressBarSize = resources.getDimensionPixelSize(R.dimen.gifpicker_loading_spinner_size);
        // Shifting left by one doubles the small padding.
        final int loadingTilePadding = resources.getDimensionPixelSize(R.dimen.gifpicker_padding_size_small) << 1;
        tileHeight = progressBarSize + loadingTilePadding;

        progressBar = (FujiProgressBar) itemView.findViewById(R.id.loading);
    }

    /**
     * Inflates without attaching, because RecyclerView attaches holder views itself.
     */
    static GifLoadingViewHolder create(ViewGroup parent) {
        final Context context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.gifpicker_gif_loading_tile, parent, false);
        return new GifLoadingViewHolder(view);
    }
}
