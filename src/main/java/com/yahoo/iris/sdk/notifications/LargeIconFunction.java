/*
 * Builds the view data for a notification's large icon: a circle-cropped group picture sized to
 * the platform's notification icon dimensions.
 */
package com.yahoo.iris.sdk.notifications;

import android.content.res.Resources;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.sdk.utils.functions.function.Function2;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;

import java.util.ArrayList;
import java.util.List;

final class LargeIconFunction implements Function2 {
    private final PushMessageNotifier notifier;

    @Override
    public final Object call(Object direction, Object group) {
        Group result = (Group) group;
        List<Transforms.Transform> transforms;
        transforms = new ArrayList<>(2);
        transforms.add(Transforms.getNoopTransform());
        transforms.add(Transforms.getCircleCropTransform());
        IrisView.IrisViewState.IrisViewDataBuilder iconRequest = new IrisView.IrisViewState.IrisViewDataBuilder(notifier.photoLoaderProvider.get());
        notifier.groupHelperProvider.get();
        Media picture = result.getPicture();
        // A one-on-one group without its own picture uses the other member's picture instead. If
        // there is no such member, or the group is not one-on-one, media stays null.
        if (picture == null && result.getOneOnOne()) {
            User everyoneElse = result.getDefaultGroupOtherUser();
            if (everyoneElse != null) {
                picture = everyoneElse.getPicture();
            } else {
                picture = null;
            }
        }
        iconRequest.media = picture;

        Resources resources = notifier.application.getResources();
        // Both sides take the larger of the platform width and height, so the target is square.
        // For example, 64 by 48 pixels becomes 64 by 64.
        int largeIconWidth = Math.max(resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width), resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height));
        int largeIconHeight = Math.max(resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width), resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height));
        // The built view data is the function's result, and callers receive it as an Object.
        return iconRequest.setTargetSize(largeIconWidth, largeIconHeight).addTransformations(transforms).build();
    }

    LargeIconFunction(PushMessageNotifier notifier) {
        this.notifier = notifier;
    }
}
