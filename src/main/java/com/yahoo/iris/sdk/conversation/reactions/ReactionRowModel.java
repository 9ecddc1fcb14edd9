package com.yahoo.iris.sdk.conversation.reactions;

import dagger.Lazy;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ReactionCountsByTypeResult;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.widget.IrisView;

/**
 * Model class for the reaction rows
 */
public final class ReactionRowModel extends BaseReactionHolder.ViewModel<ReactionRowModel> {
    public final Key itemKey;
    public final Key typeKey;

    ErrorDrawableResolver errorDrawableResolver;

    Lazy<PhotoLoader> photoLoader;

    public final Variable<IrisView.IrisViewState> picture;
    public final Variable<String> countText;
    public final Variable<Boolean> chosenByMe;
    public final Variable<Integer> textColor;

    /**
     * Injection must run first, because the bound functions read photoLoader and errorDrawableResolver when
     * they are evaluated. Each Variable is derived from the same result, so all four stay
     * consistent for one reaction type.
     */
    public ReactionRowModel(ActivityComponent component, Item homeItem, ReactionCountsByTypeResult result) {
        component.inject(this);
        IrisActivity activity = component.getActivity();
        typeKey = result.getType().getKey();
        itemKey = homeItem.getKey();
        picture = bindVariable(new PictureFunc(this, result, component));
        countText = bindVariable(new CountTextFunc(result));
        chosenByMe = bindVariable(ChosenByMeFunc.of(result));
        textColor = bindVariable(new TextColorFunc(this, activity, result));
    }
}
