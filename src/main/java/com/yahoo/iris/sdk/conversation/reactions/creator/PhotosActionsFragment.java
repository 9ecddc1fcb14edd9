/*
 * Action sheet with a gallery row and a camera row. Each row's listener posts its launch event on
 * this fragment's eventBusProvider and then dismisses the sheet.
 */
package com.yahoo.iris.sdk.conversation.reactions.creator;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.dialogs.BaseActionSheetFragment;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

/**
 * Action sheet fragment that presents two options -- launching the camera or the photo gallery.
 */
public final class PhotosActionsFragment extends BaseActionSheetFragment {

    /**
     * Creates the sheet and shows it in one step under a fixed tag. show commits asynchronously,
     * so the fragment is not yet attached when it is returned, and nothing here stops a second
     * instance from being shown.
     */
    public static PhotosActionsFragment newInstance(android.support.v4.app.FragmentManager supportFragmentManager) {
        PhotosActionsFragment fragment = new PhotosActionsFragment();
        fragment.show(supportFragmentManager, "PhotosActionsFragment");
        return fragment;
    }

    /**
     * Package-visible because both row listeners read it directly; it is filled through inject.
     */
    Lazy<EventBus2> eventBusProvider;

    /**
     * String.hashCode is fixed by the Java specification, so these row ids are the same on every
     * run.
     */
    private static final int galleryRowId = "gallery".hashCode();
    private static final int cameraRowId = "camera".hashCode();

    @Override
    public final void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final String getTitle() {
        return getString(R.string.mischief_reactions_picker_photo_actions_title);
    }

    @Override
    public final void populateRows(ViewGroup container, LayoutInflater layoutInflater) {
        addRow(container, layoutInflater, galleryRowId,
                getString(R.string.mischief_reactions_picker_photo_actions_photo_gallery), null, 0).setOnClickListener(new PhotoGalleryClickListener(this));
        addRow(container, layoutInflater, cameraRowId,
                getString(R.string.mischief_reactions_picker_photo_actions_camera), null, 0).setOnClickListener(new CameraClickListener(this));
    }

    @Override
    public final boolean hasImages() {
        return false;
    }
}
