/*
 * Runs when a ModelQuery delivers an item view model. It wires the model's picture, state and
 * caption variables to the fragment's views and attaches the controls-toggle and download click
 * handlers.
 */
package com.yahoo.iris.sdk.photoviewer;

import android.view.View;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action2;

final class BindViewModelAction implements Action2 {
    private final ItemPhotoViewerFragment fragment;

    @Override
    public final void call(Object query, Object model) {
        // Action2 is used raw, so both arguments arrive as Object and are cast; a wrong type fails
        // here with ClassCastException.
        ModelQuery modelQuery = (ModelQuery) query;
        ItemPhotoViewerFragment.ItemViewModel viewModel = (ItemPhotoViewerFragment.ItemViewModel) model;
        modelQuery.bindVariable(viewModel.picture, new SlideshowStateAction(fragment), true);
        modelQuery.bindVariable(viewModel.irisState, IrisViewUpdater.of(fragment.binding.photoView), true);
        modelQuery.bindVariable(viewModel.caption, TextViewUpdater.of(fragment.binding.userNameView), true);
        fragment.binding.userPhotoView.setOnClickListener(new ControlsToggleClickListener(fragment));
        // The download button is shown only once a model exists, because its listener needs that
        // model's item key.
        fragment.binding.downloadButton.setVisibility(View.VISIBLE);
        fragment.binding.downloadButton.setOnClickListener(new SaveMediaClickListener(fragment, viewModel));
    }

    BindViewModelAction(ItemPhotoViewerFragment fragment) {
        this.fragment = fragment;
    }
}
