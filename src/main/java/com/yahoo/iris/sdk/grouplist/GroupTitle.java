package com.yahoo.iris.sdk.grouplist;

import android.content.Context;
import android.text.TextUtils;

import com.yahoo.iris.lib.Collation;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.User;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Data class representing the model for a {@link GroupNameTextView}.
 */
public final class GroupTitle {
    /**
     * Empty list of member names used by titles that only carry a name.
     */
    private static final List<String> EMPTY_NAMES = new ArrayList<>();

    public final String name;

    /**
     * Comma-joined names, with a "more people" suffix when some are hidden; equals and hashCode
     * ignore it.
     */
    public final String formattedNames;

    /**
     * List of the short display names of members of this Group.
     */
    public final List<String> memberNames;

    /**
     * The number of members in this Group.
     */
    public final int memberCount;

    // Constructor for titles made of a single name
    private GroupTitle(String title) {
        // A name-only title has no member names and a count of 0.
        this(title, title, EMPTY_NAMES, 0);
    }

    private GroupTitle(String name, String formattedNames, List<String> memberNames, int memberCount) {
        this.name = name;
        this.formattedNames = formattedNames;
        this.memberNames = memberNames;
        this.memberCount = memberCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Exact class comparison, so only another GroupTitle compares equal.
        if (o == null || o.getClass() != GroupTitle.class) {
            return false;
        }

        GroupTitle groupTitle = (GroupTitle)o;

        // name must be non-null; a title built from a group with a null name still stores "" here.
        return memberCount == groupTitle.memberCount
                && memberNames.equals(groupTitle.memberNames)
                && name.equals(groupTitle.name);
    }

    @Override
    public final int hashCode() {
        return (name.hashCode() * 31
            + memberNames.hashCode()) * 31
            + memberCount;
    }

    /**
     * Static factory for {@link GroupTitle}.
     * @param group   Group object for the conversation
     * @param context Context used to resolve the string resources.
     * @return New {@link GroupTitle}.
     */
    public static GroupTitle fromGroup(Group group, Context context) {
        if (group == null) {
            return new GroupTitle(context.getString(R.string.mischief_conversation_unknown_channel_name));
        }

        String channelName = null;

        // A one-on-one group is titled with the other user's full name, falling back to the group
        // name when that user is unknown.
        if (group.getOneOnOne()) { // one-on-one group
            User otherUser = group.getDefaultGroupOtherUser();
            channelName = otherUser != null ? otherUser.getFullDisplayName() : null;
        }

        if (channelName == null) {
            channelName = group.getName();
        }

        if (!TextUtils.isEmpty(channelName)) { // named channel
            return new GroupTitle(channelName);
        } else { // group without a name
            final List<String> memberNames = new ArrayList<>();
            final StringBuilder formattedMemberNames = new StringBuilder();

            // Skips the current user and stops the visit once three names are collected by
            // returning false.
            Collation.CursorVisitor<Member> onMember = (Member member) -> {
                if (member.getIsMe()) {
                    return true;
                }

                String shortDisplayName = member.getShortDisplayName();
                memberNames.add(shortDisplayName);
                formattedMemberNames.append(shortDisplayName);
                formattedMemberNames.append(", ");

                return memberNames.size() < 3;
            };

            group.getJoinedMembers().forEach(onMember);

            // If we have less than 3 members we look at invited members
            if (memberNames.size() < 3) {
                group.getInvitedMembers().forEach(onMember);
            }

            if (memberNames.isEmpty()) {
                return new GroupTitle(context.getString(R.string.mischief_channel_unnamed));
            } else {
                // Remove the last ", "
                int strlen = formattedMemberNames.length();
                // Every appended name leaves a trailing ", ", which is cut here.
                if (strlen >= 2 && ", ".equals(formattedMemberNames.substring(strlen - 2))) {
                    formattedMemberNames.delete(strlen - 2, strlen);
                }

                String formattedNames = formattedMemberNames.toString();
                // The current user is not counted; for example 6 members with 3 names shown gives
                // 5 others and 2 leftovers.
                int numOtherMembers = group.getMemberCount() - 1;
                int leftovers = numOtherMembers - memberNames.size();
                if (leftovers > 0) {
                    formattedNames = context.getResources().getQuantityString(
                            R.plurals.mischief_channel_name_list_with_more_people, leftovers, formattedNames,
                            leftovers);
                }

                // An empty name makes GroupNameTextView build the title from memberNames and
                // memberCount.
                return new GroupTitle("", formattedNames, memberNames, numOtherMembers);
            }
        }
    }
}
