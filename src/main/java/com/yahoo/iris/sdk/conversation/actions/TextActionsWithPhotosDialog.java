/*
 * TextActionsDialog variant whose own row toggles photo visibility. newInstance stores the current
 * state under "photosVisible" next to the text arguments and keeps both callbacks on the instance.
 * copyAction still runs on dismiss through the inherited onDismiss, and photosAction runs when the
 * row is clicked. addActionViews does not call super, so TextActionsDialog's copy row is not
 * added.
 */
package com.yahoo.iris.sdk.conversation.actions;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.mobile.client.android.mischief.R;

public final class TextActionsWithPhotosDialog extends TextActionsDialog {

    public static final int photosVisibilityButtonId = "photosVisibilityButton".hashCode();
    Action photosAction;

    public static TextActionsWithPhotosDialog newInstance(FragmentManager fragmentManager,
                                                          ActionsModel model,
                                                          String copyString,
                                                          boolean photosVisible,
                                                          Action copyAction,
                                                          Action photosAction) {
        final TextActionsWithPhotosDialog dialog = new TextActionsWithPhotosDialog();
        dialog.copyAction = copyAction;
        // photosAction is held only in this field, not in the arguments bundle.
        dialog.photosAction = photosAction;
        final Bundle args = TextActionsDialog.createArguments(model, copyString);
        args.putBoolean("photosVisible", photosVisible);
        dialog.setArguments(args);
        // This uses the same fragment tag as TextActionsDialog.
        dialog.show(fragmentManager, "textActionsDialog");
        return dialog;
    }

    @Override
    public final void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected final void addActionViews(ViewGroup root, LayoutInflater inflater) {
        final boolean photosVisible = getArguments().getBoolean("photosVisible");
        // Without photosAction no row is added; photosVisible has already been read but goes
        // unused in that case.
        if (photosAction == null) {
            return;
        }
        // The label and icon offer the opposite of the current state. For example, photosVisible
        // true gives mischief_action_hide_photos with mischief_ic_hide, and false gives the show
        // pair. The method reference binds the photosAction checked just above.
        setClickAction(
                createRow(root, inflater,
                        photosVisibilityButtonId,
                        photosVisible ? R.string.mischief_action_hide_photos : R.string.mischief_action_show_photos,
                        photosVisible ? R.drawable.mischief_ic_hide : R.drawable.mischief_ic_show,
                        R.color.fuji_grey11),
                photosAction::call
        );
    }
}
