/*
 * Shows a conversation's members as a horizontal list in the settings screen, sized to the panel
 * width. ManageMembersItem builds a shared sequence of member models and an invite model. bind
 * sets up the layout manager and item decoration and registers a width listener on the event bus.
 * On each width event the listener moves the sequence anchor and installs a PresenceAdapter,
 * either at once or later through MembersAdapterAction. unbind unregisters the listener, removes
 * the decoration and adapter and clears the item, so it must pair with bind.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.presence.PresenceAdapter;
import com.yahoo.iris.sdk.home.presence.PresenceInviteViewHolder;
import com.yahoo.iris.sdk.home.presence.PresenceRowViewHolder;
import com.yahoo.iris.sdk.home.teamlist.ConversationDetailsWidthChangeEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.databinding.TeamSettingsListBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ManageMembersRow extends SettingsRowViewHolder {
    /**
     * Kept so the width listener and MembersAdapterAction can build a PresenceAdapter with it.
     */
    final ActivityComponent context;
    /**
     * The bound item. It is null before bind and after unbind, and the width listener returns
     * early in that case.
     */
    ManageMembersItem item;
    private RecyclerView.LayoutManager layoutManager;
    Lazy<AnalyticsTracker> analyticsSource;
    /**
     * Created once per holder on the first bind and reused, so unbind removes the same instance
     * that bind added.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * One listener per row, so register in bind and unregister in unbind act on the same object.
     */
    private MembersWidthChangeListener widthListener = new MembersWidthChangeListener();
    Lazy<EventBus> eventSource;

    public static class ManageMembersItem extends SettingsRowState {
        public final int columns;
        public Key conversationKey;
        public final PresenceInviteViewHolder.PresenceInviteViewModel presenceItem;
        public final Sequence<PresenceRowViewHolder.PresenceRowModel> members;
        Lazy<ErrorDrawableResolver> errorDrawableResolver;

        public ManageMembersItem(IrisActivity activity, Key keyConversation, Group conversationGroup) {
            super(4);
            // Injection runs first, so errorDrawableResolver is set before the rest of the
            // constructor runs.
            activity.getActivityComponent().inject(this);
            this.conversationKey = keyConversation;
            this.columns = PresenceAdapter.getColumnCount(activity);
            // Members come ordered by activity, each wrapped in a PresenceRowModel. The sequence
            // starts anchored at index 20 until a width event moves it.
            this.members = newSharedSequence(conversationGroup.getMembersByActivity(), KeyPosition.withIndex(20),
                    member -> new PresenceRowViewHolder.PresenceRowModel(activity, member));
            // The invite model is registered with the item through add and is passed to every
            // PresenceAdapter built for this row.
            this.presenceItem = super.add(new PresenceInviteViewHolder.PresenceInviteViewModel(keyConversation), false);
        }
    }

    public class MembersWidthChangeListener {
        /**
         * Delivered on the main thread because the handler changes views. As a sticky subscriber
         * it can also receive a width event that was posted before bind registered it.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onEvent(ConversationDetailsWidthChangeEvent event) {
            if (ManageMembersRow.this.binding == null || ManageMembersRow.this.item == null) {
                return;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ((TeamSettingsListBinding) ManageMembersRow.this.binding).recyclerView.getLayoutParams();
            // Width left for the list is the event width minus the list's horizontal padding and
            // margins. For example, 720 minus 16 + 16 padding and 8 + 8 margin gives 672.
            int width = event.width - (((TeamSettingsListBinding) ManageMembersRow.this.binding).recyclerView.getPaddingLeft() + ((TeamSettingsListBinding) ManageMembersRow.this.binding).recyclerView.getPaddingRight() + layoutParams.leftMargin + layoutParams.rightMargin);
            int columns = ManageMembersRow.this.item.columns;
            // Anchor the member list at the last entry that fits into the available width
            int anchorIndex = (width / columns) - 1;
            // If the sequence already sits at that anchor, the adapter is set at once. Otherwise
            // setAnchor moves it and is handed MembersAdapterAction, which sets the same kind of
            // adapter when called back.
            if (KeyPosition.withIndex(anchorIndex).equals(ManageMembersRow.this.item.members.anchor)) {
                ((TeamSettingsListBinding) ManageMembersRow.this.binding).recyclerView.setAdapter(new PresenceAdapter(ManageMembersRow.this.context, ManageMembersRow.this.item.members, ManageMembersRow.this.item.presenceItem));
            } else {
                ManageMembersRow.this.item.members.setAnchor(KeyPosition.withIndex(anchorIndex), new MembersAdapterAction(this));
            }
        }

        ManageMembersRow getRow() {
            return ManageMembersRow.this;
        }
    }

    @Override
    public final void bind(SettingsRowState viewModel) {
        // Any other state type throws ClassCastException here.
        this.item = (ManageMembersItem) viewModel;
        if (this.itemDecoration == null) {
            // The decoration and layout manager are built from the list's context only on the
            // first bind and reused afterwards.
            this.itemDecoration = PresenceAdapter.createItemDecoration(((TeamSettingsListBinding) this.binding).recyclerView.getContext());
        }
        if (this.layoutManager == null) {
            // 0 is LinearLayoutManager's horizontal orientation, and false means the list is not
            // reversed.
            this.layoutManager = new LinearLayoutManager(((TeamSettingsListBinding) this.binding).recyclerView.getContext(), 0, false);
        }
        ((TeamSettingsListBinding) this.binding).recyclerView.setLayoutManager(this.layoutManager);
        ((TeamSettingsListBinding) this.binding).recyclerView.addItemDecoration(this.itemDecoration);
        // Registered last, so any width event that arrives finds the layout manager and decoration
        // already in place.
        this.eventSource.get().register(this.widthListener);
    }

    public ManageMembersRow(ActivityComponent context, DataBindingHelper2 dataBindingHelper, ViewGroup parent) {
        super(context, dataBindingHelper, parent, R.layout.mischief_row_conversation_details_manage_members);
        this.context = context;
        // Marks the holder as not recyclable, so RecyclerView does not put it in its pool for
        // reuse at another position.
        setIsRecyclable(false);
    }

    @Override
    final void inject(ActivityComponent context) {
        context.inject(this);
    }

    @Override
    public final void unbind() {
        // Unregistering first stops width events from reaching the list while it is torn down.
        this.eventSource.get().unregister(this.widthListener);
        ((TeamSettingsListBinding) this.binding).recyclerView.removeItemDecoration(this.itemDecoration);
        ((TeamSettingsListBinding) this.binding).recyclerView.setAdapter(null);
        // With item cleared, the listener's null check makes any later width event return early.
        this.item = null;
    }
}
