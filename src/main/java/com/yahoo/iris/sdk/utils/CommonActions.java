/*
 * Gathers user-facing operations against a Iris session: profile photo, reactions, item deletion,
 * blocking, channel notification settings, clipboard copy and saving reactions. Most wrap a small
 * action object in an ActionRunner built by runAction, which logs failures with a given message
 * and reports completion to an optional callback. Blocking and notification changes instead go
 * through ActionWithCallbackRunner builders tied to the activity's support fragment manager and
 * application. Where arguments are null-checked through PreconditionUtils, a bad argument throws
 * on debug builds and returns early on release, with null for the methods that return a runner.
 */
package com.yahoo.iris.sdk.utils;

import static com.yahoo.iris.sdk.utils.PreconditionUtils.checkAllNonNullOfFour;
import static com.yahoo.iris.sdk.utils.PreconditionUtils.checkAllNonNullOfTwo;
import static com.yahoo.iris.sdk.utils.PreconditionUtils.checkNotNull;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.download.MediaDownloader;
import com.yahoo.iris.sdk.download.MediaDownload;
import com.yahoo.iris.sdk.utils.dialogs.AlertDialogFragment;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * Common actions encapsulation.
 *
 */
public final class CommonActions {
    /**
     * Session used by runAction and by both notification methods; showBlockDialog and
     * toggleBlockUser take their own session argument instead.
     */
    public final Session session;

    /**
     * Lazy, so each dependency is created only on first get(). SaveAttachmentAction and
     * BlockButtonClickListener read these package-private fields directly.
     */
    final dagger.Lazy<MediaDownloader> mediaProvider;

    final dagger.Lazy<ToastUtils> toastProvider;

    final dagger.Lazy<AnalyticsTracker> analyticsProvider;

    final dagger.Lazy<TeamDataHelper> teamDataHelperProvider;

    final Application application;

    /**
     * Create and run a new {@link ActionRunner} using the session.
     *
     * @param action The action definition.
     * @param errorMessage The error message to print to log if error occurs.
     * @param callback The finish callback
     * @return the action runner for this action
     */
    public ActionRunner<Void> runAction(
            final Action1<Actions> action,
            final String errorMessage,
            final Action1<ActionRunner<Void>> callback) {
        // Builds a runner that produces no result value. The callback may be null, as reactToItem
        // and deleteItem pass.
        ActionRunner.ActionRunnerBuilder builder = ActionRunner.withoutResult(session)
                           .setAction(action);
        // Both handlers are assigned as fields after setAction and before build(), so the built
        // runner carries the error message and the completion callback.
        builder.errorHandler = new LogErrorAction(errorMessage);
        builder.finishHandler = callback;
        return builder.build();
    }

    public CommonActions(
            final Session session,
            final Application application,
            final dagger.Lazy<MediaDownloader> mediaProvider,
            final dagger.Lazy<ToastUtils> toastProvider,
            final dagger.Lazy<AnalyticsTracker> analyticsProvider,
            final dagger.Lazy<TeamDataHelper> teamDataHelperProvider) {
        this.application = application;
        this.session = session;
        this.mediaProvider = mediaProvider;
        this.toastProvider = toastProvider;
        this.analyticsProvider = analyticsProvider;
        this.teamDataHelperProvider = teamDataHelperProvider;
    }

    public ActionRunner<Void> setProfilePhoto(
            final ParcelableValue media,
            final Action1<ActionRunner<Void>> onComplete) {
        // A null media is passed through, and SetProfilePhotoAction then sets the picture to null.
        return runAction(new SetProfilePhotoAction(media), "Error while setting profile photo", onComplete);
    }

