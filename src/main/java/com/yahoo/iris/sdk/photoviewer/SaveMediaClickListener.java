/*
 * On each tap, posts a SaveMediaRequestedEvent carrying the bound view model's item key on the
 * fragment's lazy event bus; the saving itself is left to whatever handles that event.
 */
package com.yahoo.iris.sdk.photoviewer;

import android.view.View;

import com.yahoo.iris.sdk.events.SaveMediaRequestedEvent;

final class SaveMediaClickListener implements View.OnClickListener {
    private final ItemPhotoViewerFragment fragment;

    private final ItemPhotoViewerFragment.ItemViewModel viewModel;

    @Override
    public final void onClick(View view) {
        // The first tap resolves the Lazy bus if nothing else has done so yet.
        fragment.eventBusProvider.get().post(new SaveMediaRequestedEvent(viewModel.itemKey));
    }

    SaveMediaClickListener(ItemPhotoViewerFragment fragment, ItemPhotoViewerFragment.ItemViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }
}
