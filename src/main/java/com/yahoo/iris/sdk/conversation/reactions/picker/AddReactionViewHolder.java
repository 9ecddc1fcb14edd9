/*
 * Defines the add-reaction tile and its small immutable model of a key and two tracking strings.
 * The holder's event bus and tracker are injected as lazy values through inject. bind casts the
 * model and wires an AddReactionClickListener onto the root view, and unbind clears that listener
 * before detaching the model.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.conversation.reactions.BaseReactionHolder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.SquareFrameBinding;
import com.yahoo.mobile.client.android.mischief.R;

public final class AddReactionViewHolder extends BaseReactionHolder {

    /**
     * Needs no injection: every field is final and set straight from the constructor arguments.
     */
    public static final class AddReactionModel extends ViewModel<AddReactionModel> {
        public final Key key;
        public final String trackingPage;
        public final String trackingElement;

        public AddReactionModel(final Key key, String trackingPage, String trackingElement) {
            this.key = key;
            this.trackingPage = trackingPage;
            this.trackingElement = trackingElement;
        }
    }

    /**
     * Read by AddReactionClickListener on each tap; null until inject has run for this holder.
     */
    dagger.Lazy<AnalyticsTracker> trackerProvider;

    dagger.Lazy<EventBus2> eventBusProvider;

    public AddReactionViewHolder(ActivityComponent activityComponent,
                                 DataBindingHelper2 helper, ViewGroup parent) {

        // Inflates the add-reaction item layout through the base holder.
        super(activityComponent, helper, parent, R.layout.mischief_dialog_reactions_picker_add_reaction_item);

    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void bind(ViewModel model) {
        // The cast fails fast if a model of another type reaches this holder.
        AddReactionModel addReactionModel = (AddReactionModel) model;
        bindViewModel(addReactionModel);

        ((SquareFrameBinding) binding).getRoot().setOnClickListener(
                new AddReactionClickListener(this, addReactionModel));
    }

    @Override
    public void unbind() {
        ((SquareFrameBinding) binding).getRoot().setOnClickListener(null);
        unbindViewModel();
    }
}
