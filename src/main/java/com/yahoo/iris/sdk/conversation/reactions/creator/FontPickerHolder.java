package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.databinding.Observable;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.ReactionSelectorBinding;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

/**
 * View holder for one font choice. It is marked selected while its font id equals selection.get().
 */
public final class FontPickerHolder extends DataBindingViewHolder<ReactionSelectorBinding, FontPickerHolder.FontPickerItem> {

    private final android.databinding.ObservableInt selection;
    Lazy<EventBus2> eventBusProvider;
    private Observable.OnPropertyChangedCallback selectionCallback;

    public FontPickerHolder(ActivityComponent activityComponent, DataBindingHelper2 dataBindingHelper,
                            ViewGroup parent, android.databinding.ObservableInt selection) {
        super(dataBindingHelper, parent, R.layout.mischief_reactions_font_picker_holder);
        activityComponent.inject(this);
        this.selection = selection;
    }

    /**
     * Each bind registers a fresh callback on the shared selection. Calling unbind before
     * rebinding is required, or the old callback stays registered.
     */
    public final void bind(final FontPickerItem item) {
        bindViewModel(item);

        final int fontId = item.fontId;
        updateSelection(fontId);

        selectionCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                updateSelection(fontId);
            }
        };
        selection.addOnPropertyChangedCallback(selectionCallback);
        binding.container.setOnClickListener(new FontPickerClickListener(this, item));
    }

    /**
     * Compares against the live value of selection.get(), so it is rerun on every change.
     */
    private void updateSelection(int selectedIndex) {
        boolean selected = selectedIndex == selection.get();
        binding.selector.setSelected(selected);
    }

    /**
     * Must follow each bind to remove the callback and the click listener.
     */
    public final void unbind() {
        unbindViewModel();
        selection.removeOnPropertyChangedCallback(selectionCallback);
        binding.container.setOnClickListener(null);
    }

    public static final class FontPickerItem {

        public final String fontName;
        public final int fontId;

        public FontPickerItem(String fontName, int fontId) {
            this.fontName = fontName;
            this.fontId = fontId;
        }

    }
}
