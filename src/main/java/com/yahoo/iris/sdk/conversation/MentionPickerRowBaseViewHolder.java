package com.yahoo.iris.sdk.conversation;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;

/**
 * Base view holder for a mention picker row.
 *
 * @param <DB> the databinding class
 * @param <T> the typed data for this row
 */
public abstract class MentionPickerRowBaseViewHolder<DB extends ViewDataBinding, T extends MentionPickerRowBaseViewHolder.MentionRow>
        extends DataBindingViewHolder<DB, T> {

    public MentionPickerRowBaseViewHolder(DataBindingHelper2 dbHelper, ViewGroup parent, int layoutId) {
        super(dbHelper, parent, layoutId);
    }

    /**
     * Final so subclasses hook in only through onBindRow, keeping the bind path in one place.
     */
    @Override
    protected final void bindRowModel(T rowModel) {
        onBindRow(rowModel);
    }

    /**
     * Final so subclasses release their state only through onUnbindRow.
     */
    @Override
    protected final void unbind() {
        onUnbindRow();
    }

    /**
     * This is called every time on bind.
     *
     * @param rowModel the row model with the base information
     */
    protected abstract void onBindRow(T rowModel);

    /**
     * Called when the row is unbound; subclasses release whatever onBindRow attached.
     */
    protected abstract void onUnbindRow();

    /**
     * Posted when a mention row is picked; text is the only field readable outside this package.
     */
    public static class MentionChosenEvent {

        final String displayName;

        final Key key;

        public final String text;

        MentionChosenEvent(String displayName, Key key, String text) {
            this.displayName = displayName;
            this.key = key;
            this.text = text;
        }
    }

    /**
     * Base data model for a mention picker row.
     */
    public abstract static class MentionRow<M extends ReactiveBuilder<M>> extends ReactiveBuilder<M> {

        public final int position;

        /**
         * Position is fixed at construction, so a row that moves needs a new model.
         */
        public MentionRow(int position) {
            this.position = position;
        }
    }
}
