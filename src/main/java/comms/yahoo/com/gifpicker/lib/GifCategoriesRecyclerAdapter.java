/*
 * Binds categories to tiles that each show an icon, loaded with Glide, and a title, and tracks a
 * single selected position. A selection happens through a tile click or through setCategories with
 * the default flag. It re-renders the old and the new row and posts a GifCategorySelectedEvent on
 * GifEventBus. The owning fragment reads and writes categories and selectedIndex directly to save
 * and restore them.
 */
package comms.yahoo.com.gifpicker.lib;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yahoo.mobile.client.share.content.ContentCategory;
import com.yahoo.mobile.client.share.logging.Log;

import comms.yahoo.com.gifpicker.R;
import comms.yahoo.com.gifpicker.lib.util.GifEventBus;

import java.util.ArrayList;
import java.util.List;

public final class GifCategoriesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    /**
     * Package-private so the fragment can save it; setCategories replaces its contents in place.
     */
    final ArrayList<ContentCategory> categories = new ArrayList<ContentCategory>();

    GifCategoriesRecyclerAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * -1 means nothing is selected yet.
     */
    int selectedIndex = -1;

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen. A default selection only happens when the new list is non-empty and the flag is
     * true.
     */
    final void setCategories(List<ContentCategory> newCategories, boolean selectDefaultCategory) {
        categories.clear();
        categories.addAll(newCategories);
        notifyDataSetChanged();

        if (!categories.isEmpty() && selectDefaultCategory) {
            selectCategory(0);
        }
    }

    final void selectCategory(int index) {
        // The lookup comes first, so an out-of-range index throws before selectedIndex changes.
        final ContentCategory category = categories.get(index);
        // Rebinds the previous row so it loses its selected look; the new row is rebound after the
        // index moves.
        notifyItemChanged(selectedIndex);
        selectedIndex = index;
        notifyItemChanged(selectedIndex);

        // The debug line is written only when the log level is DEBUG or lower.
        if (Log.logLevel <= android.util.Log.DEBUG) {
            Log.debug("GifCategoriesRecyclerAdapter", "notify that the category changed.");
        }

        GifEventBus.post(GifEventBus.EventType.GIF_CATEGORY_SELECTED_EVENT,
                new GifCategorySelectedEvent(category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View categoryView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.gifpicker_gif_category_view, viewGroup, false);
        return new CategoryViewHolder(categoryView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int index) {
        final CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        final ContentCategory category = categories.get(index);

        final Uri iconUri;
        // A null URL yields a null Uri, which is still handed to Glide.
        final String contentUri = category.largestThumbnail.url;
        if (contentUri != null) {
            iconUri = Uri.parse(contentUri);
        } else {
            iconUri = null;
        }

        Glide.with(activity)
                .load(iconUri)
                .into(holder.iconView);

        holder.titleView.setText(category.categoryName);

        // The selected flag is captured at bind time. This stays correct because selectCategory
        // rebinds both affected rows, which replaces their click listeners.
        final boolean selected = holder.getAdapterPosition() == selectedIndex;
        holder.itemView.setSelected(selected);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks on the row that is already selected, and on a holder with no
                // adapter position, for example while it is being removed.
                if (selected || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                selectCategory(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Caches the icon and title views found in the inflated tile layout.
     */
    static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleView;

        CategoryViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.category_image_button);
            titleView = (TextView) itemView.findViewById(R.id.category_title);
        }
    }

    /**
     * Carries the newly selected category to GifEventBus subscribers.
     */
    public final static class GifCategorySelectedEvent implements GifEventBus.Event {
        public final ContentCategory category;

        GifCategorySelectedEvent(ContentCategory category) {
            this.category = category;
        }

        @Override
        public GifEventBus.EventType getType() {
            return GifEventBus.EventType.GIF_CATEGORY_SELECTED_EVENT;
        }

        @Override
        public String getName() {
            return "GifCategorySelectedEvent";
        }
    }
}
