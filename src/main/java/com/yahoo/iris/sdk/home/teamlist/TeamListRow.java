/*
 * Turns one TeamListResult into the view state for one team list row. The static positionOf picks
 * the kind; the constructor builds only that kind's nested Scope, registers it through add, and
 * leaves the other five fields null. Each nested row stores keys and ids once, and wraps the rest
 * in newVariable suppliers that read group, team, pin and current key state. All rows share the
 * current group and team key variables, so every selection background is derived from those two
 * values.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.GroupPrivate;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.Scope;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.TeamList;
import com.yahoo.iris.lib.TeamListResult;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.grouplist.GroupTitle;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.GroupUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.UnusedHolder;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.Objects;

import dagger.Lazy;

/**
 * One row of the team list, built from one {@link TeamListResult}. The row's position field is the
 * kind of row (see {@link TeamListAdapter}): 0 the direct messages header, 1 a team, 2 a channel
 * of a team, 3 a direct message, 4 and 5 the expand rows of a team and of the direct messages, 6
 * and 7 the add rows of a team and of the direct messages. Only the part for its kind is set.
 */
public final class TeamListRow extends BaseTeamViewHolder.RowState {

    /** Result types of the rows that carry neither a team header nor a group. */
    static final String TYPE_DM_START = "dmStart";
    /**
     * Compared as constant.equals(type) in positionOf, so a null type never throws there and falls
     * through to the unsupported case.
     */
    static final String TYPE_TEAM = "team";
    static final String TYPE_GROUP = "group";
    static final String TYPE_EXPAND = "expand";
    static final String TYPE_ADD = "add";

    /**
     * Exactly one of these six is non-null, because positionOf only returns 0 to 7 and each value
     * maps to one branch below.
     */
    public final HeaderRow topRow;
    public final TeamItem teamRow;
    public final TeamRow groupTeamRow;
    public final GroupRow groupRow;
    public final ExpandRow expandRow;
    public final SpaceRow spaceRow;

    public TeamListRow(ActivityComponent component, TeamList teamList, TeamListResult result,
            Variable<Key> currentTeamKeyVariable, MutableVariable<Key> currentGroupKeyVariable,
            MutableVariable<CurrentTeamHeaderChangedEvent.HeaderState> currentTeamHeaderVariable) {
        // The position is computed before any field is set, so a result of unknown type throws
        // IllegalArgumentException and no row is built.
        super(positionOf(result));
        final Context context = component.getActivity();
        final ToastUtils drawableUtils = component.getToastUtils();
        final Team team = result.getTeam();
        topRow = position == 0 ? add(new HeaderRow(context), false) : null;
        teamRow = position == 1
                ? add(new TeamItem(context, drawableUtils, teamList, team, currentTeamKeyVariable, currentTeamHeaderVariable), false)
                : null;
        // Channel rows use the class named TeamRow, while teamRow above holds the team header. The
        // field names and class names are crossed, so check both when editing.
        groupTeamRow = position == 2
                ? add(new TeamRow(component, result.getGroup(), currentGroupKeyVariable), false) : null;
        groupRow = position == 3
                ? add(new GroupRow(component, result.getGroup(), currentGroupKeyVariable), false) : null;
        // Positions 4 and 5 share ExpandRow; for 5 the team is null, and ExpandRow then falls back
        // to the direct message pin state.
        expandRow = position == 4 || position == 5
                ? add(new ExpandRow(context, drawableUtils, teamList, team, currentGroupKeyVariable, currentTeamKeyVariable), false)
                : null;
        spaceRow = position == 6 || position == 7 ? add(new SpaceRow(context, team), false) : null;
    }

    /**
     * The kind of row a result stands for; a result with a team belongs to that team's section,
     * one without to the direct messages.
     */
    static int positionOf(TeamListResult result) {
        final String type = result.getType();
        if (TYPE_DM_START.equals(type)) {
            return 0;
        } else if (TYPE_TEAM.equals(type)) {
            return 1;
        } else if (TYPE_GROUP.equals(type)) {
            final Group group = result.getGroup();
            // A group in a team gives 2, while a group with no team, or a null group, gives 3. For
            // example, a "group" result whose group has a team becomes a channel row.
            return group != null && group.getTeam() != null ? 2 : 3;
        } else if (TYPE_EXPAND.equals(type)) {
            // The team's presence alone separates a team's expand row (4) from the direct messages
            // one (5); the add rows (6 and 7) below are split the same way.
            return result.getTeam() != null ? 4 : 5;
        } else if (TYPE_ADD.equals(type)) {
            return result.getTeam() != null ? 6 : 7;
        }
        throw new IllegalArgumentException("Unsupported TeamListResult");
    }

