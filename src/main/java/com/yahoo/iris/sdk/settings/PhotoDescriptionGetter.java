/*
 * Builds the accessibility description of the settings photo. The middle string resource depends
 * on whether the picture variable currently holds a value, and it is passed with the your-photo
 * and choose-photo strings to AccessibilityAnnouncer.getAccessibilityText.
 */
package com.yahoo.iris.sdk.settings;

import dagger.Lazy;

import android.content.Context;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.mobile.client.android.mischief.R;

final class PhotoDescriptionGetter implements Func0 {
    private final SettingsFragment.SettingsViewModel viewModel;
    private final Variable picture;

    PhotoDescriptionGetter(SettingsFragment.SettingsViewModel settingsViewModel, Variable variable) {
        this.viewModel = settingsViewModel;
        this.picture = variable;
    }

    @Override
    public final Object call() {
        Context context = viewModel.irisActivityProvider.get();
        Lazy<AccessibilityAnnouncer> lazy = viewModel.utilsProvider;
        // This is 1 when a picture is present and 0 otherwise. For example, a null picture selects
        // the no-photo-set description.
        int photoSet = picture.get() != null ? 1 : 0;
        lazy.get();
        // If checkNotNull returns false for the context, null is returned in place of a
        // description.
        if (PreconditionUtils.checkNotNull(context, "context must not be null")) {
            return AccessibilityAnnouncer.getAccessibilityText(context, R.string.mischief_your_photo_description, photoSet != 0 ? R.string.mischief_settable_photo_set_description : R.string.mischief_settable_photo_no_photo_set_description, R.string.mischief_settable_photo_choose_photo);
        }
        return null;
    }
}
