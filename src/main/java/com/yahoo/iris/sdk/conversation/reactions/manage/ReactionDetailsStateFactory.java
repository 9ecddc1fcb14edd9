package com.yahoo.iris.sdk.conversation.reactions.manage;

import android.os.Bundle;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.Lazy;

/**
 * Runs on the data thread; the visible frame width of the dialog's window, read on main when the
 * query is built, is passed on to size the reaction image.
 */
final class ReactionDetailsStateFactory implements Func1 {
    private final ReactionDetailsDialog dialog;
    private final int windowWidth;

    @Override
    public final Object call(Object o) {
        final IrisActivity activity = (IrisActivity) dialog.getActivity();
        Lazy<ToastUtils> toastUtilsProvider = dialog.toastUtilsProvider;
        Lazy<AvatarFactory> avatarFactoryProvider = dialog.avatarFactoryProvider;
        Lazy<PhotoLoader> photoLoaderProvider = dialog.photoLoaderProvider;
        Bundle bundle = dialog.getArguments();
        // The key name must match ARG_REACTION in ReactionDetailsDialog.
        Key reactionKey = bundle.getParcelable("reactionKey");
        return new ReactionDetailsDialog.ReactionDetailsState(activity, toastUtilsProvider, avatarFactoryProvider,
                photoLoaderProvider, reactionKey, windowWidth);
    }

    ReactionDetailsStateFactory(ReactionDetailsDialog dialog, int windowWidth) {
        this.dialog = dialog;
        this.windowWidth = windowWidth;
    }
}