    /**
     * A true selected picks the highlighted drawable; channel and direct message rows pass whether
     * their key matches the current group key.
     */
    static Drawable rowBackground(Context context, boolean selected) {
        return ToastUtils.getDrawable(context,
                selected ? R.drawable.mischief_teamlist_bg_selected : R.drawable.mischief_teamlist_bg);
    }

    /** Whether the group's notifications are suspended now. */
    static boolean isMuted(Group group) {
        final GroupPrivate groupPrivate = group.getGroupPrivate();
        // The comparison is strict, so a suspension ending exactly now counts as not muted, and a
        // missing GroupPrivate also counts as not muted. The clock is read each time this runs.
        return groupPrivate != null && groupPrivate.getNotificationsSuspendedUntil() > System.currentTimeMillis();
    }

    /** The direct messages header. */
    public static final class HeaderRow extends Scope {
        public final Variable<Drawable> background;

        HeaderRow(Context context) {
            background = newVariable(() -> ToastUtils.getDrawable(context, R.drawable.mischief_teamlist_bg_top));
        }
    }

    /** A team header row. */
    public static final class TeamItem extends Scope {
        public final Key key;
        public final Key stableKey;
        public final String teamId;
        public final Variable<String> name;
        public final Variable<Boolean> selected;
        public final Variable<Boolean> expanded;
        public final Variable<Drawable> icon;
        public final Variable<Integer> badgeVisibility;

        TeamItem(Context context, ToastUtils drawableUtils, TeamList teamList, Team team,
                Variable<Key> currentTeamKeyVariable,
                MutableVariable<CurrentTeamHeaderChangedEvent.HeaderState> currentTeamHeaderVariable) {
            key = team.getKey();
            stableKey = team.getStableKey();
            teamId = team.getTeamId();
            name = newVariable(TeamNameSupplier.of(team));
            // selected and expanded are assigned before icon because icon takes them as arguments;
            // Java forbids reading a blank final field before it is assigned.
            selected = newVariable(new IsCurrentTeamCondition(this, currentTeamKeyVariable));
            // For a team, expanded means pinned in the team list; the key is captured from the
            // field set above.
            expanded = newVariable(() -> teamList.isTeamPinned(key));
            icon = newVariable(new TopBackgroundSupplier(this, context, drawableUtils, selected, expanded, currentTeamHeaderVariable));
            badgeVisibility = newVariable(new NotificationsSuspendedSupplier(this, drawableUtils, team));
        }
    }

    /** A channel of a team. */
    public static final class TeamRow extends Scope {
        public final Key groupKey;
        public final String description;
        public final Drawable icon;
        public final Variable<GroupTitle> groupListItem;
        public final Variable<Integer> unreadTextAppearance;
        public final Variable<Integer> iconTint;
        public final Variable<Integer> unreadVisibility;
        public final Variable<String> unreadText;
        public final Variable<Integer> unreadTextColor;
        public final Variable<Integer> colorFilter;
        public final Variable<Integer> iconVisibility;
        public final Variable<Drawable> background;

        TeamRow(ActivityComponent component, Group group, MutableVariable<Key> currentGroupKeyVariable) {
            final IrisActivity context = component.getActivity();
            groupKey = group.getKey();
            description = GroupUtils.describeGroupType(group);
            // The icon is resolved once here rather than as a variable, so it follows the group
            // type as it was at construction.
            icon = ToastUtils.getDrawable(context, GroupHelper.getGroupIconRes(group));
            groupListItem = newVariable(() -> GroupTitle.fromGroup(group, context));
            // An unread group gets the larger text appearance; iconTint below switches between
            // white and gray on the same flag.
            unreadTextAppearance = newVariable(() -> group.getUnread()
                    ? android.R.style.TextAppearance_Medium : android.R.style.TextAppearance_Small);
            iconTint = newVariable(() -> group.getUnread() ? Color.WHITE : Color.GRAY);
            unreadVisibility = newVariable(() -> ToastUtils.visibilityFromBoolean(group.getUnreadItemCount() > 0));
            // The count text is always filled, even when 0; unreadVisibility above hides it unless
            // the count is above zero.
            unreadText = newVariable(() -> String.valueOf(group.getUnreadItemCount()));
            unreadTextColor = newVariable(() -> Color.WHITE);
            colorFilter = newVariable(() -> Color.GRAY);
            iconVisibility = newVariable(() -> ToastUtils.visibilityFromBoolean(isMuted(group)));
            // Objects.equals keeps a null current group key from throwing; with no current group,
            // no channel is shown as selected.
            background = newVariable(() -> rowBackground(context, Objects.equals(groupKey, currentGroupKeyVariable.get())));
        }
    }

