/*
 * Callback run inside the ActionRunner that sets the team picture by pairing the fragment's
 * teamKey with the chosen media.
 */
package com.yahoo.iris.sdk.onboarding;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.sdk.utils.ParcelableValue;

final class SetPhotoAction implements com.yahoo.iris.sdk.utils.functions.action.ActionCallback<com.yahoo.iris.lib.Actions> {
    private final TeamPhotoBottomSheetDialogFragment fragment;

    private final ParcelableValue media;


    @Override
    public final void call(Actions actions) {
        // teamKey is read from the fragment when the action runs, not when it is built.
        actions.setTeamPicture(fragment.teamKey, media.value);
    }


    SetPhotoAction(TeamPhotoBottomSheetDialogFragment fragment, ParcelableValue media) {
        this.fragment = fragment;
        this.media = media;
    }
}
