/*
 * Reports a presence level for a group member or a team member, backed by a UserPresence for the
 * user's key that is added to this scope.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.TeamMember;
import com.yahoo.iris.lib.UserPresence;

public class MemberStatusViewModel extends Scope {
    protected final UserPresence userStatus;
    private final Member mMember;

    public MemberStatusViewModel(Member member) {
        this.mMember = member;
        this.userStatus = super.add(new UserPresence(member.getUser().getKey()), false);
    }

    /**
     * A team member leaves mMember null, so getStatus can return only 1 or 0 for it.
     */
    public MemberStatusViewModel(TeamMember set) {
        this.mMember = null;
        this.userStatus = super.add(new UserPresence(set.getUser().getKey()), false);
    }

    // 2: active in the group, 1: user present, 0: otherwise.
    public final int getStatus() {
        if (this.mMember == null || !this.mMember.getActiveInGroup()) {
            return this.userStatus.isUserPresenceActive() ? 1 : 0;
        }
        return 2;
    }
}
