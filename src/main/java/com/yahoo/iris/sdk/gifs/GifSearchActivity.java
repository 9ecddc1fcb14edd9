/*
 * Hosts a GIF picker for one group. start packs cookies and a group key into the intent. onCreate
 * either cancels on blank cookies or adds a GifSearchFragment, which tracks tap events while
 * resumed and returns the picked GIFs as the activity result. For each result tile, the activity
 * inflates a send overlay and stores a SendOverlayBinder as a view tag. The binder holds that
 * tile's binding and a model query whose GifTileViewModel supplies the group title for the overlay
 * label and accessibility text. onViewHolderUnbind finds the binder by tag, clears the views and
 * closes the query.
 */
package com.yahoo.iris.sdk.gifs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.grouplist.GroupTitle;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ActivityComponentManager;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.GroupUtils;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.GroupSendBinding;
import com.yahoo.mobile.client.share.bootcamp.BootcampApi;
import com.yahoo.mobile.client.share.logging.Log;
import com.yahoo.mobile.client.share.util.Utils;

import comms.yahoo.com.gifpicker.BaseGifSearchFragment;
import comms.yahoo.com.gifpicker.lib.GifCategoriesRecyclerAdapter;
import comms.yahoo.com.gifpicker.lib.GifItem;
import comms.yahoo.com.gifpicker.lib.OverlayBinder;
import comms.yahoo.com.gifpicker.lib.util.GifEventBus;

import dagger.Lazy;

import java.util.ArrayList;

/**
 * A Activity to show Gif Search.
 */
public class GifSearchActivity extends IrisActivity implements OverlayBinder {

  /**
   * Key under which bindOverlay stores each tile's SendOverlayBinder and onViewHolderUnbind reads
   * it back; both sides must use this same key.
   */
  private static final int SEND_OVERLAY_DATA_TAG_ID = "sendOverlayAssociatedDataTagId".hashCode();

  Lazy<DataBindingHelper2> bindingInflaterProvider;

  Lazy<ToastUtils> toastUtilsProvider;

  /**
   * Passed unresolved into every SendOverlayBinder, so GroupSendHintAction calls get() only when a
   * group title arrives.
   */
  Lazy<AccessibilityAnnouncer> accessibilityAnnouncerProvider;

  /**
   * Set in onCreate from the intent extra, before the cookie check, and copied into each
   * SendOverlayBinder by bindOverlay; it is null if the extra is absent.
   */
  private Key groupKey;

  /**
   * Starts GIF Search activity.
   */
  public static void start(Fragment fragment, String cookies, Key groupKey) {
    Context context = fragment.getContext();
    BootcampApi.getInstance(context.getApplicationContext());
    final Intent intent = new Intent(context, GifSearchActivity.class);
    // The extra keys "cookies" and "groupKey" must match the ones onCreate reads.
    intent.putExtra("cookies", cookies);
    intent.putExtra("groupKey", groupKey);
    // Started from the fragment, so the result set in onItemsPicked or onCreate comes back to that
    // fragment's onActivityResult with request code 2.
    fragment.startActivityForResult(intent, 2);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.mischief_activity_gif_search;
  }

