/*
 * Runs a message compose bar: a text field, a send button, a row of action buttons and a
 * horizontal tray of media attachments. Action buttons start pickers with startActivityForResult,
 * and onActivityResult routes each result by request code: it merges it into the media tray,
 * starts an attachment loader, or runs a send action through ActionRunner on the session. The
 * media tray is an ObservableList whose insert and remove callbacks drive tray visibility and the
 * send button, which stays disabled while any attachment loader id is recorded as running. The
 * event-bus subscriber is registered only between onResume and onPause, and actions queued by
 * onActivityResult run on the next onResume. Reply cards come from the view model, and mention
 * insertion goes through the MentionsManager built in onViewStateRestored.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.ScopedLifecycle;
import com.yahoo.iris.sdk.conversation.ConversationEventListener;
import com.yahoo.iris.sdk.conversation.MentionCoordinator;
import com.yahoo.iris.sdk.conversation.PasteLinkEvent;
import com.yahoo.iris.sdk.conversation.addMessage.events.CameraLaunchRequested;
import com.yahoo.iris.sdk.conversation.addMessage.events.CameraPhotoUnselectableEvent;
import com.yahoo.iris.sdk.conversation.addMessage.events.MediaSelectedInPickerEvent;
import com.yahoo.iris.sdk.conversation.addMessage.events.MediaThumbnailDeletePressed;
import com.yahoo.iris.sdk.conversation.addMessage.events.ShowKeyboardEvent;
import com.yahoo.iris.sdk.conversation.reactions.picker.ReplyMessageEvent;
import com.yahoo.iris.sdk.conversation.reply.CancelMessageCardEvent;
import com.yahoo.iris.sdk.conversation.reply.ReplyCardViewModel;
import com.yahoo.iris.sdk.gifs.GifSearchActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.new_group.MediaPickerActivity;
import com.yahoo.iris.sdk.reminder.ReminderController;
import com.yahoo.iris.sdk.reminder.ReminderItem;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.GifMediaConverter;
import com.yahoo.iris.sdk.utils.NoOpHolder;
import com.yahoo.iris.sdk.utils.ObservableList;
import com.yahoo.iris.sdk.utils.ParcelUtils;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ThreadUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.AccountCredentialsManager;
import com.yahoo.iris.sdk.utils.camera.PhotoCapture;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.functions.function.Function2;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.MessageComposeBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

import comms.yahoo.com.gifpicker.lib.GifItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment responsible for providing a user with a text input.
 */
