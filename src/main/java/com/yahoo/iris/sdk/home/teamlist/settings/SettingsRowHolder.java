package com.yahoo.iris.sdk.home.teamlist.settings;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

/**
 * Base of the settings rows whose model is a plain {@link RowItem}: the row hands the item to its
 * layout on bind and takes it back on unbind.
 */
public abstract class SettingsRowHolder extends BaseSettingsRow<ViewDataBinding, SettingsRowHolder.RowItem> {

    /**
     * Package-private, so only settings rows in this package can extend it.
     */
    SettingsRowHolder(DataBindingHelper2 helper, ViewGroup parent, int layoutRes) {
        super(helper, parent, layoutRes);
    }

    /** Hands the item to the layout. */
    protected final void setItem(Object item) {
        // Unchecked cast: an object that is not a RowItem throws ClassCastException here instead
        // of reaching the layout.
        bindViewModel((RowItem) item);
    }

    /** Takes the item back from the layout. */
    protected final void clearItem() {
        // Reverses setItem.
        unbindViewModel();
    }

    /** Model of a settings row. */
    public abstract static class RowItem<T extends RowItem<T>> extends BaseSettingsRow.RowModel<T> {
    }
}
