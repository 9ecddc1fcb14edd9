package com.yahoo.iris.sdk.conversation.reactions.manage;

import android.widget.TextView;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.ReactionDetailBinding;

/**
 * Binds each state variable to its view, then wires and tints the save and remove buttons. It runs
 * each time the model is delivered.
 */
final class ReactionDetailsBinder implements Action2 {
    private final ReactionDetailsDialog dialog;

    @Override
    public final void call(Object o, Object o1) {
        ModelQuery modelQuery = (ModelQuery) o;
        ReactionDetailsDialog.ReactionDetailsState detailsState = (ReactionDetailsDialog.ReactionDetailsState) o1;
        Variable<IrisView.IrisViewState> iconState = detailsState.iconState;
        ReactionDetailBinding binding = dialog.binding;
        IrisView reactionIcon = binding.reactionIcon;
        Action1 viewBinder = IrisViewBinder.create(reactionIcon);
        // The final true argument is passed the same way for all four bindings.
        modelQuery.bindVariable(iconState, viewBinder, true);
        Variable<Integer> widthState = detailsState.widthState;
        VisibilityBinder binder = new VisibilityBinder(dialog);
        modelQuery.bindVariable(widthState, binder, true);
        Variable<IrisView.IrisViewState> previewState = detailsState.previewState;
        IrisView createdByIcon = dialog.binding.createdByIcon;
        Action1 viewSetter = IrisViewSetter.create(createdByIcon);
        modelQuery.bindVariable(previewState, viewSetter, true);
        Variable<String> titleState = detailsState.titleState;
        TextView createdByText = dialog.binding.createdByText;
        Action1 textBinder = TextBinder.create(createdByText);
        modelQuery.bindVariable(titleState, textBinder, true);
        // The listeners capture this model instance; the unbinder clears only the save listener.
        dialog.binding.saveButton.setOnClickListener(new SaveMediaClickListener(dialog, detailsState));
        TextView textView = dialog.binding.saveButton;
        dialog.tintIcon(textView);
        dialog.binding.removeButton.setOnClickListener(new ShowRemoveDialogClickListener(dialog, detailsState));
        TextView removeButton = dialog.binding.removeButton;
        dialog.tintIcon(removeButton);
    }

    ReactionDetailsBinder(ReactionDetailsDialog dialog) {
        this.dialog = dialog;
    }
}
