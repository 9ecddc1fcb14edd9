/*
 * Builds the reactive state behind a conversation header: a display name, a title, avatar
 * visibility and a large-group flag, plus a list of recent-presence rows for small groups only.
 * The constructor injects the lazy fields first and then creates each bound value from a provider
 * object that reads the group. The avatar provider and the click handler both dereference injected
 * fields. Rows are kept in presenceCache by member key, which RecentPresenceListProvider reads and
 * fills, so a member who appears again in a later list reuses the same row. HeaderClickHandler
 * treats a click on the header view and a touch release over the presence list the same way: it
 * logs a tap tagged with the conversation type and posts a ShowChannelDrawerEvent.
 */
package com.yahoo.iris.sdk.conversation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.events.ShowChannelDrawerEvent;
import com.yahoo.iris.sdk.home.presence.HeaderPresenceAdapter;
import com.yahoo.iris.sdk.home.presence.PresenceItemAnimator;
import com.yahoo.iris.sdk.home.presence.PresenceViewHolder.RowItem;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.GroupUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.Lazy;

public final class ConversationHeaderViewModel extends ReactiveBuilder<ConversationHeaderViewModel> {

    /**
     * Maps a member key to its presence row and is shared with RecentPresenceListProvider; the
     * shown code only adds entries to it.
     */
    final Map<Key, RowItem> presenceCache;
    Lazy<EventBus2> busProvider;
    Lazy<AnalyticsTracker> analyticsProvider;
    private final String conversationType;

    public final LinearLayoutManager layoutManager;
    public final HeaderPresenceAdapter presenceList;
    public final PresenceItemAnimator presenceHelper;
    public final android.databinding.ObservableField<String> title;
    public final HeaderClickHandler headerClickHandler;
    public final android.databinding.ObservableInt showAvatar;
    public final android.databinding.ObservableField<String> name;
    public final Variable<Boolean> isLargeGroup;
    public final Variable<List<RowItem>> presenceItems;
    Lazy<ToastUtils> presenterProvider;

    public ConversationHeaderViewModel(IrisActivity activity, Group group, boolean isSmallGroup) {
        // Must run before the bindings below, because the avatar provider and the click handler
        // read the injected lazy fields.
        activity.getActivityComponent().inject(this);

        name = bindValue(new GroupNameProvider(this, group));
        title = bindValue(new ConversationTitleProvider(this, activity, group));
        conversationType = GroupUtils.describeGroupType(group);
        headerClickHandler = new HeaderClickHandler();

        // Passed to the presence provider as its excludeMe flag, so in a one-on-one chat the
        // current user is left out of the presence list.
        final boolean isOneOnOne = group.getOneOnOne();
        showAvatar = bindInt(new ShowAvatarProvider(this, isSmallGroup));

        // Small groups get a horizontal (orientation 0), reversed layout; for other groups
        // layoutManager and presenceList are null, so anything bound to them must accept null.
        layoutManager = isSmallGroup ? new LinearLayoutManager(activity, 0, true) : null;
        presenceList = isSmallGroup ? new HeaderPresenceAdapter(activity.getActivityComponent(), new ArrayList<>()) : null;
        presenceHelper = new PresenceItemAnimator(activity);
        // True when the member count exceeds five; the same variable is handed to every RowItem
        // the presence provider creates.
        isLargeGroup = createVariable(new LargeGroupProvider(group));

        presenceCache = new HashMap<>();
        // Members are ordered by activity, stably sorted with KeyPosition.withIndex(5) and cast to
        // Member; the value is null for non-small groups, which also leaves presenceItems null.
        Sequence<Member> members = isSmallGroup ? stableSort(group.getMembersByActivity(), KeyPosition.withIndex(5), MemberCastFunction.INSTANCE) : null;
        presenceItems = members != null ? createVariable(new RecentPresenceListProvider(this, members, isOneOnOne, activity)) : null;

    }

public final class HeaderClickHandler implements RecyclerView.OnItemTouchListener, View.OnClickListener {
        // RecyclerView.OnItemTouchListener

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Only ACTION_UP is handled. Returning true for it intercepts that touch from the
            // list's children, and every other action passes through with false.
            if (e.getAction() != MotionEvent.ACTION_UP) {
                // only handle 'up' events
                return false;
            }

            // resolve the lazy tracker before logging through it
            analyticsProvider.get();
            // The properties carry the conversation type that the constructor computed once with
            // GroupUtils.describeGroupType.
            AnalyticsTracker.trackTap("conversation_settings_icon", "conversation", new GroupUtils.PropertiesBuilder().put("convType", conversationType).properties);
            // The bus resolves lazily on first use; opening the drawer is left to whatever
            // subscribes to ShowChannelDrawerEvent.
            busProvider.get().post(new ShowChannelDrawerEvent());
            return true;

        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // unimplemented
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        // View.OnClickListener

        @Override
        public void onClick(View v) {
            // resolve the lazy tracker before logging through it
            analyticsProvider.get();
            // Uses the same logging and event as the touch path, so a click on the header and a
            // release over the presence list behave alike.
            AnalyticsTracker.trackTap("conversation_settings_icon", "conversation", new GroupUtils.PropertiesBuilder().put("convType", conversationType).properties);
            busProvider.get().post(new ShowChannelDrawerEvent());
        }
    }

}
