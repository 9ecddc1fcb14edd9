package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.databinding.Observable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.conversation.reactions.creator.events.ColorPickedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.ReactionColorBinding;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

/**
 * Wraps each color picker cell in the recycler view adapter.
 */
public final class ColorPickerHolder extends DataBindingViewHolder<ReactionColorBinding, ColorPickerHolder.ColorPickerItem> {

    /**
     * Shared selection state. get() returns the current selection, and addOnPropertyChangedCallback
     * and removeOnPropertyChangedCallback add and remove change callbacks.
     */
    private final android.databinding.ObservableInt selection;
    Lazy<EventBus2> eventBusProvider;
    private Observable.OnPropertyChangedCallback selectionCallback;

    public ColorPickerHolder(ActivityComponent activityComponent, DataBindingHelper2 dataBindingHelper,
            ViewGroup parent, android.databinding.ObservableInt selection) {
        super(dataBindingHelper, parent, R.layout.mischief_reactions_color_picker_holder);
        activityComponent.inject(this);
        this.selection = selection;
    }

    /**
     * Binds an item and marks it selected when its index matches selection.get(). It registers a
     * callback that keeps the mark in sync, so every bind must be paired with unbind.
     */
    public final void bind(final ColorPickerItem item) {
        bindViewModel(item);

        final int colorIndex = item.colorIndex;
        updateSelection(colorIndex);
        // Each bind replaces the stored callback. Binding twice without unbind leaves the earlier
        // callback registered, and it can no longer be removed.
        selectionCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                updateSelection(colorIndex);
            }
        };
        selection.addOnPropertyChangedCallback(selectionCallback);
        binding.getRoot().setOnClickListener(new ColorPickerClickListener(this, item));
    }

    /**
     * Posts the view model's color with the item's index, so the event pairs both values.
     */
    final void onColorPicked(ColorPickerItem item) {
        eventBusProvider.get().post(new ColorPickedEvent(viewModel.color, item.colorIndex));
    }

    private void updateSelection(int colorIndex) {
        binding.colorView.setSelected(colorIndex == selection.get());
    }

    /**
     * Reverses bind: it removes the callback and click listener so a recycled holder stops
     * reacting to selection changes.
     */
    public final void unbind() {
        unbindViewModel();
        selection.removeOnPropertyChangedCallback(selectionCallback);
        binding.getRoot().setOnClickListener(null);
    }

    public static final class ColorPickerItem {

        final public int colorIndex;
        public final int resolvedColor;
        public final int color;

        Lazy<ToastUtils> toastUtils;

        /**
         * Injection must run first because the constructor reads toastUtils.
         * ContextCompat.getColor treats colorIndex as a color resource id.
         */
        public ColorPickerItem(ActivityComponent activityComponent, int colorIndex, int color) {
            activityComponent.inject(this);
            this.colorIndex = colorIndex;
            // Resolves the lazy dependency right away.
            this.toastUtils.get();
            resolvedColor = ContextCompat.getColor(activityComponent.getContext(), colorIndex);
            this.color = color;
        }

    }
}
