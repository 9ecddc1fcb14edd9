package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;

/**
 * Supplies the user's full display name.
 */
final class DisplayNameFunc implements Func0<String> {
    @Override
    public String call() {
        // A null user gives a null name, which TextViewTextAction sets as is.
        return user == null ? null : user.getFullDisplayName();
    }

    /**
     * Constructor.
     * @param viewModel the view model
     * @param user the user
     */
    DisplayNameFunc(MemberViewHolder.MemberViewModel viewModel, User user) {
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
