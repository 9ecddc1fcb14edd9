package com.yahoo.iris.sdk.utils;

import android.app.Application;
import android.text.Spannable;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Member;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * Writes the line that a change in a conversation (a member joined or was removed, a channel or
 * team was renamed) shows in the stream. The acting member's name is styled with the first style,
 * the member or name the change is about with the second.
 */
public final class ActivityTextFormatter {
    private final Application application;
    private final SpanFormatter spanFormatter;

    @Inject
    public ActivityTextFormatter(Application application, SpanFormatter spanFormatter) {
        this.application = application;
        this.spanFormatter = spanFormatter;
    }

    public final Spannable formatItem(Item item, SpanFormatter.SpanStyle actorStyle, SpanFormatter.SpanStyle subjectStyle) {
        final String type = item.getType();
        // Computed for every type, though the joined line does not use it. A missing author gives
        // an empty name.
        final String actor = nameOf(item.getAuthor());
        final int format;
        final Object[] args;
        if ("memberJoined".equals(type)) {
            format = R.string.mischief_story_member_joined;
            // The joined line names only the member, so it takes one argument; the other lines
            // pass the actor first.
            args = new Object[]{nameOf(item.getMember())};
        } else if ("memberRemoved".equals(type)) {
            format = R.string.mischief_story_member_removed;
            args = new Object[]{actor, nameOf(item.getMember())};
        } else if ("nameSet".equals(type)) {
            format = R.string.mischief_story_channel_renamed;
            args = new Object[]{actor, item.getNewGroupName()};
        } else if ("teamNameSet".equals(type)) {
            format = R.string.mischief_story_team_renamed;
            args = new Object[]{actor, item.getNewTeamName()};
        } else {
            // Other types have no line; format 0 gives an empty text.
            format = 0;
            args = new Object[0];
        }
        // The style list always has two entries, whatever the number of arguments.
        return spanFormatter.format(application, format, Arrays.asList(actorStyle, subjectStyle), args);
    }

    private static String nameOf(Member member) {
        // A null member gives an empty name, never a null argument.
        return member != null ? member.getFullDisplayName() : "";
    }
}
