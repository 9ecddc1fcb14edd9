/*
 * Shows one conversation item's picture with a caption, a toggleable controls overlay and a
 * download button. newInstance stores the item key in the arguments. onItemsPopulated then builds
 * a ModelQuery with three parts: a factory that makes an ItemViewModel for that key, a model
 * handler that binds it to the views, and a close handler that releases them. The injected image
 * loader, controls helper and lazy event bus, together with binding and controlsVisible, are
 * package fields that the listener and action classes read directly. Those classes dereference
 * binding, so onCreateView must have set it before any of them run.
 */
package com.yahoo.iris.sdk.photoviewer;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.slideshow.SlideshowImageLoader;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.UserCardBinding;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment that contains the photo view
 */

public final class ItemPhotoViewerFragment extends BaseFragment {
    
    @Override
    public final String getScreenName() {
        return "none";
    }

    /**
     * Encapsulates the logic required for showing a picture and its overlays
     */
    public static final class ItemViewModel extends Scope {

        public final Variable<SlideshowImageLoader.ImageLoadRequest> picture;
        public final Variable<IrisView.IrisViewState> irisState;
        public final Variable<String> caption;
        public final ConversationItemHelper.MediaModel itemKey;

        public ItemViewModel(IrisActivity activity,
                             SlideshowImageLoader controller,
                             Item item) {

            // The picture request is sized to the activity's current display in pixels, for
            // example 1080 by 1920 on such a screen.
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;

            // Each variable is created through the Scope from a loader function; the picture
            // loader yields null when the item or its picture is null.
            picture = newSharedVariable(new ItemPictureLoader(controller, item, screenWidth, screenHeight));
            irisState = newSharedVariable(new ItemViewLoader(controller, activity, item));
            caption = newSharedVariable(new ItemCaptionLoader(controller, item));

            // The key is rebuilt from the loaded item's own key, not copied from the fragment
            // arguments.
            itemKey = ConversationItemHelper.MediaModel.fromKey(item.getKey());
        }
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    public static ItemPhotoViewerFragment newInstance(ConversationItemHelper.MediaModel id) {
        ItemPhotoViewerFragment fragment = new ItemPhotoViewerFragment();

        Bundle args = new Bundle();
        // This key string must match the one read back in onItemsPopulated.
        args.putParcelable("item_key", id);
        fragment.setArguments(args);
        return fragment;
    }

    UserCardBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup fragmentContainer, Bundle savedInstanceState) {
        binding = (UserCardBinding) inflateBinding(
                inflater,
                fragmentContainer,
                R.layout.mischief_fragment_item_photo_viewer);
        return binding.getRoot();
    }
    
    @Override
    public final void onItemsPopulated(List<Releasable> itemsToRelease, Bundle savedInstanceState) {
        super.onItemsPopulated(itemsToRelease, savedInstanceState);
        // Precondition: the fragment must come from newInstance, because the factory reads the key
        // field of this value.
        ConversationItemHelper.MediaModel itemId = (ConversationItemHelper.MediaModel) getArguments().getParcelable("item_key");
        ModelQuery.ModelQueryBuilder<ItemViewModel> builder = ModelQuery.newBuilder(new ItemViewModelFactory(this, itemId));
        builder.modelHandler = new BindViewModelAction(this);
        builder.closeHandler = new ResetSlideshowAction(this);
        // Load failures are logged and reported through the base class with a string resource
        // instead of being rethrown.
        builder.errorHandler = (Action1<Throwable>) e -> {
            Log.e("ItemPhotoViewerFragment", "Error loading slideshow view model", e);
            reportFragmentError(R.string.mischief_slideshow_loading_error);
        };
        // The built query goes into the caller's release list rather than a field, so this
        // fragment keeps no reference to it.
        itemsToRelease.add(builder.build());
    }

    @Inject
    SlideshowImageLoader slideshow;

    @Inject
    ToastUtils controlsManager;

    @Inject
    Lazy<EventBus2> eventBusProvider;
    
    /**
     * Starts true, so the first tap on the user photo hides the controls.
     */
    boolean controlsVisible = true;
}
