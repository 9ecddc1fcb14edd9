/*
 * Handles taps on a media row. While the item's send state is anything other than "complete", it
 * shows a wait-for-upload toast; otherwise it posts a tapped event for the item's key if a key is
 * present.
 */
package com.yahoo.iris.sdk.conversation;

import android.text.TextUtils;
import android.view.View;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;
import com.yahoo.mobile.client.android.mischief.R;

final class MediaClickListener implements View.OnClickListener {

    private final ConversationItemMediaViewModel viewModel;
    /**
     * Despite its name, this receives the view model's send-state variable, and sendAction
     * receives the key variable.
     */
    private final Variable mediaSource;
    private final ActivityComponent appComponent;
    private final Variable sendAction;

    MediaClickListener(ConversationItemMediaViewModel viewModel, Variable mediaSource,
            ActivityComponent appComponent, Variable sendAction) {
        this.viewModel = viewModel;
        this.mediaSource = mediaSource;
        this.appComponent = appComponent;
        this.sendAction = sendAction;
    }

    @Override
    public void onClick(View v) {
        viewModel.itemHelperProvider.get();
        // TextUtils.equals accepts null, so a missing send state counts as not complete and also
        // shows the toast.
        if (!TextUtils.equals("complete", (String) mediaSource.get())) {
            viewModel.toastProvider.get();
            ToastUtils.showToast(appComponent.getActivity(), R.string.mischief_conversation_wait_for_upload,
                    ToastUtils.ToastType.SUCCESS);
            // Returning here keeps a tap on an unfinished upload from posting an event; past this
            // point the key optional is unwrapped, and an empty one makes the tap do nothing.
            return;
        }

        ((CompatOptional) sendAction.get()).ifPresent(new MediaTappedAction(viewModel));
    }
}