  @Override
  public final void setComponent(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  public final IrisActivity.ActivityConfig createActionBarConfig() {
    final IrisActivity.ActivityConfig.ActivityConfigBuilder activityConfigBuilder =
      new IrisActivity.ActivityConfig.ActivityConfigBuilder();
    // The back icon arrives as android.R.id.home, which onOptionsItemSelected handles by
    // finishing.
    activityConfigBuilder.showBackIcon = true;
    return activityConfigBuilder.build();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Intent intent = getIntent();
    groupKey = intent.getParcelableExtra("groupKey");
    final String cookies = intent.getStringExtra("cookies");

    // Null or blank cookies end the activity with RESULT_CANCELED and an empty Intent. The early
    // return stops the search fragment from being added.
    if (Utils.isNullOrBlankText(cookies)) {
      Log.error("GifSearchActivity", "Unable to start activity with invalid cookies");
      setResult(RESULT_CANCELED, new Intent());
      finish();
      return;
    }

    ActivityUtils.FragmentAdder adder = new ActivityUtils.FragmentAdder<>();
    // The creator lambda captures the cookies that were just checked. newInstance puts them in the
    // fragment's arguments, so they are still there if the fragment is recreated.
    adder.fragmentCreator = () -> GifSearchFragment.newInstance(cookies);
    adder.activity = this;
    adder.containerId = R.id.gif_search_fragment_placeholder;
    adder.build();
  }

  @Override
  public final View createOverlay(LayoutInflater layoutInflater, ViewGroup parent) {
    // Returns null when either argument fails the check; the passed inflater is only checked, and
    // the inflation itself uses the activity's own getLayoutInflater().
    if (!PreconditionUtils.checkAllNonNullOfTwo(layoutInflater, parent, "Null inflater or parent")) {
      return null;
    }

    // The overlay is attached to parent (attachToRoot true), and the root of the binding is
    // returned.
    return bindingInflaterProvider.get().inflate(getLayoutInflater(),
        R.layout.mischief_gif_search_result_tile_overlay,
        parent, true).getRoot();
  }

  @Override
  public final void bindOverlay(View view, GifItem gifItem, Runnable runnable) {
    if (!PreconditionUtils.checkAllNonNullOfThree(view, gifItem, runnable,
      "Unable to create SendOverlayViewToViewModelBinder because an argument is null")) {
      return;
    }

    // Every tile gets its own binder, built before the query because TileViewModelFunc,
    // BindTileAction and the title actions all read it.
    final SendOverlayBinder binder = new SendOverlayBinder(getApplication(), groupKey,
      (GroupSendBinding) android.databinding.DataBindingUtil.bind(view), accessibilityAnnouncerProvider);
    // Stored on the view so that onViewHolderUnbind can find this binder when the tile is
    // recycled.
    view.setTag(SEND_OVERLAY_DATA_TAG_ID, binder);

    // TileViewModelFunc creates the GifTileViewModel for groupKey, BindTileAction binds its group
    // title variable to the overlay, and LogErrorAction logs and reports any creation exception.
    ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new TileViewModelFunc(binder));
    builder.modelHandler = new BindTileAction(binder);
    builder.errorHandler = LogErrorAction.INSTANCE;
    // The Releasable is kept so that onViewHolderUnbind can close it.
    binder.tileViewModel = builder.build();

    if (PreconditionUtils.checkNotNull(runnable, "gif tile selection runnable is null")) {
      // A tap on the send button runs the tile selection runnable supplied by the picker.
      binder.binding.sendButton.setOnClickListener(new RunnableClickListener(runnable));
    }
  }

  @Override
  public void onViewHolderUnbind(View view) {
    if (!PreconditionUtils.checkNotNull(view, "Asked to bind a null view")) {
      return;
    }

    // Holds only what bindOverlay stored under the same key; a view with no binder is logged and
    // skipped.
    final SendOverlayBinder binder = (SendOverlayBinder) view.getTag(SEND_OVERLAY_DATA_TAG_ID);
    if (!PreconditionUtils.checkNotNull(binder, "Missing associated SendOverlayViewToViewModelBinder for a GIF tile")) {
      return;
    }
    // binding and tileViewModel are nulled after cleanup, so a second unbind of the same view
    // skips both blocks.
    if (binder.binding != null) {
      // Clear listeners
      binder.binding.groupNameText.setText(null);
      binder.binding.sendButton.setOnClickListener(null);
      binder.binding = null;
    }

    // Scope cleanups
    if (binder.tileViewModel != null) {
      binder.tileViewModel.close();
      binder.tileViewModel = null;
    }
  }

  @Override
  public final int getTheme(boolean translucentBackground) {
    // The translucentBackground flag is ignored; GifSearchFragment.getThemeResId passes false and
    // gets this same style.
    return R.style.mischief_AppTheme_Robin_NoActionBar;
  }

  @Override
  public final String getScreenName() {
    return "gif_search";
  }

  /**
   * GifSearchFragment for showing GIF Search.
   */
  public static final class GifSearchFragment extends BaseGifSearchFragment {

    private GifEventListener eventListener;
    private String cookies;

    public static GifSearchFragment newInstance(String cookies) {
      final GifSearchFragment searchFragment = new GifSearchFragment();
      // The 2 is only an initial capacity hint; one entry is stored.
      final Bundle args = new Bundle(2);
      args.putString("cookies", cookies);
      searchFragment.setArguments(args);
      return searchFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Reads back the cookies that newInstance stored, and getCookies returns them to the base
      // search fragment.
      this.cookies = getArguments().getString("cookies");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Built here, before the first onResume subscribes it. The cast requires the host activity
      // to be an IrisActivity.
      eventListener = new GifEventListener(ActivityComponentManager.getActivityComponent((IrisActivity) getActivity()));
    }

