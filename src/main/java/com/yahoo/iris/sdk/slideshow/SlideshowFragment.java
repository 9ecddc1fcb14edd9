/*
 * Abstract slideshow screen that pages horizontally through item media and drives a bottom bar of
 * controls for the current slide. onCreate picks the start key and item model from saved state or
 * arguments, onCreateView and onViewCreated set up the binding and a horizontal layout manager,
 * and onItemsPopulated starts a model query whose factory builds a SlideshowViewModel from those
 * fields and whose handler calls bindViewModel. bindViewModel installs the adapter and a page
 * listener that rewires the delete, download, name and view-message controls on every page change.
 * Subclasses choose which collation to walk through selectMedia.
 */
package com.yahoo.iris.sdk.slideshow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextSwitcher;

import com.yahoo.iris.lib.Collation;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ConversationItemHelper.MediaItemModel;
import com.yahoo.iris.sdk.utils.ParcelUtils;
import com.yahoo.iris.sdk.utils.SequenceAdapter;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.widget.NoOpPagingListener;
import com.yahoo.iris.sdk.widget.pager.HorizontalPagingRecyclerView;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.SlideshowBottomBarBinding;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SlideshowFragment extends BaseFragment {

  /**
   * These lazies are assigned from outside this class; onCreate already calls bundleReader.get(),
   * so they have to be filled before it runs.
   */
  Lazy<ToastUtils> toastUtilsLazy;
  Lazy<ParcelUtils> bundleReader;
  Lazy<CommonActions> mediaActions;
  Lazy<EventBus> eventBusLazy;
  Lazy<AnalyticsTracker> analyticsTrackerLazy;
  Lazy<SlideshowImageLoader> imageLoaderLazy;
  /**
   * Model of the item whose media is shown; saved state wins over the arguments in onCreate, and
   * SlideshowViewModelFactory reads it when the query runs.
   */
  MediaItemModel mediaItemKey;
  /**
   * Sort key the slideshow opens at, resolved like mediaItemKey and passed to SlideshowViewModel
   * as its media key.
   */
  Key rangeAnchor;
  SlideshowBottomBarBinding binding;
  boolean showViewMessage;
  private LinearLayoutManager layoutManager;
  /**
   * Set by bindViewModel once a view model has items; the page listener checks it for null.
   */
  SlideshowAdapter adapter;

  private final ControlsShowHideSubscriber controlsSubscriber = new ControlsShowHideSubscriber();
  /**
   * Used as the adapter's page size and for both counts given to KeyPosition.of around the start
   * key.
   */
  final int pageSize = SlideshowAdapter.viewTypeCount();

  /**
   * Creates the arguments for a slideshow.
   *
   * @param itemModel The item media to show.
   * @param anchorKey The SortKey to start displaying, or null to start at the item's own key.
   * @return The argument bundle.
   */
  protected static Bundle createArguments(MediaItemModel itemModel,
                                          Key anchorKey) {
    // Shortcut that leaves the view-message link off.
    return createArguments(itemModel, anchorKey, false);
  }

  protected static Bundle createArguments(MediaItemModel itemModel, Key anchorKey, boolean showViewMessage) {
    Bundle args = new Bundle();
    args.putParcelable("itemMediaKey", itemModel);
    // A null anchor falls back to the item's own key, so a slideshow launched without a key opens
    // at the item itself.
    args.putParcelable("itemMediaSortkey", anchorKey != null ? anchorKey : itemModel.key);
    args.putBoolean("showViewMessage", showViewMessage);
    return args;
  }

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    // binding stays set after this, since bindViewModel, the page listener and the click listeners
    // all read it.
    binding = (SlideshowBottomBarBinding) inflateBinding(layoutInflater, viewGroup, R.layout.mischief_fragment_slideshow);
    return binding.getRoot();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    HorizontalPagingRecyclerView slideshowList = binding.slideshowList;
    slideshowList.setHasFixedSize(true);
    // bindViewModel and onSaveInstanceState use this manager, so it has to exist before a view
    // model is bound.
    layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    slideshowList.setLayoutManager(layoutManager);
    // Make the name switcher fade in and out
    TextSwitcher nameSwitcher = binding.nameSwitcher;
    Animation animationIn = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
    Animation animationOut = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
    // Both fades use the platform's short animation duration, so the old and new names cross-fade
    // in step.
    animationIn.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
    animationOut.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
    nameSwitcher.setInAnimation(animationIn);
    nameSwitcher.setOutAnimation(animationOut);
    // The factory supplies the single-line text views the switcher alternates between.
    nameSwitcher.setFactory(new SlideshowTextViewFactory(this));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ParcelUtils reader = bundleReader.get();
    rangeAnchor = null;
    mediaItemKey = null;
    // Saved state is read first so a recreated fragment reopens at the slide it was on rather than
    // at the launch key.
    if (savedInstanceState != null) {
      rangeAnchor = (Key) reader.getParcelable(savedInstanceState, "rangeAnchor");
      mediaItemKey = (MediaItemModel) reader.getParcelable(savedInstanceState, "mediaItemKeyForRangeAnchor");
    }
    Bundle args = getArguments();
    // Each field falls back to the arguments on its own; for example, a saved rangeAnchor with no
    // saved model still takes the model from the arguments.
    if (rangeAnchor == null) {
      rangeAnchor = (Key) reader.getParcelable(args, "itemMediaSortkey");
    }
    if (mediaItemKey == null) {
      mediaItemKey = (MediaItemModel) reader.getParcelable(args, "itemMediaKey");
    }
    // A missing arguments bundle leaves the view-message link hidden.
    showViewMessage = args != null && args.getBoolean("showViewMessage", false);
  }

  @Override
  public final void onItemsPopulated(List<Releasable> items, Bundle savedInstanceState) {
    super.onItemsPopulated(items, savedInstanceState);
    // The factory reads the fields set in onCreate, so the query depends on onCreate having run.
    ModelQuery.ModelQueryBuilder builder =
      ModelQuery.newBuilder(new SlideshowViewModelFactory(this));
    // savedInstanceState is captured here so bindViewModel can restore the list's layout state
    // when the model arrives.
    builder.modelHandler = new SlideshowBindAction(this, savedInstanceState);
    builder.closeHandler = new ClearAdapterAction(this);
    // Load failures are logged and reported through the base fragment with the slideshow loading
    // error message.
    builder.errorHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          Log.e("SlideshowFragment", "Error loading slideshow view model", throwable);
          reportFragmentError(R.string.mischief_slideshow_loading_error);
        }
    };

    // Bind View Model
    items.add(builder.build());
  }

  final void openHome(Key groupKey, Key itemKey) {
    // A detached fragment has no activity, so the click is ignored instead of starting
    // HomeActivity.
    if (getActivity() != null) {
      getActivity().startActivity(HomeActivity.createIntentForGroup(getActivity(), groupKey, itemKey));
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // The controls subscriber is registered only between onResume and onPause, so show/hide events
    // reach the bottom bar only while the fragment is resumed.
    eventBusLazy.get().register(controlsSubscriber);
  }

  @Override
  public final void onPause() {
    super.onPause();
    eventBusLazy.get().unregister(controlsSubscriber);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // binding is null if the view was never inflated.
    if (binding != null) {
      binding.profilePicture.clear();
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle out) {
    super.onSaveInstanceState(out);
    // Assumes onViewCreated ran; layoutManager and binding are otherwise null.
    out.putParcelable("recyclerViewState", layoutManager.onSaveInstanceState());
    // rangeAnchor is saved as the adapter's current key, or the item's own key when no adapter is
    // set, for example before the model loaded or after ClearAdapterAction ran; onCreate reads it
    // back ahead of the arguments.
    SequenceAdapter slideshowSequenceAdapter = (SequenceAdapter) binding.slideshowList.getAdapter();
    out.putParcelable("rangeAnchor", slideshowSequenceAdapter == null
      ? mediaItemKey.key : slideshowSequenceAdapter.key);
  }

  final void bindViewModel(Bundle savedInstanceState, SlideshowViewModel viewModel) {
    // A view model whose item could not be resolved has null items; then nothing is bound and the
    // list stays empty.
    if (viewModel.items != null) {
      adapter = new SlideshowAdapter(
        screenComponent, viewModel.items, pageSize, viewModel.key, binding.mediaController);
      HorizontalPagingRecyclerView slideshowList = binding.slideshowList;
      slideshowList.setAdapter(adapter);
      // The adapter is attached before scrolling so the start key's index can be looked up and
      // scrolled to.
      int initialPosition = adapter.indexOf(adapter.key);
      layoutManager.scrollToPosition(initialPosition);
      // The list state saved by onSaveInstanceState is applied after the initial scroll.
      layoutManager.onRestoreInstanceState(
        bundleReader.get().getParcelable(savedInstanceState, "recyclerViewState"));
      // Each page change rewires the bottom-bar controls to the newly selected slide, so every
      // click listener captures that slide's item.
      NoOpPagingListener pagingListener = new NoOpPagingListener() {
        @Override
        public void onPageSelected(int position) {
          if (adapter != null) {
            MediaViewHolder.BaseMediaItem item = (MediaViewHolder.BaseMediaItem) adapter.getItem(position);
            int prompt, description, downloadDescription;

            // index picks the string set: 0 gives photo strings, 1 video strings, any other value
            // attachment strings; for example, index 1 sets the video unsend prompt.
            switch (item.index) {
              case 0:
                prompt = R.string.mischief_slideshow_unsend_photo_prompt;
                description = R.string.mischief_slideshow_unsend_photo_description;
                downloadDescription = R.string.mischief_slideshow_download_photo_description;
                break;

              case 1:
                prompt = R.string.mischief_slideshow_unsend_video_prompt;
                description = R.string.mischief_slideshow_unsend_video_description;
                downloadDescription = R.string.mischief_slideshow_download_video_description;
                break;

              default:
                prompt = R.string.mischief_slideshow_unsend_attachment_prompt;
                description = R.string.mischief_slideshow_unsend_attachment_description;
                downloadDescription = R.string.mischief_slideshow_download_attachment_description;
                break;
            }

            View delete = binding.deleteButton;
            // Delete follows the item's ownerVisibility, while download is shown for every slide.
            delete.setVisibility(item.ownerVisibility);
            delete.setOnClickListener(new UnsendMediaClickListener(SlideshowFragment.this, prompt, item));
            delete.setContentDescription(getString(description));

            ImageButton download = binding.downloadButton;
            download.setVisibility(View.VISIBLE);
            download.setOnClickListener(new SaveMediaClickListener(SlideshowFragment.this, item));
            download.setContentDescription(getString(downloadDescription));

            binding.nameSwitcher.setText(item.title);
            binding.nameSwitcher.setContentDescription(item.title);
            binding.profilePicture.setRequest(item.viewState);
            // Offer a link back to the message the media was posted in.
            binding.viewMessage.setVisibility(item.overlayVisibility);
            // Click handlers are attached only when the link is visible; a hidden link clears any
            // earlier listener.
            if (item.overlayVisibility == View.VISIBLE) {
              binding.viewMessage.setOnClickListener(new MessageClickListener(SlideshowFragment.this, item));
              binding.nameSwitcher.setOnClickListener(new PreviewClickListener(SlideshowFragment.this, item));
            } else {
              binding.viewMessage.setOnClickListener(null);
              binding.nameSwitcher.setOnClickListener(null);
            }

            // findViewHolderForAdapterPosition returns null for a page not laid out yet, and then
            // onBind is skipped.
            MediaViewHolder holder = (MediaViewHolder) binding.slideshowList.findViewHolderForAdapterPosition(position);
            if (holder != null) {
              holder.onBind();
            }
          }
        }
      };

      // Each bindViewModel call appends one more listener; the list is created on first use.
      if (slideshowList.pageListeners == null) {
        slideshowList.pageListeners = new ArrayList<>();
      }
      slideshowList.pageListeners.add(pagingListener);
    }
  }

  /**
   * Returns the collation the slideshow walks, given the media resolved from mediaItemKey;
   * ConversationItemSlideshowFragment returns the media of that media's own item.
   */
  protected abstract Collation<ItemMedia> selectMedia(ItemMedia key);

  /**
   * Event bus subscriber toggling the bottom bar; ThreadMode.MAIN has greenrobot EventBus deliver
   * events on the main thread, where views may be changed.
   */
  public class ControlsShowHideSubscriber {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ControlsShowHideEvent event) {
      toastUtilsLazy.get();
      ToastUtils.setVisibleOrInvisible(binding.bottomBar, event.visible);
    }
  }

  /**
   * Scope holding the start key and the sequence of slide items; both are null when the item
   * cannot be resolved.
   */
  static final class SlideshowViewModel extends Scope {
    final Key key;
    final Sequence<MediaViewHolder.BaseMediaItem> items;

    SlideshowViewModel(IrisActivity mischiefApplication,
                       Key mediaKey, MediaItemModel itemModel, int pageSize, SlideshowImageLoader imageLoader,
                       Func1<ItemMedia, Collation<ItemMedia>> collationProvider, boolean showViewMessage) {
      // A null model, an unknown media key, media without an item or a null start key each lead to
      // the null fields below.
      ItemMedia item = itemModel != null ? ItemMedia.get(itemModel.key) : null;
      if (item != null && item.getItem() != null && mediaKey != null) {
        this.key = mediaKey;
        // The collation from selectMedia is positioned at the start key with pageSize for both
        // counts, and each media becomes a slide item through SlideshowItemFactory.
        this.items = newSharedSequence(collationProvider.call(item),
          KeyPosition.of(mediaKey, pageSize, pageSize),
          new SlideshowItemFactory(mischiefApplication, imageLoader, showViewMessage));
        return;
      }
      this.key = null;
      this.items = null;
    }
  }
}
