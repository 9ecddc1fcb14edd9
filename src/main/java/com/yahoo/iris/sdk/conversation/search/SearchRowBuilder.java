/*
 * Builds the circular avatar state used by search rows and gives rows a way to reach the search
 * store through their activity. Its three Lazy fields are filled by
 * SearchRowBuilderMembersInjector after SearchRowBuilderProvider constructs it, so they are only
 * usable once injection has run.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.net.Uri;

import com.yahoo.iris.lib.utils.MediaResourceUtils;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulates dependencies that specific search row's need to build their view did states
 */
public final class SearchRowBuilder {

    /**
     * Casts only after checkCondition confirms the activity is a SearchActivity; if the check
     * returns false, the same message is thrown as an IllegalStateException, so a wrong activity
     * type never reaches the cast.
     */
    static SearchStoreFragment getSearchController(IrisActivity activity) {
        if (!PreconditionUtils.checkCondition(activity instanceof SearchActivity, "activity must be SearchActivity")) {
            throw new IllegalStateException("activity must be SearchActivity");
        }

        SearchActivity res = (SearchActivity) activity;
        return res.store;
    }

    /**
     * Package-private so SummaryItem can read photoLoader and toastUtils directly when it builds
     * its own team icon.
     */
    Lazy<PhotoLoader> photoLoader;

    Lazy<AvatarFactory> avatarFactory;

    Lazy<ToastUtils> toastUtils;

    SearchRowBuilder() {
    }

    /**
     * Converts each parsed resource into a library MediaResource, picks the one that best fits a
     * square of the dimension size, and sets initialString as an initials placeholder. An empty
     * iconData list gives a zero-length array.
     */
    final IrisView.IrisViewState buildIconView(IrisActivity activity, List<SearchParser.MediaResource> iconData, String initialString) {
        com.yahoo.iris.lib.MediaResource[] resourceMapping = new com.yahoo.iris.lib.MediaResource[iconData.size()];
        for (int x = 0; x < resourceMapping.length; x++) {
            SearchParser.MediaResource r = iconData.get(x);
            resourceMapping[x] = new com.yahoo.iris.lib.MediaResource(Uri.parse(r.url), r.width, r.height, r.mediaType);
        }

        // Pixel size read from a dimension resource; it is used for both width and height, so the
        // icon is always square.
        int size = activity.getResources().getDimensionPixelSize(R.dimen.mischief_search_recent_messages_profile_photo_size);
        List<Transforms.Transform> iconTransforms = new ArrayList<>(2);
        iconTransforms.add(Transforms.getNoopTransform());
        iconTransforms.add(Transforms.getCircleCropTransform());

        IrisView.IrisViewState.IrisViewDataBuilder builder = new IrisView.IrisViewState.IrisViewDataBuilder(photoLoader.get());
        // A null pick leaves mediaStoreUri null, but the initials placeholder below is still set.
        final com.yahoo.iris.lib.MediaResource resource = MediaResourceUtils.pickForSize(resourceMapping, size, size);
        builder.mediaStoreUri = resource != null ? resource.uri : null;
        IrisView.IrisViewState.IrisViewDataBuilder sizedBuilder = builder.setTargetSize(size, size).addTransformations(iconTransforms);
        sizedBuilder.placeholder = avatarFactory.get().buildInitialsImage(activity, initialString, size);
        return sizedBuilder.build();
    }
}
