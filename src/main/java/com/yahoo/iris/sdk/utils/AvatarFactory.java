/*
 * Builds the avatar images and display names used for users and members. Avatar methods pair the
 * member's or user's picture with a placeholder circle of initials, and return a view state sized
 * to a square and cropped to a circle. Name methods substitute a localized label for the current
 * user and combine short and secondary names. Its application, photo loader and toast utilities
 * are set after construction by a members injector; the latter two are lazy and built on their
 * first get.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.sdk.utils.drawables.CircleDrawable;
import com.yahoo.iris.sdk.utils.drawables.TextCircleDrawable;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.utils.image_loading.Transforms;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

public final class AvatarFactory {
    /**
     * Six drawable resource ids handed to the random photo call in loadAvatars.
     */
    private static final int[] defaultAvatars = {R.drawable.mischief_default_avatar_1, R.drawable.mischief_default_avatar_2, R.drawable.mischief_default_avatar_3, R.drawable.mischief_default_avatar_4, R.drawable.mischief_default_avatar_5, R.drawable.mischief_default_avatar_6};
    Application application;
    dagger.Lazy<PhotoLoader> photoLoaderProvider;
    dagger.Lazy<ToastUtils> toastUtilsLazy;

    public final void loadAvatars(ActionCallback<ParcelableValue> actionCallback) {
        // The first get builds the PhotoLoader; later calls reuse that same instance.
        PhotoLoader photoLoader = this.photoLoaderProvider.get();
        int[] avatars = defaultAvatars;
        // The callback is passed both inside the call and to postResult, so the poster can also
        // report to it.
        photoLoader.threadUtils.get().postResult(new RandomPhotoCall(photoLoader, actionCallback, avatars), actionCallback);
    }

    /**
     * When isMe is true the passed name is ignored, so a null name can come back only for other
     * people.
     */
    public final String resolveDisplayName(String name, boolean isMe) {
        return isMe ? this.application.getResources().getString(R.string.mischief_display_name_you) : name;
    }

    public final String getDisplayName(Member member) {
        return resolveDisplayName(member.getFullDisplayName(), member.getIsMe());
    }

    public final String getConversationName(Member member) {
        String shortDisplayName = member.getShortDisplayName();
        String secondaryName = member.getSecondaryName();
        // TextUtils.isEmpty treats null and "" alike, so either yields just the short name;
        // otherwise both names are formatted into the string resource, short name first.
        if (TextUtils.isEmpty(secondaryName)) {
            return shortDisplayName;
        }
        return this.application.getResources().getString(R.string.mischief_conversation_name_with_secondary_name, shortDisplayName, secondaryName);
    }

    public final IrisView.IrisViewState createMemberAvatar(Context context, Member member, int size) {
        // The initials circle becomes the placeholder of the view state; with a null member it is
        // built from null initials.
        CircleDrawable buildMemberImage = buildMemberImage(context, member, size);
        List<Transforms.Transform> transforms = new ArrayList<>(2);
        transforms.add(Transforms.getNoopTransform());
        transforms.add(Transforms.getCircleCropTransform());
        IrisView.IrisViewState.IrisViewDataBuilder builder = new IrisView.IrisViewState.IrisViewDataBuilder(this.photoLoaderProvider.get());
        // A null member gives null media instead of a NullPointerException.
        builder.media = member != null ? member.getPicture() : null;
        // The target size is square, so a size of 48 asks for a 48 by 48 image.
        IrisView.IrisViewState.IrisViewDataBuilder sizedBuilder = builder.setTargetSize(size, size).addTransformations(transforms);
        sizedBuilder.placeholder = buildMemberImage;
        return sizedBuilder.build();
    }

    /**
     * Same steps as createMemberAvatar, but the picture and initials come from a User.
     */
    public final IrisView.IrisViewState createUserAvatar(Context context, User user, int size) {
        CircleDrawable buildUserImage = buildUserImage(context, user, size);
        List<Transforms.Transform> transforms = new ArrayList<>(2);
        transforms.add(Transforms.getNoopTransform());
        transforms.add(Transforms.getCircleCropTransform());
        IrisView.IrisViewState.IrisViewDataBuilder builder = new IrisView.IrisViewState.IrisViewDataBuilder(this.photoLoaderProvider.get());
        builder.media = user != null ? user.getPicture() : null;
        IrisView.IrisViewState.IrisViewDataBuilder sizedBuilder = builder.setTargetSize(size, size).addTransformations(transforms);
        sizedBuilder.placeholder = buildUserImage;
        return sizedBuilder.build();
    }

    public final CircleDrawable buildUserImage(Context context, User user, int size) {
        // Background colour comes from the placeholder theme attribute and text colour from ui
        // color 7, both resolved against the given context.
        TextCircleDrawable textCircleDrawable = new TextCircleDrawable(user != null ? user.getInitials() : null, size);
        this.toastUtilsLazy.get();
        textCircleDrawable.setColor(ToastUtils.getColorFromAttr(context, R.attr.mischief_style_image_placeholder));
        this.toastUtilsLazy.get();
        textCircleDrawable.setTextColor(ToastUtils.getColorFromAttr(context, R.attr.mischief_style_ui_color_7));
        return textCircleDrawable;
    }

    /**
     * Same as buildUserImage but reads the initials from a Member; a null member gives null
     * initials.
     */
    public final CircleDrawable buildMemberImage(Context context, Member member, int size) {
        TextCircleDrawable textCircleDrawable = new TextCircleDrawable(member != null ? member.getInitials() : null, size);
        this.toastUtilsLazy.get();
        textCircleDrawable.setColor(ToastUtils.getColorFromAttr(context, R.attr.mischief_style_image_placeholder));
        this.toastUtilsLazy.get();
        textCircleDrawable.setTextColor(ToastUtils.getColorFromAttr(context, R.attr.mischief_style_ui_color_7));
        return textCircleDrawable;
    }

    public final CircleDrawable buildInitialsImage(Context context, String text, int size) {
        // A null text becomes empty so the length check below cannot throw.
        if (text == null) {
            text = "";
        }
        // Only the first two chars are kept, so "Alice" draws "Al" while "Jo" and "J" stay as they
        // are.
        if (text.length() > 2) {
            text = text.substring(0, 2);
        }
        TextCircleDrawable textCircleDrawable = new TextCircleDrawable(text, size);
        this.toastUtilsLazy.get();
        textCircleDrawable.setColor(ToastUtils.getColorFromAttr(context, R.attr.mischief_style_image_placeholder));
        this.toastUtilsLazy.get();
        textCircleDrawable.setTextColor(ToastUtils.getColorFromAttr(context, R.attr.mischief_style_ui_color_7));
        return textCircleDrawable;
    }
}
