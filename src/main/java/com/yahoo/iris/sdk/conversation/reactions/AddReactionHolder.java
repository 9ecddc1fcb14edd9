/*
 * Builds the list item that opens the reactions picker: a view holder over a single image whose
 * click listener is attached in bind and removed in unbind. Its model carries the label variable
 * and the conversation type that the click listener reads. Its analytics and event-bus fields are
 * filled by the inject call that the base constructor makes, so they are ready once construction
 * ends.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import android.view.ViewGroup;

import dagger.Lazy;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.SingleImageBinding;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * ViewHolder for the item that opens the reactions picker
 */
public final class AddReactionHolder extends BaseReactionHolder<SingleImageBinding, AddReactionHolder.AddReactionModel> {

    /**
     * Immutable pair given to the add-more item; the adapter reuses one instance for every
     * position past the reaction list.
     */
    public static final class AddReactionModel extends BaseReactionHolder.ViewModel<AddReactionModel> {
        public final Variable<ActionsModel> label;
        public final String convType;

        public AddReactionModel(Variable<ActionsModel> label, String convType) {
            this.label = label;
            this.convType = convType;
        }
    }

    /**
     * Package-visible so the generated injector and AddReactionClickListener can reach it; it has
     * no initializer, so the value set by inject is kept.
     */
    Lazy<AnalyticsTracker> analytics;

    Lazy<EventBus2> eventBus;

    public AddReactionHolder(ActivityComponent component, DataBindingHelper2 dataBindingHelper, ViewGroup parent) {
        super(component, dataBindingHelper, parent, R.layout.mischief_reaction_row_item_add_more);
    }

    @Override
    public final void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final void bind(AddReactionModel model) {
        bindViewModel(model);
        binding.imageView.setOnClickListener(new AddReactionClickListener(this, model));
    }

    @Override
    public final void unbind() {
        unbindViewModel();
        // Clearing the listener drops the reference to the old model, so a recycled view cannot
        // post on its behalf.
        binding.imageView.setOnClickListener(null);
    }
}
