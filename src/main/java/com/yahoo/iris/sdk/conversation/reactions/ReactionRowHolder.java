/*
 * Shows one reaction type with its image and count. bind subscribes four setters to the model's
 * variables, each writing into one view of the binding, and attaches click and long-click
 * listeners. unbind closes all those subscriptions at once and clears the image, so a recycled
 * holder stops reacting to its old model.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import android.view.ViewGroup;

import dagger.Lazy;

import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.ReactionCountBinding;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * ViewHolder for the reaction rows items displaying a photo and count
 */
public final class ReactionRowHolder extends BaseReactionHolder<ReactionCountBinding, ReactionRowModel> {

    /**
     * Has no initializer, so the value set by inject during the base constructor survives.
     */
    Lazy<AnalyticsTracker> analytics;

    Lazy<EventBus2> eventBus;

    public ReactionRowHolder(ActivityComponent component, DataBindingHelper2 dataBindingHelper, ViewGroup parent) {
        super(component, dataBindingHelper, parent, R.layout.mischief_reaction_row_item);
    }

    /**
     * Collects every observe handle created in bind so that unbind can end them in one call; this
     * initializer runs after the base constructor has called inject.
     */
    private final ScopedObjectList subscriptions = new ScopedObjectList();

    @Override
    public final void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final void bind(ReactionRowModel model) {
        bindViewModel(model);
        bindVariable(model.countText, TextSetter.create(binding.reactionCount));
        bindVariable(model.chosenByMe, SelectedSetter.create(binding.rootLayout));
        bindVariable(model.picture, PictureSetter.create(binding.reactionImage));
        bindVariable(model.textColor, TextColorSetter.create(binding.reactionCount));

        binding.rootLayout.setOnClickListener(new ReactionClickListener(this, model));
        binding.rootLayout.setOnLongClickListener(new ReactionLongClickListener(this, model));
    }

    @Override
    public final void unbind() {
        unbindViewModel();
        binding.rootLayout.setOnClickListener(null);
        binding.reactionImage.clear();
        subscriptions.close();
    }

    /**
     * A null variable is skipped rather than observed; each observed variable's handle is kept so
     * that unbind can close it.
     */
    private <V> void bindVariable(Variable<V> variable, Action1<V> setter) {
        if (variable != null) {
            subscriptions.add(variable.observe(setter));
        }
    }
}
