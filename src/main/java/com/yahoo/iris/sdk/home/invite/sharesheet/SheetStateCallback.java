package com.yahoo.iris.sdk.home.invite.sharesheet;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import com.yahoo.mobile.client.android.mischief.R;

/**
 * Updates the sheet background and close button on every state change, using the precomputed
 * contentFillsScreen.
 */
final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    final TeamInviteShareSheetFragment fragment;

    SheetStateCallback(TeamInviteShareSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        // True only for full-height content resting collapsed or expanded; dragging or settling
        // yields false.
        boolean fillsScreen = fragment.contentFillsScreen &&
                (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_EXPANDED);

        // A sheet that fills the screen uses the full background and shows the close button
        // only while it rests collapsed or expanded; otherwise the top stays rounded.
        fragment.binding.getRoot().setBackground(fragment.windowSizeProvider.get().getDrawable(fragment.getContext(), fillsScreen
                ? R.drawable.mischief_bottom_sheet_dialog_background
                : R.drawable.mischief_bottom_sheet_dialog_background_rounded_top));
        fragment.binding.btnClose.setVisibility(
                fragment.windowSizeProvider.get().visibilityFromBoolean(fillsScreen));
        // A hidden sheet cancels the pending task, as the close button does.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.cancelPendingTask();
        }
    }
}
