/*
 * Action sheet for a text message with one copy row. The arguments hold the ActionsModel under
 * "actionsModel" and the text under "copyString". addActionViews adds the row only for non-empty
 * text, and a click runs CopyTextAction. copyAction is not the copy itself: it is a callback run
 * each time the dialog is dismissed.
 */
package com.yahoo.iris.sdk.conversation.actions;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.mobile.client.android.mischief.R;

public class TextActionsDialog extends ActionsFragment {

    public static final int copyButtonId = "copyButton".hashCode();
    Action copyAction;

    /**
     * TextActionsWithPhotosDialog reuses this and adds its own key to the returned bundle.
     */
    public static Bundle createArguments(ActionsModel model, String copyString) {
        final Bundle args = new Bundle();
        args.putParcelable("actionsModel", model);
        args.putString("copyString", copyString);
        return args;
    }

    public static TextActionsDialog newInstance(FragmentManager fragmentManager, ActionsModel model, String copyString, Action copyAction) {
        final TextActionsDialog dialog = new TextActionsDialog();
        dialog.copyAction = copyAction;
        dialog.setArguments(createArguments(model, copyString));
        dialog.show(fragmentManager, "textActionsDialog");
        return dialog;
    }

    /**
     * copyAction runs after the base dismissal on every dismiss, whether or not a row was clicked,
     * and it is skipped when null.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (copyAction != null) {
            copyAction.call();
        }
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void addActionViews(ViewGroup root, LayoutInflater inflater) {
        final String copyString = getArguments().getString("copyString");
        // A null or empty copyString adds no row at all.
        if (TextUtils.isEmpty(copyString)) return;

        setClickAction(
                createRow(root, inflater, copyButtonId, R.string.mischief_action_copy_text, R.drawable.mischief_ic_copy, R.color.fuji_grey11),
                new CopyTextAction(this, copyString, root)
        );
    }
}
