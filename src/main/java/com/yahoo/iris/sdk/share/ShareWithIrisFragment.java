/*
 * Lets the user pick a conversation and turns the hosting activity's incoming share intent into a
 * payload for it. onItemsPopulated registers a model query whose ShareModule feeds team search
 * results, matching everything on an empty query, into the list adapter. A click event, or a new
 * direct-message contact once its conversation exists, leads to handleIntent. handleIntent stores
 * the destination in teamKey and either sends plain text at once or starts an AttachmentLoader for
 * streams. sendSharedContent then turns text, attachments and an error code into a SharePayload
 * and posts it as a SharedContentReadyEvent on eventBus25.
 */
package com.yahoo.iris.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.TeamListSearch;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.conversation.addMessage.AttachmentLoader;
import com.yahoo.iris.sdk.conversation.addMessage.MediaThumbnailViewHolder;
import com.yahoo.iris.sdk.new_team.events.NewDirectMessageContactClickedEvent;
import com.yahoo.iris.sdk.share.events.ChannelClickedEvent;
import com.yahoo.iris.sdk.share.events.SharedContentReadyEvent;
import com.yahoo.iris.sdk.utils.DirectMessageCreator;
import com.yahoo.iris.sdk.utils.ContentAgeChecker;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.search.SearchHelper;
import com.yahoo.iris.sdk.utils.search.Searchable;
import com.yahoo.iris.sdk.widget.a.DividerItemDecoration;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ShareTargetsBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;
import dagger.Lazy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment which presents a list UI for the user to choose conversations to share content with.
 */
 public final class
 ShareWithIrisFragment extends BaseFragment {
  /**
   * Receives share target click events from the event bus.
   */
  public final class ShareEventSubscriber {
    /**
     * Runs on the main thread for an existing conversation, whose key arrives in the event. It
     * passes false because the destination did not come from the new-direct-message flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(final ChannelClickedEvent event) {
      // show overlay for loading indication and set title
      binding.overlayContainer.setVisibility(View.VISIBLE);
      // getActivity() is used as the hosting activity; its intent carries the content being shared.
      final Activity activity = getActivity();
      activity.setTitle(getString(R.string.mischief_share_preparing_attachments));
      handleIntent(activity.getIntent(), event.key, false);
    }

    /**
     * A new contact has no conversation key yet, so DirectMessageCreator is asked to create one.
     * The intent is handled only in the callback that receives the resulting key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(final NewDirectMessageContactClickedEvent event) {
      // The handle returned by createDirectMessage is registered with addClosable. The second
      // lambda undoes that with removeClosable for the Releasable it is given.
      addClosable(loaderManagerProvider.get().createDirectMessage("ShareWithIrisFragment",
          event.contact,
          key -> {
            final Activity activity = getActivity();
            activity.setTitle(getString(R.string.mischief_share_preparing_attachments));
            // true here marks the payload as coming from the new-direct-message flow.
            handleIntent(activity.getIntent(), key, true);
          },
          releasable -> removeClosable((Releasable) releasable)));
    }
  }

  /**
   * Takes no arguments; all state arrives later through injection, view binding and events.
   */
  public static ShareWithIrisFragment newInstance() {
    return new ShareWithIrisFragment();
  }

  @Override
  public void onCreate(Bundle state) {
    super.onCreate(state);
    // The loader manager is set up right after the superclass has handled the saved state.
    getLoaderManager();
  }

  @Override
  public void setComponent(ActivityComponent component) {
    // eventBus25, attachmentLimitsProvider and loaderManagerProvider are read later in this class
    // but never assigned in it.
    component.inject(this);
  }

  /**
   * Set in onCreateView. onViewCreated, both event handlers and onCreateLoader dereference it, so
   * they need the view to exist.
   */
  ShareTargetsBinding binding;

  Lazy<ToastUtils> teamProvider;
  /**
   * Resolved only when sendSharedContent handles error codes 1 or 2.
   */
  Lazy<ContentAgeChecker> attachmentLimitsProvider;
  /**
   * Carries both the click events this fragment subscribes to and the SharedContentReadyEvent it
   * posts.
   */
  EventBus eventBus25;
  SearchHelper searchHandler;
  TextWatcher searchTextWatcher;
  RecyclerView.OnScrollListener recyclerListener;
  Lazy<DirectMessageCreator> loaderManagerProvider;

  /**
   * Destination of the pending share. handleIntent writes it and sendSharedContent reads it, which
   * for attachments happens only after the loader finishes, so the most recently handled click
   * decides the destination.
   */
  private Key teamKey;

  /**
   * A single instance, so that register in onActivityCreated and unregister in onDestroy act on
   * the same subscriber object.
   */
  private final ShareEventSubscriber eventSubscriber = new ShareEventSubscriber();

  private final ShareLoaderCallbacks loaderCallbacks = new ShareLoaderCallbacks();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The returned binding is cast to the generated ShareTargetsBinding type for this layout.
    binding = (ShareTargetsBinding) inflateBinding(inflater, container,
        R.layout.mischief_fragment_share_with_iris);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle b) {
    super.onViewCreated(view, b);
    RecyclerView recyclerView = binding.targetsList;
    // The list's own size does not depend on adapter changes, so RecyclerView can skip
    // re-measuring itself when items change.
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
        recyclerView.getContext(),
        R.drawable.mischief_notification_settings_list_divider,
        Arrays.asList(1, 2));
    recyclerView.addItemDecoration(dividerItemDecoration);
  }

  /**
   * Picks apart the received Share intent and attempts to do something with it.
   *
   * @param intent the Share intent
   * @param teamKey the destination team/group for the share content
   * @param isNewDirectMessageContact whether the destination comes from the 'new direct message' flow.
   */
  private void handleIntent(Intent intent, Key teamKey, boolean isNewDirectMessageContact) {
    // Stored before validation, so even an intent rejected just below replaces the previous
    // destination.
    this.teamKey = teamKey;
    final String action = intent.getAction();
    final String type = intent.getType();

    // A missing action or MIME type reports a fragment error and posts nothing.
    if (TextUtils.isEmpty(action) || TextUtils.isEmpty(type)) {
      reportFragmentError(R.string.mischief_share_with_iris_error);
      return;
    }

    // ACTION_SEND with text/plain is sent directly; ACTION_SEND with any other type, such as
    // image/png, goes through a single stream; ACTION_SEND_MULTIPLE reads a stream list. Any other
    // action does nothing.
    if (Intent.ACTION_SEND.equals(action)) {
      if ("text/plain".equals(type)) {
        final String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        // text/plain without EXTRA_TEXT returns without posting anything.
        if (sharedText != null) {
          // No attachments and error code 0, so the payload carries a null error message.
          sendSharedContent(sharedText, null, isNewDirectMessageContact, 0);
        }
      } else {
        extractStreams(intent, false, isNewDirectMessageContact);
      }
    } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
      extractStreams(intent, true, isNewDirectMessageContact);
    }
  }

  private void extractStreams(Intent intent, boolean multiple, boolean isNewDirectMessageContact) {
    ArrayList<Uri> uris = null;
    // For multiple streams, the list is taken as stored in EXTRA_STREAM.
    if (multiple) {
      uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    } else {
      final Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
      if (uri != null) {
        // Copied into a real ArrayList because Bundle.putParcelableArrayList needs one, and
        // Collections.singletonList is neither mutable nor an ArrayList.
        uris = new ArrayList<>(Collections.singletonList(uri));
      }
    }

    // No stream at all means no loader is started and no payload is posted.
    if (uris == null) return;  // ensure nonnull

    android.support.v4.app.LoaderManager manager = getLoaderManager();
    // The optional caption may be null; it travels to the loader alongside the URIs.
    String text = intent.getStringExtra(Intent.EXTRA_TEXT);
    Bundle args = new Bundle();
    args.putString("text", text);
    args.putParcelableArrayList("uris", uris);
    args.putBoolean("isNewDirectMessageContact", isNewDirectMessageContact);
    // Loader id 0 is fixed. initLoader reuses an existing loader with that id instead of building
    // one from these args, and onCreateLoader runs only when none exists yet.
    manager.initLoader(0, args, loaderCallbacks);
  }

  /**
   * Maps the loader's error code to a user message before posting. 0 gives null. 1 formats the
   * plural string with the stale threshold, so 5 minutes gives that string for quantity 5. 2 and
   * the shared 3/4 case use fixed strings. Any other code, such as 5, throws
   * IllegalArgumentException.
   */
  private void sendSharedContent(String message,
                                 ArrayList<MediaThumbnailViewHolder.MediaThumbnailData> attachments,
                                 boolean isNewDirectMessageContact,
                                 int errorMessageCode) {
    String errorMessage;
    Resources res = getResources();
    switch (errorMessageCode) {
      case 0:
        errorMessage = null;
        break;
      case 1:
        int minutes = attachmentLimitsProvider.get()
          .getStaleThresholdMinutes();
        errorMessage = res.getQuantityString(R.plurals.mischief_share_error_video_length,
                minutes, minutes);
        break;
      case 2:
        attachmentLimitsProvider.get();
        errorMessage = res.getString(R.string.mischief_share_error_file_size, 32);
        break;
      case 3:
      case 4:
        errorMessage = res.getString(R.string.mischief_share_error_attaching);
        break;
      default:
        throw new IllegalArgumentException("unknown error");
    }

    // create a SharePayload and signal activity to handle it
    ShareWithIrisActivity.SharePayload payload = new ShareWithIrisActivity.SharePayload(this.teamKey,
      message, attachments, isNewDirectMessageContact, errorMessage);
    // ShareEventSubscriber has no handler for this event, so another subscriber on the same bus
    // must take the payload from here.
    eventBus25.post(new SharedContentReadyEvent(payload));
  }

  @Override
  public void onActivityCreated(Bundle p) {
    super.onActivityCreated(p);
    // Registered here and unregistered in onDestroy(), so click events reach this fragment only while it
    // is alive.
    eventBus25.register(eventSubscriber);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers onDestroy() running when eventBus25 was never set.
    if (eventBus25 != null) eventBus25.unregister(eventSubscriber);
  }

  /**
   * Appends one ModelQuery to the items. ShareModuleFunc builds the ShareModule, ShareBindAction
   * and ShareUnbindAction handle model and close, and the error handler below reports failures.
   */
  @Override
  public void onItemsPopulated(List<Releasable> items, Bundle p) {
    super.onItemsPopulated(items, p);
    ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new ShareModuleFunc(this));
    builder.modelHandler = new ShareBindAction(this);
    builder.closeHandler = new ShareUnbindAction(this);
    // Writes to the log only when Log.logLevel is at or below ERROR. It always records the
    // throwable with YCrashManager and shows the fragment error message.
    builder.errorHandler = (Action1<Throwable>) t -> {
      if (Log.logLevel <= android.util.Log.ERROR) {
        Log.errorWithMessageAndThrowable("ShareWithIrisFragment",
          "Exception in ShareWithIrisFragment.addScopedItems", t);
      }
      YCrashManager.logHandledException(t);
      reportFragmentError(R.string.mischief_share_with_iris_error);
    };
    items.add(builder.build());
  }

  @Override
  public String getScreenName() {
    // Fixed screen name reported for this fragment.
    return "share";
  }

  /**
   * The weak reference lets the ProgressBar be garbage-collected while the loader's progress
   * handler still holds this holder, so anyone reading progressBarRef must expect get() to return
   * null.
   */
  static final class ProgressBarHolder {
    final WeakReference<ProgressBar> progressBarRef;

    ProgressBarHolder(ProgressBar progressBar) {
      progressBarRef = new WeakReference<>(progressBar);
    }
  }

  private final class ShareLoaderCallbacks
      implements android.support.v4.app.LoaderManager.LoaderCallbacks<AttachmentLoader.LoadResult> {
    @Override
    public android.support.v4.content.Loader<AttachmentLoader.LoadResult> onCreateLoader(int id, Bundle args) {
      // Reads back the three keys written in extractStreams; the key strings must stay identical
      // in both places.
      ArrayList<Uri> uris = args.getParcelableArrayList("uris");
      String text = args.getString("text");
      boolean isNewDirectMessageContact = args.getBoolean("isNewDirectMessageContact");
      // The progress handler is tied to the progress bar of the binding current when the loader is
      // created.
      Action1 progressHandler = ProgressUpdateAction.create(new ProgressBarHolder(binding.progressBar));
      return new AttachmentLoader(application, uris, text, isNewDirectMessageContact, progressHandler);
    }

    @Override
    public void onLoadFinished(android.support.v4.content.Loader<AttachmentLoader.LoadResult> unused,
                      AttachmentLoader.LoadResult result) {
      // The loader's title becomes the message, and its attachments are copied into a new
      // ArrayList before the payload is built.
      sendSharedContent(result.title,
          new ArrayList<>(result.attachments), result.completed, result.errorCode
      );
    }

    /**
     * No loader result is kept by this fragment, so there is nothing to clear on reset.
     */
    @Override
    public void onLoaderReset(android.support.v4.content.Loader<AttachmentLoader.LoadResult> loader) {
    }
  }

  /**
   * Each call builds a new ShareModule from screenComponent; ShareModuleFunc is what calls it.
   */
  final ShareModule createShareModule() {
    return new ShareModule(screenComponent);
  }

  /**
   * Scope that owns the team search and the adapter fed from its results. search changes the
   * query, and the matching share targets reach the adapter through the sequence built in the
   * constructor.
   */
  public static final class ShareModule extends Scope implements Searchable {
    Lazy<ErrorDrawableResolver> drawableResolverProvider;
    private final TeamListSearch teamListSearch;
    public final ShareAdapter adapter;
    public final int tintColor;

    ShareModule(ActivityComponent component) {
      // Injection must come first, because drawableResolverProvider is used at the end of this
      // constructor.
      component.inject(this);
      teamListSearch = new TeamListSearch(TeamListSearch.SearchScope.ALL);
      // An empty query matches every team, so the list is full before the user types anything.
      teamListSearch.enableEmptyQueryMatchesAll();
      // The mapper receives this module before tintColor is assigned, so anything it reads from
      // tintColor during construction would still be 0.
      adapter = new ShareAdapter(component,
          newSequence(teamListSearch.results, KeyPosition.withIndex(Integer.MAX_VALUE),
              new ShareTargetMapper(this, component)));
      // Resolves the tint from the share-icon tint theme attribute through the injected
      // ErrorDrawableResolver.
      tintColor = drawableResolverProvider.get().getErrorColor(component.getContext(),
          R.attr.mischief_style_share_icon_tint_color);
    }

    /**
     * Throws IllegalStateException with the given message when the value is null, rather than a
     * NullPointerException.
     */
    static void checkNotNull(Object value, String message) {
      if (value == null) {
        throw new IllegalStateException(message);
      }
    }

    @Override
    public void search(String query) {
      // Only the query changes here; the new results reach the adapter through the sequence over
      // teamListSearch.results.
      teamListSearch.setQuery(query);
    }

    @Override
    public boolean isSearchClosed() {
      // Search counts as closed exactly when this scope is closed.
      return isClosed();
    }
  }
}
