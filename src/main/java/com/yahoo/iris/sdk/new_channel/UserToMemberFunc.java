package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.DirectMessageCreator;

/**
 * Supplies the contact that stands for the row's user, the key its selection is kept under.
 */
final class UserToMemberFunc implements Func0<Contact> {
    @Override
    public Contact call() {
        // A null user gives a null contact.
        return DirectMessageCreator.createUserLookup(user);
    }

    /**
     * Constructor.
     * @param viewModel the view model
     * @param user the user
     */
    UserToMemberFunc(MemberViewHolder.MemberViewModel viewModel, User user) {
        this.viewModel = viewModel;
        this.user = user;
    }

    /**
     * The view model.
     */
    private final MemberViewHolder.MemberViewModel viewModel;
    /**
     * The user.
     */
    private final User user;
}
