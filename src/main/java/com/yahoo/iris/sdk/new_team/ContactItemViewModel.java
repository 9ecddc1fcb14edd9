/*
 * Backs one contact row: after injection it builds three shared variables from a single
 * ProfileResult, namely display name, contact key and avatar state, each computed by its own
 * function object that keeps a reference to this view model.
 */
package com.yahoo.iris.sdk.new_team;

import android.app.Application;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.ProfileResult;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.DirectMessageCreator;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

public final class ContactItemViewModel extends Scope {

    // Exposed variables
    public final Variable<Contact> contactKey;
    public final Variable<String> displayName;
    public final Variable<IrisView.IrisViewState> avatar;

    // Injected deps
    Lazy<PhotoLoader> photoLoader;
    Lazy<AvatarFactory> avatarFactory;
    Lazy<DirectMessageCreator> directMessageCreator;
    Application application;

    public ContactItemViewModel(ActivityComponent activityComponent, ProfileResult profileResult) {
        super();
        // Injection has to run first, because the application field read below and the lazy
        // dependencies used by the function objects are assigned by this call.
        activityComponent.inject(this);
        IrisActivity activity = activityComponent.getActivity();
        displayName = newSharedVariable(new DisplayNameFunc(this, profileResult));
        contactKey = newSharedVariable(new ContactAvatarFunc(this, profileResult));
        // The avatar size is resolved once, in pixels, from a dimension resource and handed to the
        // avatar call.
        int dimensionSize = application.getResources().getDimensionPixelSize(R.dimen.iris_new_group_contact_image_size);
        avatar = newSharedVariable(new UserAvatarCall(this, activity, profileResult, dimensionSize));
    }
}
