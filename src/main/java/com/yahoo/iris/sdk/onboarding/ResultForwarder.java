/*
 * Finish handler for the team-photo ActionRunner. When the runner completes, it removes the runner
 * from the fragment's lifecycleHelper destroy items, undoing the addDestroyItem call in
 * uploadTeamPhoto.
 */
package com.yahoo.iris.sdk.onboarding;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BottomSheetFragment;

final class ResultForwarder implements Action1<ActionRunner<Void>> {
    private final TeamPhotoBottomSheetDialogFragment fragment;


    @Override
    public final void call(ActionRunner<Void> actionRunner) {
        // Widening to the base type gives access to lifecycleHelper, which BottomSheetFragment
        // declares.
        BottomSheetFragment bottomSheetFragment = fragment;
        bottomSheetFragment.lifecycleHelper.removeDestroyItem((Releasable) actionRunner);
    }


    ResultForwarder(TeamPhotoBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }
}
