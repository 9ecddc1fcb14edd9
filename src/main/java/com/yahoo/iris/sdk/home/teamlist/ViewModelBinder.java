/*
 * Called by the ModelQuery with the loaded view model: it stores the model on the fragment, binds
 * the title and notification variables to the name text and mute icon, and sets the rename field's
 * visibility. It then installs a settings adapter tracked by the query and tries the analytics
 * screen view.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.IrisActivity;

final class ViewModelBinder implements Action2 {

    private final ConversationDetailsFragment fragment;

    @Override
    public final void call(Object t1, Object t2) {
        ModelQuery query = (ModelQuery) t1;
        ConversationDetailsFragment.ConversationDetailsViewModel model = (ConversationDetailsFragment.ConversationDetailsViewModel) t2;
        fragment.viewModel = model;
        query.bindVariable(model.title, new NameTextAction(fragment, model), true);
        query.bindVariable(model.isNotificationsEnabled, new MuteIconAction(fragment, model), true);

        fragment.binding.editNameText.setVisibility(model.visibility);
        // query.track ties the adapter to the query.
        ConversationSettingsAdapter adapter = (ConversationSettingsAdapter) query.track(new ConversationSettingsAdapter((IrisActivity) fragment.getActivity(), model));
        fragment.binding.recyclerView.setAdapter(adapter);
        fragment.trackConversationSettings();
    }

    ViewModelBinder(ConversationDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
