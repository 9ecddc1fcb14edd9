/*
 * Binds one summary search result per row. Each SummaryItem is built once from a parsed result: it
 * injects itself through the ActivityComponent, then derives a title, a count subtitle and an
 * icon. On bind, the holder attaches a click listener that posts a SummaryResultTappedEvent; on
 * unbind, it clears the image and removes that listener.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.content.Context;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.IrisCardItemBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays summary view results on a line by line basis
 */
public final class SummaryViewHolder extends SearchViewHolder<IrisCardItemBinding, SummaryViewHolder.SummaryItem> {
    public static final class SummaryItem extends SearchViewHolder.SearchRowItem<SummaryItem> {

        public final IrisView.IrisViewState icon;
        public final String title;
        public final String subtitle;

        final boolean isTeamSearch;
        final String conversationId;

        Lazy<SearchRowBuilder> rowBuilderProvider;

        /**
         * View type 1.
         */
        SummaryItem(ActivityComponent component, SearchParser.SearchResult resultData) {
            super(1);

            // Must run before rowBuilderProvider is read below; without it that field is null and
            // either branch throws.
            component.inject(this);
            IrisActivity activity = component.getActivity();
            Team team = Team.get(Key.forTeamId(resultData.key));
            title = resultData.name;
            // The count is passed as a string format argument; for example, a count of 12 becomes
            // "12" in mischief_search_show_results.
            subtitle = activity.getString(R.string.mischief_search_show_results, String.valueOf(resultData.count));
            // Results with details use the shared buildIconView, which uses the result's media and
            // shows its subtitle as initials. Other results use the team's picture with a tinted
            // group icon as the placeholder.
            if (resultData.hasDetails) {
                icon = rowBuilderProvider.get()
                    .buildIconView(activity, resultData.media, resultData.subtitle);
            }
            else {
                SearchRowBuilder builder = rowBuilderProvider.get();
                int size = activity.getResources().getDimensionPixelSize(R.dimen.mischief_search_recent_messages_profile_photo_size);
                List<Transforms.Transform> iconTransforms = new ArrayList<>(2);
                iconTransforms.add(Transforms.getNoopTransform());
                iconTransforms.add(Transforms.getCircleCropTransform());
                IrisView.IrisViewState.IrisViewDataBuilder pictureBuillder = new IrisView.IrisViewState.IrisViewDataBuilder(builder.photoLoader.get());
                // When no Team is found for the key, media stays null and the tinted placeholder
                // is what the row is given.
                pictureBuillder.media = team != null ? team.getPicture() : null;
                IrisView.IrisViewState.IrisViewDataBuilder sizedBuilder = pictureBuillder.setTargetSize(size, size);
                builder.toastUtils.get();
                sizedBuilder.placeholder =
                    ToastUtils.getTintedDrawableFromAttr((Context) activity, R.drawable.mischief_ic_group, R.attr.mischief_style_search_row_icon_tint_color);
                icon = sizedBuilder.addTransformations(iconTransforms).build();
            }
            conversationId = resultData.key;
            // isTeamSearch simply mirrors hasDetails, and it is the flag SummaryClickListener puts
            // into the tap event.
            isTeamSearch = resultData.hasDetails;
        }
    }

    /**
     * Given by the constructor's caller; it is read by SummaryClickListener on every tap.
     */
    final Lazy<EventBus2> busProvider;

    SummaryViewHolder(DataBindingHelper2 dbHelper, Lazy<EventBus2> busProvider, ViewGroup parent) {
        super(dbHelper, parent, R.layout.mischief_row_search_summary);

        this.busProvider = busProvider;
    }

    /**
     * Clearing the image and the listener stops a recycled holder from showing or posting the
     * previous item.
     */
    @Override
    protected final void unbind() {
        super.unbind();
        binding.irisView.clear();
        binding.root.setOnClickListener(null);
    }

    /**
     * A new listener is made on each bind, so a tap always reports the item that is currently
     * bound.
     */
    @Override
    protected final void bindRowModel(final SummaryItem viewModel) {
        super.bindRowModel(viewModel);
        binding.root.setOnClickListener(new SummaryClickListener(this, viewModel));
    }
}
