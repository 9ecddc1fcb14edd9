/*
 * Supplies the Contact value for one contact row: each call builds a user lookup from the
 * profile's user through the static DirectMessageCreator.createUserLookup, and
 * ContactItemViewModel stores the result as its shared contactKey variable.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.ProfileResult;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.DirectMessageCreator;

final class ContactAvatarFunc implements Func0<Contact> {

    private final ContactItemViewModel viewModel;
    private final ProfileResult profile;

    ContactAvatarFunc(ContactItemViewModel viewModel, ProfileResult profile) {
        this.viewModel = viewModel;
        this.profile = profile;
    }

    @Override
    public Contact call() {
        viewModel.directMessageCreator.get();
        return DirectMessageCreator.createUserLookup(profile.getUser());
    }
}