public final class AddMessageFragment extends BaseFragment implements View.OnFocusChangeListener,
        MentionsManager.MentionsManagerHost, MentionCoordinator.MentionSelectionListener,
        MentionCoordinator.ViewModelListener, ObservableList.Listener<MediaThumbnailViewHolder.MediaThumbnailData> {


    /**
     * The binding for the compose layout.
     */
    public MessageComposeBinding binding;


    /**
     * Media items attached to the message being composed.
     */
    private final ObservableList<MediaThumbnailViewHolder.MediaThumbnailData> mediaTray = new ObservableList<>();

    /*
     * Actions buttons that have been registered with the compose. ex camera button.
     */
    final List<ActionButton> actionButtons = new ArrayList<>();
    /**
     * Maps each registered button's view id to its ActionButton, so getButton, deactivateButton
     * and clickButton can find it by id; filled only by addButton.
     */
    private final SparseArray<ActionButton> buttonsById = new SparseArray<>();
    /**
     * Set in initialize; null until the view model query has delivered a model.
     */
    AddMessageViewModel viewModel;

    /*
     * Subscribers.
     */
    private final Object eventSubscriber = new MessageEventSubscriber();
    /**
     * Holds work queued by onActivityResult (the request-code-0 result) so it runs in onResume,
     * after the event subscriber is registered; the list is cleared once all entries have run.
     */
    private final List<Action> pendingActions = new ArrayList<>();

    /*
     * Track whether or not user is typing.
     */
    private final Runnable typingStopper = () -> {
        // Posted one second after each sent indicator. Clearing the delay flag before calling
        // sendTypingIndicator lets a keystroke that arrived during the window send its indicator
        // now.
        typingDelayActive = false;
        sendTypingIndicator();
    };

    /**
     * One callback object shared by every attachment loader, both those started in
     * onActivityResult and those reconnected in onCreate.
     */
    private final AttachmentsLoaderCallbacks attachmentsCallbacks = new AttachmentsLoaderCallbacks();
    /**
     * Lazily consumed helpers / utils
     */
    dagger.Lazy<ToastUtils> textHelperProvider;
    /**
     * May be null, so onResume and onPause check it before registering or unregistering the
     * subscriber.
     */
    EventBus eventRegistry;
    /**
     * Last focus state recorded by setFocusState; comparing against it turns repeated focus events
     * into no-ops.
     */
    private boolean hasFocus;

    /**
     * Ids of the attachment loaders that are still running.
     */
    private ArrayList<Integer> runningLoaderIds = new ArrayList<>();

    public dagger.Lazy<NoOpHolder> fragmentProvider;
    /**
     * Read back from saved state in onCreate, or set when initial media is supplied, and applied
     * once by setComposeTrayVisible in initialize.
     */
    private boolean composeTrayVisible;
    private boolean enableGifPicker;
    private boolean enableMentionPicker;
    dagger.Lazy<AccessibilityAnnouncer> attachmentsLoaderProvider;
    dagger.Lazy<ParcelUtils> parcelHelperProvider;

    dagger.Lazy<AccountCredentialsManager.AccountHolder> accountProvider;
    dagger.Lazy<GifMediaConverter> utilsProvider;
    /**
     * Holds the reply card observer subscription added in initialize.
     */
    final ScopedObjectList subscriptions = new ScopedObjectList();
    dagger.Lazy<Handler> handlerProvider;
    dagger.Lazy<ThreadUtils> postHelperProvider;
    public MentionsManager mentionHelper;
    /**
     * Set by reportTyping for each keystroke and cleared when an indicator is actually sent.
     */
    boolean typingPending;
    /**
     * True during the one-second window after an indicator is sent; only typingStopper clears it.
     */
    private boolean typingDelayActive;





    /**
     * Lazy providers
     */
    dagger.Lazy<ReminderController> mediaCacheProvider;
    dagger.Lazy<AnalyticsTracker> analyticsProvider;
    /**
     * A listener that arrived before any range source; it is parked here until setRangeSource
     * hands it one.
     */
    private ConversationEventListener pendingListener;
    /**
     * A range source that arrived before any listener; it is parked here until onViewModelReady
     * connects it.
     */
    private io.reactivex.Observable<MentionToken> pendingCallback;

    /** Takes the team key of the conversation that the compose bar writes to. */
    public final void updateState(Variable<Key> teamKey) {
        this.state = teamKey;
    }

    /**
     * Initializes a new AddMessageFragment
     *
     * @return the new initialized instance of AddMessageFragment
     */
    public static AddMessageFragment newInstance(Key groupKey, String initialText,
                                                 ArrayList<MediaThumbnailViewHolder.MediaThumbnailData> initialMediaItems) {
        // Fails the precondition when groupKey is null. The key is later passed to the GIF search
        // and reaction pickers, and reportTyping sends nothing without it.
        PreconditionUtils.checkCondition(groupKey != null, "gif picker requires groupKey");
        AddMessageFragment addMessageFragment = new AddMessageFragment();
        Bundle args = new Bundle();
        // Every instance built here enables both pickers and turns reply mode off; initialize
        // reads these flags back from the arguments.
        args.putBoolean("enableGifPicker", true);
        args.putBoolean("enableMentionPicker", true);
        args.putParcelable("groupKey", groupKey);
        args.putBoolean("isForReply", false);
        args.putString("text", initialText);
        // The list may be null or empty; onViewCreated then adds no media.
        args.putParcelableArrayList("mediaItems", initialMediaItems);
        addMessageFragment.setArguments(args);
        return addMessageFragment;
    }

    /**
     * Read in onViewStateRestored to choose the mention query depth through setComposeMode.
     */
    public boolean showComposeTray;
    Key groupKey;
    /** The key of the conversation's team, handed over by the home screen as its group loads. */
    public Variable<Key> state;
    private boolean isForReply;
    public Key replyMessageKey;
    ReplyCardViewModel replyCard;
    /**
     * Zero by default, set to 1 after a gallery result and to 2 after initial media or an
     * attachments result; it is saved and restored with the instance state.
     */
    int pickerToLaunch = 0;
    /**
     * Created in initialize, so it is null before that; every use outside initialize and the
     * camera result path checks for null first.
     */
    PhotoCapture attachmentHelper;
    /**
     * Static, so the counter is shared by all instances. A fresh create resets it to 0, and each
     * attachments result increments it so every loader gets a new id: two picks in a row give ids
     * 1 and 2.
     */
    private static int attachmentLoaderId;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh create only the counter is reset; there is no saved state to restore.
        if (savedInstanceState == null) {
            attachmentLoaderId = 0;
            return;
        }
        composeTrayVisible = savedInstanceState.getBoolean("composeTrayVisibility");
        // On a newly created instance this field is only assigned in initialize, which restores
        // the helper again from the same bundle.
        if (attachmentHelper != null) {
            attachmentHelper.restoreState(savedInstanceState);
        }

        // Reconnects the shared callbacks to each loader that was still running when state was
        // saved. initLoader with an existing id reuses that loader, so its results still arrive
        // here even though the empty args bundle holds no uris.
        runningLoaderIds = savedInstanceState.getIntegerArrayList("runningAttachmentsLoaders");
        if (runningLoaderIds != null) {
            final Bundle args = new Bundle();
            for (int i = 0; i < runningLoaderIds.size(); i++) {
                getLoaderManager().initLoader(runningLoaderIds.get(i), args, attachmentsCallbacks);
            }
        }
        // Defaults to 0 when the key is absent.
        pickerToLaunch = savedInstanceState.getInt("pickerToLaunch", 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because nearly every other method reaches the views
        // through it.
        binding = (MessageComposeBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_add_message);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored instance skips the initial text and media: the edit text restores its own
        // content, and initialize reads the tray back from the saved bundle.
        if (savedInstanceState != null) {
            return;
        }
        final Bundle args = getArguments();
        final String initialMessage = args.getString("text");
        if (!TextUtils.isEmpty(initialMessage)) {
            binding.editText.setText(initialMessage);
            // Text longer than the limit is still placed in the field. The error runnable is
            // posted with zero delay so it runs after view creation finishes; for example, text
            // one character past the limit triggers it.
            final int maxMessageLength = getMaxMessageLength();
            if (initialMessage.length() > maxMessageLength) {
                postHelperProvider.get().postDelayed(new ShareTextLengthErrorRunnable(this, maxMessageLength), 0L);
            }
        }
        final ArrayList<MediaThumbnailViewHolder.MediaThumbnailData> initialMediaItems = args.getParcelableArrayList("mediaItems");
        // Each initial item goes into the tray, and the tray is marked visible so initialize shows
        // it; pickerToLaunch records that initial media exists.
        if (!Utils.isEmptyList(initialMediaItems)) {
            for (MediaThumbnailViewHolder.MediaThumbnailData mediaItem : initialMediaItems) {
                addMedia(mediaItem);
            }
            composeTrayVisible = true;
            pickerToLaunch = 2;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The subscriber is registered before pending actions run, so any events those actions
        // cause reach it.
        if (eventRegistry != null) {
            eventRegistry.register(eventSubscriber);
        }
        // Runs the actions in the order they were queued, then clears the list so each runs only
        // once.
        for (Action action : pendingActions) {
            action.call();
        }
        pendingActions.clear();
    }

    @Override
    public final void onItemsPopulated(List<Releasable> queries, Bundle savedInstanceState) {
        // The view model is built through a ModelQuery. The ready handler receives
        // savedInstanceState so it can restore state, and failures are logged as handled
        // exceptions instead of being thrown.
        ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new ViewModelQuery(this));
        builder.modelHandler = new ViewModelReadyHandler(this, savedInstanceState);
        builder.closeHandler = new ViewModelUpdateHandler(this);
        builder.errorHandler = error -> YCrashManager.logHandledException((Throwable) error);
        // Adding the query to the list hands its release over to the caller.
        queries.add(builder.build());
    }

    final AddMessageViewModel createViewModel() {
        return new AddMessageViewModel(screenComponent);
    }

    /**
     * Clears any member variables and removes reply card. No-op if reply card is already hidden.
     */
    final void clearReplyCard() {
        // No-op when no reply card is showing, so repeated calls are harmless.
        if (replyCard == null) { return; }
        // Clears the compose item views and unbinds the reply model before recycling the card. The
        // reference is then dropped so the next call returns at the guard.
        binding.composeItemBinding.bodyView.clear();
        binding.composeItemBinding.actionView.clear();
        binding.setReplyModel((ReplyCardViewModel) null);
        replyCard.onRecycle();
        replyCard = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the navBar's actual visibility rather than the composeTrayVisible field, so the
        // restored tray matches what was on screen.
        outState.putBoolean("composeTrayVisibility", textHelperProvider.get().isVisible(binding.navBar));
        if (attachmentHelper != null) {
            attachmentHelper.saveState(outState);
        }
        // Tray items are saved only when the tray is non-empty; initialize reads this key back on
        // restore.
        if (!mediaTray.isEmpty()) {
            outState.putParcelableArray("keyMediaTrayItems",
                    mediaTray.toArray(new MediaThumbnailViewHolder.MediaThumbnailData[mediaTray.size()]));
        }
        // Saved so onCreate can reconnect the loaders that are still running after recreation.
        outState.putIntegerArrayList("runningAttachmentsLoaders", runningLoaderIds);
        outState.putInt("pickerToLaunch", pickerToLaunch);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering stops bus events from reaching a paused fragment, and any pending camera
        // capture is cancelled.
        if (eventRegistry != null) {
            eventRegistry.unregister(eventSubscriber);
        }
        if (attachmentHelper != null) {
            attachmentHelper.cancelPending();
        }
        // Clearing focus calls onFocusChange, which records the loss of focus and hides the
        // keyboard.
        binding.editText.clearFocus();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaches this fragment from the tray and the views, and removes a pending typingStopper
        // so it cannot send an indicator after destroy.
        mediaTray.removeListener(this);
        if (binding != null) {
            binding.setComposeModel(null);
        }
        if (binding != null && binding.composeTrayRecycler != null) {
            binding.composeTrayRecycler.setAdapter(null);
        }
        if (handlerProvider != null && typingStopper != null) {
            handlerProvider.get().removeCallbacks(typingStopper);
        }
        // Dropping the manager makes setComposeMode a no-op from here on.
        mentionHelper = null;
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        // Dependencies are injected from the activity component.
        component.inject(this);
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Delegates to setFocusState, which ignores repeated notifications.
        setFocusState(hasFocus);
    }

    private void attachFocusListener() {
        // Also called by onItemInserted to restore the listener after it was detached around a
        // programmatic focus request.
        binding.editText.setOnFocusChangeListener(this);
    }

    final void updateSendButton() {
        // The send button's enabled state follows hasContent, so it is re-evaluated after text,
        // tray and loader changes.
        binding.sendButton.setEnabled(hasContent());
    }

    /**
     * Sends a typing indicator, at most one per second.
     */
    final void sendTypingIndicator() {
        // Sends only when typing was reported and no one-second window is open. For example, with
        // keystrokes at 0.0s, 0.3s and 0.6s, the first sends and opens the window, the next two
        // only set typingPending, and at 1.0s typingStopper sends one more indicator and opens a
        // new window.
        if (typingPending && !typingDelayActive) {
            typingPending = false;
            ActionRunner.ActionRunnerBuilder builder = ActionRunner.withoutResult(session.get())
                    .setAction(new TypingIndicatorAction(this));
            // Send failures are logged and reported as handled exceptions; they are never shown to
            // the user.
            builder.errorHandler = error -> {
                if (Log.logLevel <= android.util.Log.ERROR) {
                    Log.error("AddMessageFragment", "Error indicating typing");
                }
                YCrashManager.logHandledException((Throwable) error);
            };
            // The finish handler removes the runner from the closables, so only runners still in
            // flight stay tracked.
            builder.finishHandler = runner -> removeClosable((Releasable) runner);
            addClosable(builder.build());
            typingDelayActive = true;
            // Starts the window; typingStopper runs after 1000 ms and flushes any typing reported
            // in the meantime.
            handlerProvider.get().postDelayed(typingStopper, 1000L);
            return;
        }
    }

    /**
     * Sending is blocked while attachments are still loading.
     */
    final boolean hasContent() {
        // Any running attachment loader blocks sending, even when there is text.
        if (!runningLoaderIds.isEmpty()) {
            return false;
        }
        // Text is trimmed first, so whitespace-only input counts as empty unless the tray holds
        // media.
        return !TextUtils.isEmpty(binding.editText.getText().toString().trim()) || !mediaTray.isEmpty();
    }

    /**
     * Records the focus state and hides the keyboard when focus is lost.
     *
     * @param hasFocus - true if we have focus, false otherwise
     * @return true on state change, false if we have the same focus state
     */
    final boolean setFocusState(boolean hasFocus) {
        // Returns false without side effects when the state is unchanged.
        if (hasFocus == this.hasFocus) {
            return false;
        }
        this.hasFocus = hasFocus;
        // Only losing focus hides the keyboard; gaining focus does not show it.
        if (!this.hasFocus) {
            updateKeyboardVisibility();
        }
        return true;
    }

    /**
     * Clears all the text and attachments from the view
     */
    public final void clearText() {
        // Replacing the full range empties the existing Editable rather than swapping in a new
        // one, so text watchers see the change; the tray is emptied as well.
        binding.editText.getText().replace(0, binding.editText.length(), "");
        clearMediaTray();
    }

    /**
     * Gets the attachments currently in the media tray
     */
    public final MediaThumbnailViewHolder.MediaThumbnailData[] getMediaItems() {
        return mediaTray.toArray(new MediaThumbnailViewHolder.MediaThumbnailData[mediaTray.size()]);
    }

    private void clearMediaTray() {
        // Removes one item at a time from index 0 so the tray listener gets onItemRemoved for each
        // item.
        while (!mediaTray.isEmpty()) {
            mediaTray.removeAt(0);
        }
    }

    final void updateKeyboardVisibility() {
        textHelperProvider.get().hideKeyboard(binding.editText, getActivity());
    }

    private void addMedia(MediaThumbnailViewHolder.MediaThumbnailData mediaItem) {
        mediaTray.add(mediaItem);
    }

    /**
     * Gets the max length of a mention and/or text message
     */
    private int getMaxMessageLength() {
        // The limit comes from an integer resource and is shared by text checks and mention
        // insertion.
        return getResources().getInteger(R.integer.iris_message_max_length);
    }

    public final void setComposeMode(boolean showComposeTray) {
        if (mentionHelper != null) {
            // Depth is 1 in compose-tray mode and 0 otherwise; the call is skipped when the
            // manager is not yet built or has been dropped.
            mentionHelper.queryDepth = showComposeTray ? 1 : 0;
        }
    }

    /**
     * Every button gets the same click listener. The factory builds the ActionButton, which is
     * registered by view id, and the button is shown or set to GONE.
     */
    private void addButton(ImageButton button, boolean clickable, boolean visible, Function2<ImageButton, Boolean, ActionButton> factory) {
        button.setOnClickListener(new ButtonSelectClickListener(this));
        final ActionButton actionButton = factory.call(button, clickable);
        buttonsById.put(button.getId(), actionButton);
        actionButtons.add(actionButton);
        textHelperProvider.get().setVisibleOrGone(button, visible);
    }

    final ActionButton getButton(int id) {
        return buttonsById.get(id);
    }

    /**
     * Unknown ids are ignored. setActive(false) only deselects a button; it never runs the
     * button's action.
     */
    final void deactivateButton(int id) {
        final ActionButton button = getButton(id);
        if (button != null) {
            button.setActive(false);
        }
    }

    final void clickButton(int id) {
        final ActionButton button = getButton(id);
        if (button != null) {
            // Fires the shared click listener exactly as a user tap would.
            button.button.callOnClick();
        }
    }

    /**
     * Used while attachments load: it shows progress, shows the tray and re-evaluates the send
     * button, which is disabled while loaders run.
     */
    private void resetComposeState() {
        binding.progressBar.showLoading();
        setComposeTrayVisible(true);
        updateSendButton();
    }

    /**
     * Handles the results of the pickers and activities launched by the action buttons.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 3 and 4 are the ones passed by the camera and attachments buttons; codes
        // without a case go to the superclass.
        switch (requestCode) {
            // Camera
            case 0:
                // The camera result is deferred to onResume through pendingActions, after the
                // subscriber is registered again.
                pendingActions.add(new CameraOpenAction(this, resultCode));
                break;
            case 1:
                // The gallery button is deselected whatever the result.
                deactivateButton(R.id.btn_media_gallery);
                if (resultCode == Activity.RESULT_OK) {
                    pickerToLaunch = 1;
                    parcelHelperProvider.get();
                    final MediaThumbnailViewHolder.MediaThumbnailData[] items = MediaPickerActivity.getSelectedMedia(data);
                    // An empty selection clears the whole tray.
                    if (Utils.isEmptyArray(items)) {
                        clearMediaTray();
                        return;
                    }
                    int itemIndex = 0;
                    int dataIndex = 0;
                    int dataLength = items.length;
                    // Merges the selection into the tray in order, keeping matching items in
                    // place. Example: tray [a,b,c] and selection [a,c,d]: a matches and both
                    // indexes advance, b differs from c and is removed, c matches, then d is
                    // appended, leaving [a,c,d]. Kept items are not re-added, so the listener
                    // fires only for real changes.
                    while (dataIndex < mediaTray.size() && itemIndex < dataLength) {
                        if (Utils.equal(mediaTray.get(dataIndex).uri, items[itemIndex].uri)) {
                            itemIndex++;
                            dataIndex++;
                        } else {
                            mediaTray.removeAt(dataIndex);
                        }
                    }
                    // Removes tray items left over once the selection is used up.
                    while (dataIndex < mediaTray.size()) {
                        mediaTray.removeAt(dataIndex);
                    }
                    // Appends selected items not yet in the tray.
                    while (itemIndex < dataLength) {
                        mediaTray.add(items[itemIndex]);
                        itemIndex++;
                    }
                }
                break;
            // Gif picker activity
            case 2:
                deactivateButton(R.id.btn_gif_search);
                if (resultCode == Activity.RESULT_OK) {
                    // Exactly one GIF is expected; an empty result sends nothing.
                    final ArrayList<GifItem> gifResults = data.getParcelableArrayListExtra("gif_page_datum_search_result");
                    if (Utils.isEmptyList(gifResults)) {
                        return;
                    }
                    PreconditionUtils.checkCondition(gifResults.size() == 1, "Invalid number of GIFs returned");
                    final GifItem gif = gifResults.get(0);
                    ActionRunner.ActionRunnerBuilder builder = ActionRunner.withoutResult(session.get())
                            .setAction(new GifSendAction(this, gif));
                    // A failed GIF send is logged, reported as handled, and shown through
                    // reportFragmentError.
                    builder.errorHandler = error -> {
                        if (Log.logLevel <= android.util.Log.ERROR) {
                            Log.error("AddMessageFragment", "error sending animated gif");
                        }
                        YCrashManager.logHandledException((Throwable) error);
                        reportFragmentError(R.string.mischief_gif_send_error);
                    };
                    builder.finishHandler = runner -> removeClosable((Releasable) runner);
                    addClosable(builder.build());
                }
                break;
            case 3:
                deactivateButton(R.id.btn_camera);
                if (resultCode == Activity.RESULT_OK) {
                    // Capture starts only when the request-code-3 activity returns RESULT_OK.
                    attachmentHelper.startCapture(0);
                }
                break;
            case 4:
                deactivateButton(R.id.btn_attachments);
                // Data is checked for null because the uris are read from it.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    pickerToLaunch = 2;
                    final ArrayList<Uri> uris = new ArrayList<>();
                    // A single pick arrives as getData; when that is null, the items are read from
                    // ClipData.
                    Uri uri = data.getData();
                    if (uri != null) {
                        uris.add(uri);
                    } else {
                        // A multiple selection is delivered as ClipData.
                        final ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            int clipDataItemCount = clipData.getItemCount();
                            for (int i = 0; i < clipDataItemCount; i++) {
                                final ClipData.Item item = clipData.getItemAt(i);
                                uris.add(item.getUri());
                            }
                        }
                    }
                    final Bundle args = new Bundle();
                    // Each request gets a new loader id. The id is recorded before initLoader, so
                    // hasContent blocks sending at once, and resetComposeState shows progress
                    // until the loader finishes.
                    attachmentLoaderId++;
                    runningLoaderIds.add(attachmentLoaderId);
                    args.putParcelableArrayList("uris", uris);
                    getLoaderManager().initLoader(attachmentLoaderId, args, attachmentsCallbacks);
                    resetComposeState();
                }
                break;
            case 5:
                deactivateButton(R.id.btn_reactions);
                if (resultCode == Activity.RESULT_OK) {
                    // The chosen reaction key is sent through a custom reaction action; failures
                    // go to ReactionSendErrorHandler.
                    Key reactionKey = (Key) data.getParcelableExtra("reactionKey");
                    ActionRunner.ActionRunnerBuilder builder = ActionRunner.withoutResult(session.get())
                            .setAction(new CustomReactionSendAction(this, reactionKey));
                    builder.errorHandler = new ReactionSendErrorHandler(this);
                    builder.finishHandler = runner -> removeClosable((Releasable) runner);
                    addClosable(builder.build());
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Show and hide both the compose tray and the container housing buttons.
     *
     * @param visible true to show the media tray and the compose tray, false otherwise
     */
    private void setComposeTrayVisible(boolean visible) {
        // Compares against the navBar's actual visibility, so nothing changes when it already
        // matches. navBar and composeTray always swap together with the focus-down target of the
        // edit text and send button.
        if (visible != textHelperProvider.get().isVisible(binding.navBar)) {
            if (visible) {
                binding.navBar.setVisibility(View.VISIBLE);
                binding.composeTray.setVisibility(View.GONE);
                binding.editText.setNextFocusDownId(R.id.iv_thumbnail);
                binding.sendButton.setNextFocusDownId(R.id.iv_thumbnail);
            } else {
                binding.editText.setNextFocusDownId(R.id.btn_camera);
                binding.sendButton.setNextFocusDownId(R.id.btn_camera);
                binding.navBar.setVisibility(View.GONE);
                binding.composeTray.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Call back for inserting items into media tray: shows the tray, focuses the edit text
     * with the focus listener detached and updates the send button.
     */
    @Override
    public final void onItemInserted(int position) {
        // The focus listener is detached around requestFocus so this programmatic focus does not
        // go through setFocusState; it is then reattached.
        setComposeTrayVisible(true);
        binding.editText.setOnFocusChangeListener(null);
        binding.editText.requestFocus();
        attachFocusListener();
        updateSendButton();
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The MentionsManager is built here, so mention insertion and setComposeMode do nothing
        // before this point.
        mentionHelper = new MentionsManager(binding.editText, this);
        setComposeMode(showComposeTray);
        // Loaders still running after recreation bring back the progress bar, tray and disabled
        // send button.
        if (getLoaderManager().hasRunningLoaders()) {
            resetComposeState();
        }
    }

    /**
     * Whichever of the listener and the range source arrives second connects the two.
     */
    @Override
    public final void onViewModelReady(ConversationEventListener listener) {
        // Whichever of the listener and the range source arrives second connects them. If
        // setRangeSource came first, its callback is handed over now and the slot cleared;
        // otherwise the listener waits here.
        if (pendingCallback != null) {
            listener.onRangeSource(pendingCallback);
            pendingCallback = null;
            return;
        }
        pendingListener = listener;
    }

    @Override
    public final void setRangeSource(io.reactivex.Observable<MentionToken> callback) {
        if (pendingListener != null) {
            pendingListener.onRangeSource(callback);
            pendingListener = null;
            return;
        }
        pendingCallback = callback;
    }

    @Override
    public final boolean exceedsMaxLength(int suggestionsLength) {
        // The argument is the total length the text would reach. It returns true and shows a
        // warning toast when that total passes the limit.
        if (suggestionsLength > getMaxMessageLength()) {
            textHelperProvider.get().showToast(getActivity(), R.string.mischief_mention_insertion_exceeds_length, ToastUtils.ToastType.WARNING);
            return true;
        }
        return false;
    }

    public final void cancelReply() {
        // Hides the reply layout, clears the reply data with null and forgets the key of the
        // replied message.
        viewModel.layoutListener.set(View.GONE);
        viewModel.sendReply((ConversationItemHelper.MediaModel) null);
        replyMessageKey = null;
    }

    /**
     * Replaces the typed mention token with a styled mention span.
     */
    @Override
    public final void onMentionSelected(MentionToken token, String mentionId, Key key, String displayName) {
        MentionsManager mentionHelper = this.mentionHelper;
        // Nothing happens when any argument is null.
        if (PreconditionUtils.checkAllNonNull(token, mentionId, key, displayName, "a required non-null parameter is null")) {
            Editable text = mentionHelper.editText.getText();
            MentionsManager.removeMentionSpans(text);
            int lastIndex = text.length() - 1;
            // A trailing space is added only when the current last character is not whitespace.
            boolean needsTrailingSpace = !Character.isWhitespace(text.charAt(lastIndex));
            StringBuilder builder = new StringBuilder();
            Character prefix;
            // The mention prefix depends on the manager's current query state.
            switch (mentionHelper.queryState) {
                case MentionsManager.MentionQueryState.MENTION:
                    prefix = MentionsManager.MENTION_CHAR;
                    break;
                case MentionsManager.MentionQueryState.HASHTAG:
                    prefix = MentionsManager.HASHTAG_CHAR;
                    break;
                default:
                    prefix = MentionsManager.MENTION_CHAR;
                    break;
            }
            // With display name "Ann" and prefix p, mentionText is p+"Ann", four characters. When
            // a space is needed the span text is p+"Ann ", length 5, and spanEnd is 4, so the
            // space stays unstyled.
            String mentionText = builder.append(prefix).append(displayName).toString();
            SpannableString mention = new SpannableString(new StringBuilder().append(mentionText)
                    .append(lastIndex >= 0 && needsTrailingSpace ? " " : "").toString());
            int spanEnd = mention.length() - (needsTrailingSpace ? 1 : 0);
            // The span is exclusive at both ends, so characters typed next to the mention do not
            // join it.
            mention.setSpan(new MentionColorSpan(mentionHelper.highlightColor, mentionId, key, mentionText), 0, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mention.setSpan(new StyleSpan(Typeface.BOLD), 0, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int start = token.start;
            // token.end is treated as inclusive, hence +1. For a token from 10 to 13, characters
            // 10 through 13 are replaced, and the new length is the current length minus 4 plus
            // the mention length.
            int end = token.end + 1;
            // The replacement happens only when the resulting length stays within the limit; only
            // then is the query state reset to NONE.
            if (!mentionHelper.host.exceedsMaxLength(mentionHelper.editText.length() - (end - start) + mention.length())) {
                text.replace(start, end, mention);
                mentionHelper.queryState = MentionsManager.MentionQueryState.NONE;
            }
        }
    }

    @Override
    public final void disposeOnDestroy(io.reactivex.disposables.Disposable disposable) {
        ScopedLifecycle lifecycle = this.lifecycleHelper;
        // Disposables are collected for disposal when the lifecycle is destroyed; after destroy
        // the precondition fails and the disposable is not added.
        if (PreconditionUtils.checkCondition(!lifecycle.destroyed,
                "Trying to add items to be disposed in onDestroy after onDestroy has been called")) {
            lifecycle.tracker.add(disposable);
        }
    }

    @Override
    public final void onItemRemoved(int position) {
        // The tray hides once its last item is removed, and the send button is re-evaluated.
        setComposeTrayVisible(!mediaTray.isEmpty());
        updateSendButton();
    }

    /**
     * Initializes the create message fragment.
     */
    final void initialize(Bundle savedInstanceState, final AddMessageViewModel viewModel) {
        final ActivityComponent screenComponent = this.screenComponent;
        // Binds the model to the layout and calls onBind before observing its reply card variable.
        binding.setComposeModel(viewModel);
        this.viewModel = viewModel;
        this.viewModel.onBind();
        Variable<ReplyCardViewModel> replyCardVariable = this.viewModel.replyCardVariable;
        ReplyCardChangeListener replyCardListener = new ReplyCardChangeListener(this);
        // The subscription is held in subscriptions.
        this.subscriptions.add(replyCardVariable.observe(replyCardListener, true));
        // From here, tray inserts and removals call onItemInserted and onItemRemoved.
        mediaTray.addListener(this);
        attachmentHelper = PhotoCapture.create(this, screenComponent, eventRegistry);
        // On restore, the helper state and the saved tray items are read back; the tray items are
        // copied from the parcelable array into the typed array.
        if (savedInstanceState != null) {
            attachmentHelper.restoreState(savedInstanceState);
            mediaTray.addAll(parcelHelperProvider.get().copyArray(savedInstanceState.getParcelableArray("keyMediaTrayItems"), MediaThumbnailViewHolder.MediaThumbnailData[].class));
        }
        final Bundle args = getArguments();
        // The feature flags, group key and reply mode come from the arguments written by
        // newInstance.
        this.enableGifPicker = args.getBoolean("enableGifPicker");
        enableMentionPicker = args.getBoolean("enableMentionPicker");
        groupKey = (Key) args.getParcelable("groupKey");
        isForReply = args.getBoolean("isForReply");
        attachFocusListener();
        binding.editText.setOnTouchListener(new ComposerTouchListener(this));
        binding.editText.addTextChangedListener(new ComposeTextWatcher(this));
        // require user input
        if (isForReply) {
            binding.editText.requestFocus();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        binding.sendButton.setOnClickListener(new SendClickListener(this));
        updateSendButton();
        // The camera button is clickable only when capture is possible. The gif and mic buttons
        // are shown only when their picker flag is set; the other buttons are always shown.
        addButton(binding.cameraButton, attachmentHelper.canCapture(), true, CameraButton::new);
        addButton(binding.stickerButton, true, true, GalleryButton::new);
        addButton(binding.gifButton, true, this.enableGifPicker, new MediaButtonFactory(this));
        addButton(binding.micButton, true, enableMentionPicker, MentionsButton::new);
        addButton(binding.attachButton, true, true, AttachmentsButton::new);
        addButton(binding.emojiButton, true, true, ReactionsButton::new);
        // Configure the picker gallery.
        final ReminderController mediaComponent = mediaCacheProvider.get();
        final boolean enableGifPicker = this.enableGifPicker;
        // The config found under id 1 has its repeating flag set from the GIF picker setting when
        // it exists.
        final ReminderItem galleryListTrayConfig = mediaComponent.queue.findById(1);
        if (galleryListTrayConfig != null) {
            galleryListTrayConfig.repeating = enableGifPicker;
        }
        final RecyclerView composeTray = binding.composeTrayRecycler;
        composeTray.setHasFixedSize(false);
        // The tray is a horizontal list whose adapter reads the same mediaTray instance.
        composeTray.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        final MediaTrayAdapter mediaComposeTrayAdapter = new MediaTrayAdapter(mediaTray, screenComponent);
        composeTray.setAdapter(mediaComposeTrayAdapter);
        binding.locationButton.setOnClickListener(new MediaButtonClickListener(this));
        setComposeTrayVisible(composeTrayVisible);
        attachmentsLoaderProvider.get();
        Context context = getActivity();
        // Focus is requested when the device reports a hardware keyboard; devices with no keys
        // keep the field unfocused.
        if (PreconditionUtils.checkNotNull(context, "context cannot be null") && context.getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS) {
            binding.editText.requestFocus();
        }
    }

    /**
     * Flags that the user is typing and sends the indicator when a group is set.
     */
    static void reportTyping(AddMessageFragment fragment) {
        // Typing is reported only when a group key is set.
        if (fragment.groupKey != null) {
            fragment.typingPending = true;
            fragment.sendTypingIndicator();
        }
    }

    private boolean appendText(String text) {
        // Null text is rejected. Text is appended only if the total stays within the limit: with
        // the limit at 1000, current length 990 and a 20-character url, it returns false and the
        // caller shows a toast.
        if (!PreconditionUtils.checkNotNull(text, "Cannot add null text to AddMessageFragment")) {
            return false;
        }
        if (binding.editText.getText().length() + text.length() > getMaxMessageLength()) {
            return false;
        }
        binding.editText.getText().append(text);
        return true;
    }

    private void showKeyboard(Activity activity) {
        // The field is focused before the soft input is toggled.
        binding.editText.requestFocus();
        textHelperProvider.get();
        if (PreconditionUtils.checkNotNull(activity, "activity cannot be null")) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(1, 1);
            }
        }
    }

    private void hideAttachmentProgress() {
        // Hides progress and re-evaluates the send button; called only after the last loader has
        // finished.
        binding.progressBar.hideLoading();
        updateSendButton();
    }

    @Override
    public final String getScreenName() {
        // The constant "none" is returned for every instance.
        return "none";
    }

    /**
     * A reactive view model for the compose bar. Its reply card is derived from replyDataVariable:
     * created when the data becomes non-null, reused while it stays non-null, and closed and
     * removed when the data returns to null.
     */
    public static final class AddMessageViewModel extends ReactiveBuilder<AddMessageViewModel> {

        public AddMessageViewModel(ActivityComponent activityComponent) {
            activityComponent.inject(this);
            // The reply data starts as null, so no reply card exists at first.
            replyDataVariable = super.add(new MutableVariable<ConversationItemHelper.MediaModel>(state, null), false);
            tintColor = colorProvider.get().getErrorColor(activityComponent.getActivity(), R.attr.mischief_style_tint_icon_color_2);
            // layoutListener is an int bound through HasContentFunc; cancelReply writes GONE into
            // it directly.
            layoutListener = bindInt(new HasContentFunc(this));
            replyCardVariable = newSharedVariable(() -> {
                if (replyDataVariable.get() == null) {
                    if (replyCardInstance != null) {
                        remove((Releasable) replyCardInstance);
                        replyCardInstance.close();
                        replyCardInstance = null;
                    }
                    return null;
                }
                if (replyCardInstance == null) {
                    replyCardInstance = new ReplyCardViewModel(activityComponent.getActivity(), replyDataVariable);
                    add(replyCardInstance);
                }
                return replyCardInstance;
            });
        }
        public final Variable<ReplyCardViewModel> replyCardVariable;
        private ReplyCardViewModel replyCardInstance;
        final MutableVariable<ConversationItemHelper.MediaModel> replyDataVariable;
        /**
         * Visible for Databinding.
         */
        public final int tintColor;
        /**
         * Visible for Databinding.
         */
        public final android.databinding.ObservableInt layoutListener;
        dagger.Lazy<ErrorDrawableResolver> colorProvider;
        dagger.Lazy<Session> sessionProvider;
        dagger.Lazy<ToastUtils> keyboardHelperProvider;

        public final void sendReply(ConversationItemHelper.MediaModel media) {
            // Reply data is updated through a dispatched ApplyStateAction; passing null clears the
            // reply card.
            Session.dispatchCallback(new ApplyStateAction(this, media));
        }
    }

    /**
     * Loader callbacks for attachment uris. Each finished loader adds its attachments to the tray,
     * is destroyed, and has its id removed from runningLoaderIds.
     */
    private final class AttachmentsLoaderCallbacks implements android.support.v4.app.LoaderManager.LoaderCallbacks {
        @Override
        public final void onLoadFinished(android.support.v4.content.Loader loader, Object data) {
            AttachmentLoader.LoadResult result = (AttachmentLoader.LoadResult) data;
            for (MediaThumbnailViewHolder.MediaThumbnailData attachment : result.attachments) {
                addMedia(attachment);
            }
            getLoaderManager().destroyLoader(loader.getId());
            // Integer.valueOf makes remove work by value; remove with an int would remove by
            // index.
            runningLoaderIds.remove(Integer.valueOf(loader.getId()));
            // A non-zero resultCode shows a warning toast: 1 selects the singular string and any
            // other value the plural one, both formatted with resultCode.
            if (result.resultCode != 0) {
                // Display error toast.
                String error = result.resultCode == 1
                        ? AddMessageFragment.this.getString(R.string.mischief_add_message_attachment_error_count_one,
                        Integer.valueOf(result.resultCode))
                        : AddMessageFragment.this.getString(R.string.mischief_add_message_attachment_error_count_many,
                        Integer.valueOf(result.resultCode));
                textHelperProvider.get().showToast(application, error, ToastUtils.ToastType.WARNING);
            }
            // Stop progress if we have to.
            if (!getLoaderManager().hasRunningLoaders()) {
                hideAttachmentProgress();
            }
        }

        @Override
        public final android.support.v4.content.Loader<AttachmentLoader.LoadResult> onCreateLoader(int id, Bundle args) {
            // Each loader reads its uri list from the args bundle built in onActivityResult.
            return new AttachmentLoader(application, args.getParcelableArrayList("uris"));
        }

        @Override
        public final void onLoaderReset(android.support.v4.content.Loader loader) {
        }
    }

    /**
     * Base for the compose action buttons. A button starts deselected and is enabled only when
     * clickable. setActive acts only on enabled buttons and only on a real change: activating logs
     * analytics and then performs the action, while deactivating just deselects.
     */
    abstract class ActionButton {
        final ImageButton button;

        ActionButton(ImageButton button, boolean clickable) {
            this.button = button;
            setActive(false);
            this.button.setEnabled(clickable);
        }

        final void setActive(boolean active) {
            if (button.isEnabled() && button.isSelected() != active) {
                button.setSelected(active);
                if (active) {
                    logAnalytics();
                    performAction();
                }
            }
        }

        protected abstract void performAction();

        protected abstract void logAnalytics();
    }

    private final class AttachmentsButton extends ActionButton {
        AttachmentsButton(ImageButton button, boolean clickable) {
            super(button, clickable);
        }

        @Override
        protected final void performAction() {
            // Opens a content picker for any openable type with multiple selection allowed;
            // request code 4 routes the result to the attachments case.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setType("*/*");
            startActivityForResult(intent, 4);
        }

        @Override
        protected final void logAnalytics() {
            analyticsProvider.get().trackTap("conversation_attachments_icon", "conversation", null);
        }
    }

    private final class CameraButton extends ActionButton {
        CameraButton(ImageButton button, boolean clickable) {
            super(button, clickable);
        }

        @Override
        protected final void performAction() {
            // Request code 3 routes the permission result to the camera case, which starts
            // capture.
            CameraPermissionActivity.startFromFragment(AddMessageFragment.this, 3);
        }

        @Override
        protected final void logAnalytics() {
            analyticsProvider.get().trackTap("conversation_camera_icon", "conversation", null);
        }
    }

    private final class GalleryButton extends ActionButton {
        GalleryButton(ImageButton button, boolean clickable) {
            super(button, clickable);
        }

        @Override
        protected final void performAction() {
            // The current tray items are passed to the picker; the gallery result then merges the
            // returned selection into the tray.
            MediaPickerActivity.startMultiPicker(AddMessageFragment.this, getMediaItems(), getActivity());
        }

        @Override
        protected final void logAnalytics() {
            analyticsProvider.get().trackTap("conversation_gallery_icon", "conversation", null);
        }
    }

    private final class MentionsButton extends TextInsertButton {
        MentionsButton(ImageButton button, boolean clickable) {
            // The mentions button inserts the mention string through TextInsertButton.
            super(button, clickable, MentionsManager.MENTION_STRING_LENGTH, MentionsManager.MENTION_STRING);
        }

        @Override
        protected final void logAnalytics() {
            analyticsProvider.get().trackTap("conversation_mentions_icon", "conversation", null);
        }
    }
    /**
     * Inserts a fixed text at the selection. The length check runs first; then the selection range
     * is replaced with the first length characters of text, the field is focused, the keyboard
     * shown, and the caret placed at range start plus length. For a selection starting at 5 and a
     * length of 1, the caret ends at 6.
     */
    private abstract class TextInsertButton extends ActionButton {
        int length;
        String text;

        TextInsertButton(ImageButton button, boolean clickable, int length, String text) {
            super(button, clickable);
            this.length = length;
            this.text = text;
        }

        @Override
        protected final void performAction() {
            final EditText editText = binding.editText;
            final int length = this.length;
            if (exceedsMaxLength(editText.length() + length)) {
                return;
            }
            final android.support.v4.util.Pair<Integer, Integer> range = textHelperProvider.get().getSelectionRange(editText);
            editText.getText().replace(range.first, range.second, text, 0, length);
            if (!editText.hasFocus()) {
                editText.requestFocus();
            }
            textHelperProvider.get().showKeyboard(editText);
            editText.setSelection(range.first + length);
            // Deselects itself after inserting, so the next tap activates it and inserts again.
            setActive(false);
        }
    }
    final class GifButton extends ActionButton {
        private final dagger.Lazy<AccountCredentialsManager.AccountHolder> accountProvider;
        GifButton(ImageButton button, boolean clickable, dagger.Lazy<AccountCredentialsManager.AccountHolder> accountProvider) {
            super(button, clickable);
            this.accountProvider = accountProvider;
        }

        @Override
        protected final void performAction() {
            // The account's cookies are passed to the GIF search; the search is not launched when
            // they are null.
            final String cookies = accountProvider.get().getCookies();
            // The search is not launched when the account has no cookies.
            if (!PreconditionUtils.checkNotNull(cookies, "cookies are null")) {
                return;
            }
            mediaCacheProvider.get().queue.findById(1);
            GifSearchActivity.start(AddMessageFragment.this, cookies, groupKey);
        }

        @Override
        protected final void logAnalytics() {
            analyticsProvider.get().trackTap("conversation_gif_icon", "conversation", null);
        }
    }

    private final class ReactionsButton extends ActionButton {
        ReactionsButton(ImageButton button, boolean clickable) {
            super(button, clickable);
        }

        @Override
        protected final void performAction() {
            // Starts reaction selection for the current group key.
            ChooseReactionActivity.start(AddMessageFragment.this, groupKey);
        }

        @Override
        protected final void logAnalytics() {
            analyticsProvider.get().trackTap("conversation_send_reaction_icon", "conversation", null);
        }
    }

    /**
     * Event-bus handlers, each run on the main thread; they receive events only while the fragment
     * is resumed.
     */
    public class MessageEventSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(MediaSelectedInPickerEvent event) {
            // Media chosen in a picker is wrapped with a null second argument and added to the
            // tray, which updates its visibility and the send button.
            addMedia(new MediaThumbnailViewHolder.MediaThumbnailData(event.uri, null, event.mediaType,
                    event.mimeType, event.width, event.height, event.duration, event.orientation, event.description));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(MediaThumbnailDeletePressed event) {
            // Removes the tray item at the position carried by the event.
            mediaTray.removeAt(event.position);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CameraLaunchRequested event) {
            // Uses the same request code 3 as the camera button, so the result goes through the
            // camera case.
            CameraPermissionActivity.startFromFragment(AddMessageFragment.this, 3);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CameraPhotoUnselectableEvent event) {
            attachmentHelper.showLoadError(getActivity());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(PasteLinkEvent event) {
            // A refused append, because of null text or the length limit, shows a warning toast.
            if (!appendText(event.url)) {
                textHelperProvider.get().showToast(getActivity(), R.string.mischief_paste_link_error, ToastUtils.ToastType.WARNING);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ReplyMessageEvent event) {
            final android.support.v4.app.FragmentActivity activity = getActivity();
            // Returns when the fragment is not attached to an activity.
            if (activity == null) {
                return;
            }
            showKeyboard(activity);
            // The replied message key is stored and the compose item views are cleared before the
            // message is pushed into the view model as reply data.
            replyMessageKey = event.message.key;
            binding.composeItemBinding.bodyView.clear();
            binding.composeItemBinding.actionView.clear();
            viewModel.sendReply(event.message);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CancelMessageCardEvent event) {
            cancelReply();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ShowKeyboardEvent event) {
            final android.support.v4.app.FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Showing the keyboard also moves focus to the text field.
            showKeyboard(activity);
        }

    }
}
