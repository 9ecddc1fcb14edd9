/*
 * Click handler for the camera button that opens CameraPermissionActivity for a result. The
 * fragment's onActivityResult starts photo capture only when that activity returns RESULT_OK.
 */
package com.yahoo.iris.sdk.onboarding;

import android.content.Intent;
import android.view.View;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.addMessage.CameraPermissionActivity;

final class CameraClickListener implements android.view.View.OnClickListener {
    private final TeamPhotoBottomSheetDialogFragment fragment;


    @Override
    public final void onClick(View v) {
        Intent intent = new Intent((IrisActivity) fragment.getActivity(), CameraPermissionActivity.class);
        fragment.startActivityForResult(intent, TeamPhotoBottomSheetDialogFragment.CAMERA_PERMISSION_REQUEST_CODE);
        ((IrisActivity) fragment.getActivity()).overridePendingTransition(0, 0);
    }


    CameraClickListener(TeamPhotoBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }
}
