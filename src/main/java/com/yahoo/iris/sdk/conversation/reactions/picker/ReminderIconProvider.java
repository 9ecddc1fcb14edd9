/*
 * Builds the image state for the reminder icon: a square at the holder's icon size, one no-op
 * transform, and a tinted alarm-clock drawable as its placeholder.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

final class ReminderIconProvider implements Func0 {
    private final IrisActivity activity;
    private final ReactionPickerHeader.ReactionPickerViewHolder holder;

    @Override
    public final Object call() {
        // One size is used for both width and height, so the target is always square.
        int i = holder.iconSize;
        List<Transforms.Transform> arrayList = new ArrayList<>(1);
        arrayList.add(Transforms.getNoopTransform());
        // Each call builds a new state from the holder's photo loader, so results are not shared
        // between calls.
        IrisView.IrisViewState.IrisViewDataBuilder builder = new IrisView.IrisViewState.IrisViewDataBuilder(holder.photoLoader.get()).setTargetSize(i, i).addTransformations(arrayList);
        // The placeholder is resolved through the holder's ErrorDrawableResolver for this
        // activity, with the icon and tint attribute given here.
        builder.placeholder = holder.errorDrawableResolver.get()
                .getErrorDrawable(activity, R.drawable.mischief_ic_alarmclock_14,
                R.attr.mischief_style_tint_icon_color_5);
        return builder.build();
    }

    ReminderIconProvider(ReactionPickerHeader.ReactionPickerViewHolder reactionPickerViewHolder, IrisActivity irisActivity) {
        holder = reactionPickerViewHolder;
        activity = irisActivity;
    }
}
