package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * Creates the member search source for the fragment's channel.
 */
final class MemberSearchFactory implements Func1<Globals, AddMembersToPrivateChannelFragment.MemberSearchSource> {
    /**
     * Constructor.
     * @param fragment the fragment
     */
    MemberSearchFactory(AddMembersToPrivateChannelFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Creates the member search source for the channel in the fragment's arguments.
     * @param obj the object
     * @return the {@link com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelFragment.MemberSearchSource}
     */
    @Override public AddMembersToPrivateChannelFragment.MemberSearchSource call(Globals obj) {
        // The channel key comes from the fragment arguments stored by newInstance under
        // "channelKey". The host must be an IrisActivity, or the cast fails.
        return new AddMembersToPrivateChannelFragment.MemberSearchSource(
            (IrisActivity) fragment.getActivity(),
            (Key) fragment.getArguments().getParcelable("channelKey"));
    }

    /**
     * Enclosing fragment.
     */
    private final AddMembersToPrivateChannelFragment fragment;
}
