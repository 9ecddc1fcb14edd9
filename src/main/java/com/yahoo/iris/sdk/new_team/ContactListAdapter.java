package com.yahoo.iris.sdk.new_team;

import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;

import java.util.List;

/**
 * Grid adapter of the default team photos; every row shares one selection index, and each photo
 * is drawn at the given size.
 */
public final class ContactListAdapter extends RecyclerView.Adapter<NewTeamDefaultPhotoRowViewHolder> {
    private final ActivityComponent component;
    private final List<NewTeamDefaultPhotoRowViewHolder.DefaultPhotoViewModel> photos;
    private final int photoSize;
    private final ObservableInt selectedIndex;

    public ContactListAdapter(ActivityComponent component,
            List<NewTeamDefaultPhotoRowViewHolder.DefaultPhotoViewModel> photos,
            int photoSize,
            ObservableInt selectedIndex) {
        component.inject(this);
        this.component = component;
        this.photos = photos;
        this.photoSize = photoSize;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public NewTeamDefaultPhotoRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewTeamDefaultPhotoRowViewHolder(component, component.getDataBindingHelper(), parent, selectedIndex);
    }

    @Override
    public void onBindViewHolder(NewTeamDefaultPhotoRowViewHolder holder, int position) {
        holder.onBind(photos.get(position), photoSize);
    }

    /** Unbinding drops the row's selection callback before the row is reused. */
    @Override
    public void onViewRecycled(NewTeamDefaultPhotoRowViewHolder holder) {
        super.onViewRecycled(holder);
        holder.unbind();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