    /**
     * Perform a "set reaction" local action.
     *
     * @param itemKey the item to react to
     * @param reactionSourceKey the reaction applied to the item
     * @param isAddingReaction if true, then reacting, else de-reacting
     * @return the action runner for this action
     */
    public ActionRunner<Void> reactToItem(
            final Key itemKey,
            final Key reactionSourceKey,
            final boolean isAddingReaction) {
        // With isAddingReaction false the reaction is removed; no completion callback is attached.
        return runAction(new SetItemReactionAction(itemKey, reactionSourceKey, isAddingReaction),
            "Error while reacting to item",
            null);
    }

    public void showBlockDialog(
            final Session session,
            final FragmentActivity fragmentManager,
            final Key blocked,
            final String displayName,
            final boolean blocking,
            final Action0 onSuccess,
            final Action0 onFailure) {
        // Returns without showing anything if any of these four is null; onSuccess and onFailure
        // are not checked and may be null.
        if (!checkAllNonNullOfFour(session,
                fragmentManager,
                displayName,
                blocked,
                "All arguments must be non null")) {
            return;
        }

        final AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(fragmentManager);
        // blocking true means the target is already blocked, so the unblock message and button
        // text are chosen; displayName fills the string's format argument.
        builder.message = fragmentManager.getString(blocking
                ? R.string.mischief_default_group_settings_unblock_message
                : R.string.mischief_conversation_details_block_message, displayName);
        final AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(builder.setPositiveButton(
                blocking ? R.string.mischief_default_group_settings_unblock_positive_button_text
                        : R.string.mischief_default_group_settings_block_positive_button_text)
                .setCancelButton());
        alertDialogFragment.show(fragmentManager.getSupportFragmentManager(), "ThemedDialog");
        // The listener is assigned after show(), and it receives this instance plus every
        // argument, including both callbacks.
        alertDialogFragment.buttonListener = new ConfirmBlockClickListener(this, session, fragmentManager, displayName, blocked, blocking, onSuccess, onFailure);
    }

    /**
     * Toggle the blocked state of the provided key.
     *
     * @param session the session
     * @param fragmentManager the support fragment activity
     * @param appContextDisplayName display name
     * @param key the key to toggle blocked state for
     */
    public void toggleBlockUser(final Session session, final FragmentActivity fragmentManager, final String appContextDisplayName, final Key key,
            final boolean isBlocked, final Action0 onSuccess, final Action0 onFailure) {
        if (!checkAllNonNullOfFour(session, fragmentManager, appContextDisplayName, key, "All arguments must be non null")) {
            return;
        }
        // onSuccess runs up front, before the change is even built, so it fires regardless of how
        // the change later turns out.
        if (onSuccess != null) {
            onSuccess.call();
        }
        ActionWithCallbackRunner.ActionCallbackRunner builder =
                ActionWithCallbackRunner.newBuilder(session, fragmentManager.getSupportFragmentManager(), fragmentManager.getApplication());
        // SetUserBlockedFunc is given the builder itself, so the function and the builder refer to
        // each other.
        builder.execute = new SetUserBlockedFunc(key, isBlocked, builder);
        // isBlocked selects the block or unblock description, filled with the display name;
        // BlockToastAction is registered as the success action with PendingState.INACTIVE.
        ActionWithCallbackRunner.ActionCallbackRunner describedBuilder = builder
                            .setSuccessAction(new BlockToastAction(this, fragmentManager, isBlocked, appContextDisplayName),
                                ActionWithCallbackRunner.PendingState.INACTIVE)
                            .setActionDescription(fragmentManager.getString(isBlocked ? R.string.mischief_block_user_action
                                            : R.string.mischief_unblock_user_action, appContextDisplayName));
        // OptionalAction wraps onFailure, which may be null, as the cancel action.
        describedBuilder.cancelAction = new OptionalAction(onFailure);
        describedBuilder.build();
    }