    @Override
    public final void onResume() {
      super.onResume();
      // Subscribed only between onResume and onPause, so taps are tracked only while the fragment
      // is resumed. Page-loaded events reach onEvent but go to its default case.
      GifEventBus.subscribe(eventListener,
              GifEventBus.EventType.GIF_CATEGORY_SELECTED_EVENT,
              GifEventBus.EventType.GIF_SEND_ITEM_EVENT,
              GifEventBus.EventType.GIF_PAGE_LOADED_EVENT,
              GifEventBus.EventType.GIF_ITEM_PICKED_EVENT);
    }

    @Override
    public final void onPause() {
      super.onPause();
      GifEventBus.unsubscribe(eventListener);
    }

    @Override
    protected final void onItemsPicked(ArrayList<GifItem> gifItems) {
      final Intent intent = new Intent();

      // A non-empty list goes back with RESULT_OK under "gif_page_datum_search_result". A list
      // that isEmptyList reports as empty gives RESULT_CANCELED. The activity finishes in both
      // cases.
      if (!Utils.isEmptyList(gifItems)) {
        intent.putParcelableArrayListExtra(
          "gif_page_datum_search_result", gifItems);
        getActivity().setResult(RESULT_OK, intent);
      } else {
        getActivity().setResult(RESULT_CANCELED);
      }
      getActivity().finish();
    }

    @Override
    protected final String getCookies() {
      return cookies;
    }

    @Override
    protected final int getThemeResId() {
      return ((GifSearchActivity) getActivity()).getTheme(false);
    }

    @Override
    protected final void onSetup() {

    }

    @Override
    protected final int getEditTextId() {
      return R.id.et_iris_gif_search;
    }

    /**
     *  GifEventListener listens for selected gif item events.
     */
    private static final class GifEventListener implements GifEventBus.Listener {
      private final AnalyticsTracker analytics;

      GifEventListener(ActivityComponent activityComponent) {
        this.analytics = activityComponent.getAnalytics();
      }

      @Override
      public final void onEvent(GifEventBus.Event event) {
        switch (event.getType()) {
          case GIF_CATEGORY_SELECTED_EVENT:
            GifCategoriesRecyclerAdapter.GifCategorySelectedEvent selectedEvent =
              (GifCategoriesRecyclerAdapter.GifCategorySelectedEvent) event;
            // The selected category's name is sent as the "type" property of the tap.
            AnalyticsTracker.trackTap("gif_search_category",
              "gif_search",
              new GroupUtils.PropertiesBuilder().put("type", selectedEvent.category.categoryName).properties);
            break;

          case GIF_SEND_ITEM_EVENT:
            AnalyticsTracker.trackTap("gif_search_gif_send",
              "gif_search",
              null);
            break;

          case GIF_ITEM_PICKED_EVENT:
            AnalyticsTracker.trackTap("gif_search_gif_select",
              "gif_search",
              null);
            break;

          default:
            break;
        }
      }
    }
  }

  /**
   * Binder for viewing and binding send overlay.
   */
  public static final class SendOverlayBinder {
    /**
     * Per-tile state. application and groupKey feed TileViewModelFunc, and
     * accessibilityAnnouncerProvider feeds GroupSendHintAction.
     */
    final Application application;
    final Key groupKey;
    final Lazy<AccessibilityAnnouncer> accessibilityAnnouncerProvider;
    /**
     * Set by bindOverlay; closed and nulled by onViewHolderUnbind.
     */
    Releasable tileViewModel;

    /**
     * Nulled on unbind. The title actions read it whenever the group title changes.
     */
    GroupSendBinding binding;

    SendOverlayBinder(Application application,
                      Key groupKey,
                      GroupSendBinding binding,
                      Lazy<AccessibilityAnnouncer> accessibilityAnnouncerProvider) {
      this.application = application;
      this.groupKey = groupKey;
      this.binding = binding;
      this.accessibilityAnnouncerProvider = accessibilityAnnouncerProvider;
    }
  }

  /**
   * Helper View Model for a single GIF Tile.
   */
  public static final class GifTileViewModel extends Scope {

    final Variable<GroupTitle> groupVariable;
    final boolean oneOnOne;

    GifTileViewModel(final Context context, final Key groupKey){
      final Group group = Group.get(groupKey);
      // A shared variable whose value is the group's title, computed by GroupTitle.fromGroup with
      // the given context.
      this.groupVariable = newSharedVariable(
        () -> GroupTitle.fromGroup(group, context));
      // checkNotNull short-circuits the &&, so a null group gives false without calling
      // getOneOnOne().
      this.oneOnOne = PreconditionUtils.checkNotNull(group, "Unable to get Group from groupKey") && group.getOneOnOne();
    }
  }
}