    /** A direct message; its avatar is the other member's. */
    public static final class GroupRow extends Scope {
        Context context;
        /**
         * Package-private and non-final so that component.inject can fill them; they stay null
         * until injection runs.
         */
        Lazy<AvatarFactory> avatarRenderer;
        Lazy<UnusedHolder> avatarCache;

        public final Key groupKey;
        public final String description;
        public final Variable<GroupTitle> groupListItem;
        public final Variable<Integer> iconStyle;
        public final Variable<com.yahoo.iris.sdk.widget.IrisView.IrisViewState> avatar;
        public final Variable<Integer> badgeVisibility;
        public final Variable<String> unreadText;
        public final Variable<Integer> selectedStyle;
        public final Variable<Integer> labelStyle;
        public final Variable<Integer> mutedVisibility;
        public final Variable<Drawable> background;

        GroupRow(ActivityComponent component, Group group, MutableVariable<Key> currentGroupKeyVariable) {
            // Injection comes first, since the avatar reads avatarRenderer.
            component.inject(this);
            groupKey = group.getKey();
            description = GroupUtils.describeGroupType(group);
            // Read once at construction, which needs the context that injection has just set; the
            // avatar supplier reuses this pixel size.
            final int avatarSize = context.getResources().getDimensionPixelSize(R.dimen.mischief_presence_image_size_24);
            groupListItem = newVariable(() -> GroupTitle.fromGroup(group, context));
            iconStyle = newVariable(() -> group.getUnread()
                    ? android.R.style.TextAppearance_Medium : android.R.style.TextAppearance_Small);
            // Uses the group's other user, so the avatar shows that member; avatarRenderer.get()
            // runs inside the supplier, not during construction.
            avatar = newVariable(() -> avatarRenderer.get().createUserAvatar(context, group.getDefaultGroupOtherUser(), avatarSize));
            badgeVisibility = newVariable(() -> ToastUtils.visibilityFromBoolean(group.getUnreadItemCount() > 0));
            unreadText = newVariable(() -> String.valueOf(group.getUnreadItemCount()));
            // Despite their names, selectedStyle and labelStyle hold color values, always white
            // and gray.
            selectedStyle = newVariable(() -> Color.WHITE);
            labelStyle = newVariable(() -> Color.GRAY);
            mutedVisibility = newVariable(() -> ToastUtils.visibilityFromBoolean(isMuted(group)));
            background = newVariable(() -> rowBackground(context, Objects.equals(groupKey, currentGroupKeyVariable.get())));
        }
    }

    /** The row that pins or unpins a team, or the direct messages when key is null. */
    public static final class ExpandRow extends Scope {
        public final Key key;
        public final Variable<Boolean> expanded;
        public final Variable<Integer> labelRes;
        public final Variable<Integer> iconRes;
        public final Variable<Drawable> expandBackground;

        ExpandRow(Context context, ToastUtils drawableUtils, TeamList teamList, Team team,
                MutableVariable<Key> currentGroupKeyVariable, Variable<Key> currentTeamKeyVariable) {
            // A null key marks the direct messages expand row; every variable below branches on
            // it.
            key = team != null ? team.getKey() : null;
            // Expanded is the pin state: team pinned for a team row, direct messages pinned
            // otherwise.
            expanded = newVariable(() -> key != null ? teamList.isTeamPinned(key) : teamList.areDirectMessagesPinned());
            // Derived from expanded: a pinned section shows the show-less label and an up arrow,
            // an unpinned one show-more and a down arrow.
            labelRes = newVariable(() -> expanded.get() ? R.string.mischief_team_list_show_less : R.string.mischief_team_list_show_more);
            iconRes = newVariable(() -> expanded.get() ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
            // Kept local because it only feeds the background below; no view reads it directly.
            final Variable<Boolean> current = newVariable(new IsCurrentOrOneOnOneCondition(this, currentGroupKeyVariable, currentTeamKeyVariable));
            expandBackground = newVariable(new BottomBackgroundSupplier(this, context, drawableUtils, current));
        }
    }

    /** The row that adds a channel to a team, or starts a direct message when there is no team. */
    public static final class SpaceRow extends Scope {
        public final Key key;
        public final Variable<String> name;
        public final Variable<Drawable> icon;

        SpaceRow(Context context, Team team) {
            // A null team gives a null key and a null name below, which is how the direct message
            // add row is marked.
            key = team != null ? team.getKey() : null;
            name = newVariable(() -> team != null ? team.getName() : null);
            // The drawable is the same for every add row, whatever the team.
            icon = newVariable(() -> ToastUtils.getDrawable(context, R.drawable.mischief_teamlist_bg_bottom));
        }
    }
}
