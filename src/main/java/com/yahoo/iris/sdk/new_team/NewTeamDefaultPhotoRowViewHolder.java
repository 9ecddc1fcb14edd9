/*
 * Binds one row of a default photo picker. onBind loads the drawable resource chosen for the row's
 * position as a circle-cropped square bitmap, and DefaultPhotoLoadCallback then sets the icon and
 * click listener. onBind also subscribes to a selection value passed in through the constructor,
 * so the icon is marked selected while that value equals this row's position. unbind undoes both
 * and must run before the next onBind, since onBind replaces selectionCallback and an earlier
 * callback would stay registered.
 */
package com.yahoo.iris.sdk.new_team;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.ResourceUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.utils.image_loading.ImageLoader;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.mobile.client.android.databinding.SquareIconBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class NewTeamDefaultPhotoRowViewHolder extends DataBindingViewHolder<SquareIconBinding, NewTeamDefaultPhotoRowViewHolder.DefaultPhotoViewModel> {

    /**
     * Package-private so DefaultPhotoLoadCallback and DefaultPhotoClickListener can use these
     * providers.
     */
    @Inject Lazy<EventBus2> eventBusProvider;
    @Inject Lazy<AnalyticsTracker> analyticsProvider;
    @Inject Lazy<ToastUtils> resourcesProvider;
    @Inject Lazy<ResourceUtils> imageUriProvider;
    private final ObservableInt selectionObservable;
    private Observable.OnPropertyChangedCallback selectionCallback;

    NewTeamDefaultPhotoRowViewHolder(
            ActivityComponent component,
            DataBindingHelper2 dataBindingFactory,
            ViewGroup parent,
            ObservableInt selectionObservable) {
        super(dataBindingFactory, parent, R.layout.mischief_new_team_default_photo_row);
        // Injection fills the lazy fields before any onBind reads them.
        component.inject(this);
        this.selectionObservable = selectionObservable;
    }

    public static final class DefaultPhotoViewModel {
        public final int position;

        @Inject Lazy<ToastUtils> resourcesProvider;

        /**
         * Injection runs through the activity's component before the position is stored.
         */
        public DefaultPhotoViewModel(IrisActivity activity, int position) {
            activity.getActivityComponent().inject(this);
            this.position = position;
        }
    }

    public void onBind(final DefaultPhotoViewModel viewModel, int photoSize) {
        bindViewModel(viewModel);
        binding.executePendingBindings();

        final int position = viewModel.position;
        Context context = binding.icon.getContext();
        String resourceName = imageUriProvider.get().getResourceName(context, position);
        Uri drawableResource = Uri.parse("android.resource://" + resourceName);
        List<Transforms.Transform> transforms = new ArrayList<>(2);
        transforms.add(Transforms.getNoopTransform());
        transforms.add(Transforms.getCircleCropTransform());
        ImageLoader.create(context)
                .load(drawableResource)
                .addTransforms(transforms)
                .overrideSize(photoSize, photoSize)
                .asBitmap(new DefaultPhotoLoadCallback(this, position));

        final int viewPosition = viewModel.position;
        // Mark the icon selected while the shared selection points at this photo
        selectionCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                int selectedPosition = selectionObservable.get();
                // A value of 0 selects nothing: with 2 only row 2 is selected, and with 0 no row
                // is, not even row 0.
                binding.icon.setSelected(selectedPosition != 0 && selectedPosition == viewPosition);
            }
        };
        // The callback only fires on later changes, so it is run once here to apply the
        // current selection to a row bound after a selection was made.
        selectionObservable.addOnPropertyChangedCallback(selectionCallback);
        // The callback ignores propertyId, so 0 is passed.
        selectionCallback.onPropertyChanged(selectionObservable, 0);
    }

    @Override
    public void unbind() {
        unbindViewModel();
        binding.executePendingBindings();
        // Dropping the listener keeps a recycled row from posting its old index before its new
        // image loads.
        binding.getRoot().setOnClickListener(null);
        ImageLoader.clearGifDrawable(binding.icon, null);

        selectionObservable.removeOnPropertyChangedCallback(selectionCallback);
        selectionCallback = null;
    }
}