    /**
     * Change the notification preference for a channel to be on.
     *
     * @param fragmentManager the support fragment activity
     * @param item the channel to change
     */
    public void setChannelNotificationPreferenceOn(final FragmentActivity fragmentManager,
            final Key item,
                                                   final long notificationOnTimestamp) {
        if (!checkAllNonNullOfTwo(fragmentManager, item, "All arguments must be non null")) {
            return;
        }
        ActionWithCallbackRunner.ActionCallbackRunner builder =
                ActionWithCallbackRunner.newBuilder(session, fragmentManager.getSupportFragmentManager(), fragmentManager.getApplication());
        // The timestamp is handed to ItemCallbackFunc unchanged, together with the builder.
        builder.execute = new ItemCallbackFunc(item, notificationOnTimestamp, builder);
        builder.setActionDescription(R.string.mischief_setting_channel_notification_preference_action)
                            .build();
    }

    /**
     * Change the notification preference for a channel to be off.
     * @param fragmentManager the support fragment activity
     * @param item the channel to change
     */
    public void setChannelNotificationPreferenceOff(final FragmentActivity fragmentManager,
            final Key item,
                                                    final long notificationOffTimestamp) {
        if (!checkAllNonNullOfTwo(fragmentManager, item, "All arguments must be non null")) {
            return;
        }
        ActionWithCallbackRunner.ActionCallbackRunner builder =
                ActionWithCallbackRunner.newBuilder(session, fragmentManager.getSupportFragmentManager(), fragmentManager.getApplication());
        // Same flow as the "on" method but with SuspendTeamNotificationsFunc and the off
        // timestamp; both methods share one action description string.
        builder.execute = new SuspendTeamNotificationsFunc(item, notificationOffTimestamp, builder);
        builder.setActionDescription(R.string.mischief_setting_channel_notification_preference_action)
                            .build();
    }

    public ActionRunner<Void> deleteItem(
            final ConversationItemHelper.MediaModel itemModel) {
        // A null model returns null instead of a runner, so on release builds callers must handle
        // a null result.
        if (!checkNotNull(itemModel, "Attempting to delete an item without a key")) {
            return null;
        }
        return runAction(new DeleteItemAction(itemModel),
                "Error while deleting item",
                null);
    }

    public ActionRunner<Void> deleteItemMedia(
            final ConversationItemHelper.MediaItemModel itemModel) {
        if (!checkNotNull(itemModel, "Attempting to delete an itemMedia without a key")) {
            return null;
        }
        return runAction(new DeleteItemMediaAction(itemModel), "Error while deleting itemMedia", null);
    }

    /**
     * Returns null for a null picture, which SaveAttachmentAction treats as a failed download.
     */
    static MediaDownload createMediaAttachment(final Media picture) {
        if (picture == null) {
            return null;
        }
        return new MediaDownload(picture);
    }

    public void copyToClipboard(String label) {
        // Null or empty text is ignored, so an empty clip is never placed on the clipboard.
        if (TextUtils.isEmpty(label)) {
            return;
        }
        ClipboardManager clipboard =
                (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label comes from a string resource; the label parameter is the copied text
        // itself.
        ClipData clip = ClipData.newPlainText(application.getString(R.string.mischief_copy_text_label), label);
        clipboard.setPrimaryClip(clip);
    }

    public void saveReaction(
            final Key itemKey,
            final MediaSource source) {
        // A plain save: asCustomReaction is false and no callback is given.
        saveCustomReaction(itemKey, false, source, null);
    }

    public void saveCustomReaction(final Key itemKey, boolean asCustomReaction, final MediaSource source, Action1<Key> callback) {
        // A missing key or source is logged and skipped. Unlike the PreconditionUtils checks, this
        // never throws on debug builds.
        if (itemKey == null) {
            Log.error("CommonActions", "No key to save reaction to.");
            return;
        }
        if (source == null) {
            Log.error("CommonActions", "No media source for reaction.");
            return;
        }
        // AddCustomReactionAction receives this CommonActions instance along with the callback;
        // errors are logged with this message and no completion callback is attached.
        runAction(new AddCustomReactionAction(this, asCustomReaction, itemKey, source, callback), "Exception adding custom reaction", null);
    }
}
