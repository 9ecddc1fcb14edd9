/*
 * Defines the picker's add-custom-reaction tile and its view model. The model injects itself
 * inside its own constructor, then derives its visibility flag and tint from the activity context.
 * bind casts the generic model, attaches it and installs a click listener that reads the holder's
 * lazy tracker and event bus; unbind removes the listener and then detaches the model, the reverse
 * of bind.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.content.Context;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.conversation.reactions.BaseReactionHolder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.AddReactionBinding;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * View holder for the add-custom-reaction item. Shows a selection indicator when it is selected;
 * clicking it clears the current selection and asks for the reaction creator to be shown.
 */
public final class AddCustomReactionViewHolder extends BaseReactionHolder {

    public static final class AddCustomReactionModel extends ViewModel<AddCustomReactionModel> {
        public final Key key;
        public final int tintColor;
        public final android.databinding.ObservableInt selectedIndicator;
        public final String trackingPage;
        public final String trackingElement;

        dagger.Lazy<ToastUtils> toastUtilsProvider;

        dagger.Lazy<ErrorDrawableResolver> errorDrawableResolverProvider;

        Session session;

        /**
         * Shared with the rest of the picker; ClearSelectionAction sets its value to null when
         * this tile is tapped.
         */
        final MutableVariable<ViewModel> selection;

        public AddCustomReactionModel(ActivityComponent activityComponent, final Key key,
                                      final boolean selected, String trackingPage, String trackingElement,
                                      final MutableVariable<ViewModel> selection) {

            // Must come first: the lazy providers read below stay null until the component injects
            // them.
            activityComponent.inject(this);
            Context context = activityComponent.getContext();

            this.key = key;
            toastUtilsProvider.get();
            // The starting value is converted from the boolean by
            // ToastUtils.visibilityFromBoolean; an ObservableInt lets later changes notify the
            // binding.
            selectedIndicator = new android.databinding.ObservableInt(ToastUtils.visibilityFromBoolean(selected));

            this.trackingPage = trackingPage;
            this.trackingElement = trackingElement;
            // Resolved once from the theme attribute in the activity's context; later theme
            // changes do not update it.
            tintColor = errorDrawableResolverProvider.get().getErrorColor(context, R.attr.mischief_style_tint_icon_color_2);
            this.selection = selection;
        }
    }

    dagger.Lazy<AnalyticsTracker> trackerProvider;

    dagger.Lazy<EventBus2> eventBusProvider;

    public AddCustomReactionViewHolder(ActivityComponent activityComponent,
                                       DataBindingHelper2 helper, ViewGroup parent) {

        super(activityComponent, helper, parent, R.layout.mischief_add_custom_reaction_with_details);
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void bind(ViewModel model) {
        // The cast throws ClassCastException if the adapter binds any other model type to this
        // holder.
        AddCustomReactionModel addCustomReactionModel = (AddCustomReactionModel) model;
        bindViewModel(addCustomReactionModel);

        ((AddReactionBinding) binding).getRoot().setOnClickListener(
                new AddCustomReactionClickListener(this, addCustomReactionModel));
    }

    /**
     * The listener is cleared before the model is detached, so the tile stops reacting to taps
     * first.
     */
    @Override
    public void unbind() {
        ((AddReactionBinding) binding).getRoot().setOnClickListener(null);
        unbindViewModel();
    }
}
