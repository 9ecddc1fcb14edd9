/*
 * Click handler for the gallery button. It delegates to the fragment's launchMediaPicker, which
 * tracks the tap and opens the media picker.
 */
package com.yahoo.iris.sdk.onboarding;

import android.view.View;

final class PhotoIconClickListener implements android.view.View.OnClickListener {
    private final TeamPhotoBottomSheetDialogFragment fragment;


    @Override
    public final void onClick(View v) {
        fragment.launchMediaPicker();
    }


    PhotoIconClickListener(TeamPhotoBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }
}
