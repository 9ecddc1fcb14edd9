/*
 * Turns a member's status and last active time, read through MemberStatusViewModel, into the text,
 * color, icon and visibility shown beside the member. Both constructors pass the member to the
 * parent, then inject this object and set up a live timestamp formatter. Each getter branches on
 * getStatus, and statuses 1 and 2 are handled alike for color, icon and visibility.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.TeamMember;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.injection.ComponentHolder;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MemberStatusViewModel;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import dagger.Lazy;

/**
 * Model class that encapsulates the presence.
 */
public final class MemberPresenceViewModel extends MemberStatusViewModel {
    /**
     * Set by activityComponent.inject; getPresenceText and getPresenceColor read it, so both need
     * injection to have run.
     */
    Context context;
    Lazy<ToastUtils> presenceRefresher;
    Lazy<ErrorDrawableResolver> themeHelper;

    private TimeStampHelper.LiveTimeStamp presenceFormatter;

    /**
     * Creates a new instance of the Presence View model from a Team member only
     */
    public MemberPresenceViewModel(final ActivityComponent activityComponent, final TeamMember teamMember) {
        super(teamMember);
        // Runs after the parent constructor, so the injected fields are set before any getter can
        // be called.
        inject(activityComponent);
    }

    /**
     * Creates a new instance of the mischief Presence view model from a non-team member
     */
    public MemberPresenceViewModel(final ActivityComponent activityComponent, final Member member) {
        super(member);
        inject(activityComponent);
    }

    private void inject(final ActivityComponent activityComponent) {
        activityComponent.inject(this);
        // The formatter is built from the component's context, and the instance returned by add is
        // kept for getPresenceText.
        presenceFormatter = super.add(new TimeStampHelper.LiveTimeStamp(activityComponent.getContext()), false);
    }

    public final CharSequence getPresenceText() {
        String presenceStatus = null;
        int status = getStatus();
        switch (status) {
            case 1:
                presenceStatus = context.getString(R.string.mischief_presence_active_in_app);
                break;
            case 2:
                presenceStatus = context.getString(R.string.mischief_presence_active_in_channel);
                break;
            default:
                break;
        }

        // Statuses 1 and 2 return their fixed string; any other status falls through to the last
        // active time.
        if (!TextUtils.isEmpty(presenceStatus)) {
            return presenceStatus;
        }

        final CharSequence lastSeenRelativeTime = presenceFormatter.format(userStatus.getLastActiveTime(), false);
        // Example: last active 30000 ms ago is under 60000, so the recently active string is used;
        // 300000 ms ago gives the last active string. Both strings receive the formatted relative
        // time as their argument.
        return context.getString(System.currentTimeMillis() - userStatus.getLastActiveTime() < 60000L ? R.string.mischief_presence_recently_active : R.string.mischief_presence_last_active, lastSeenRelativeTime);
    }

    public final int getPresenceColor() {
        switch (getStatus()) {
            case 1:
            case 2:
                return themeHelper.get().getErrorColor(context, R.attr.mischief_style_caption1_color2);
            // Status 0 and any unlisted status give the same color.
            case 0:
                return themeHelper.get().getErrorColor(context, R.attr.mischief_style_ui_color_6);
            default:
                return themeHelper.get().getErrorColor(context, R.attr.mischief_style_ui_color_6);
        }
    }

    /**
     * Icon beside the presence text: a dot while the member is active (status 1 or 2), none
     * otherwise.
     */
    public final int getPresenceIcon() {
        final int status = getStatus();
        return status == 1 || status == 2 ? R.drawable.mischief_ic_empty_circle : 0;
    }

    public final int getPresenceVisibility() {
        presenceRefresher.get();
        // Example: status 0 with last active time 0 yields INVISIBLE, which keeps the view's
        // layout space, unlike GONE.
        final boolean visible = getStatus() == 1 || getStatus() == 2 || userStatus.getLastActiveTime() != 0;

        return visible ? View.VISIBLE : View.INVISIBLE;
    }
}
