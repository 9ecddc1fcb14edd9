/*
 * Screen that starts a direct message. onCreate places NewDirectMessageFragment in
 * fragment_holder, and the EventSubscriber is registered on the event bus only between onResume
 * and onPause. A contact click hands the contact to DirectMessageCreator and keeps the returned
 * item in the activity's scoped items. An invite click opens InviteToTeamActivity, and the back
 * icon finishes the screen.
 */
package com.yahoo.iris.sdk.new_team;

import android.os.Bundle;
import android.view.MenuItem;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.home.invite.InviteToTeamActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.new_team.events.NewDirectMessageContactClickedEvent;
import com.yahoo.iris.sdk.new_team.events.NewDirectMessageInviteClicked;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.DirectMessageCreator;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Starts a direct message: the hosted {@link NewDirectMessageFragment} searches contacts, and the
 * chosen contact's conversation is found or created and handed back to the caller as the result.
 */
public class NewDirectMessageActivity extends IrisActivity {

    /**
     * Dagger Lazy wrappers set during setComponent; get() resolves the bus on first use, which
     * here is in onResume, and returns that same instance afterwards.
     */
    Lazy<EventBus> eventBusProvider;
    Lazy<ToastUtils> toolbarProvider;
    Lazy<DirectMessageCreator> contactPickerProvider;

    /**
     * One instance for the activity's whole life, so onPause unregisters the very object that
     * onResume registered.
     */
    private final EventSubscriber eventSubscriber = new EventSubscriber(this);

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mischief_activity_new_direct_message;
    }

    @Override
    public final String getScreenName() {
        return "none";
    }

    @Override
    public final ActivityConfig createActionBarConfig() {
        ActivityConfig.ActivityConfigBuilder builder = new ActivityConfig.ActivityConfigBuilder();
        // A press on the back icon arrives in onOptionsItemSelected as android.R.id.home.
        builder.showBackIcon = true;
        return builder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.FragmentAdder<NewDirectMessageFragment> fragmentAdder = new ActivityUtils.FragmentAdder<>();
        fragmentAdder.fragmentCreator = NewDirectMessageFragment::newInstance;
        fragmentAdder.activity = this;
        fragmentAdder.containerId = R.id.fragment_holder;
        fragmentAdder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts until onPause, so these handlers run only while the screen is in
        // front.
        eventBusProvider.get().register(eventSubscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBusProvider.get().unregister(eventSubscriber);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back icon closes the screen; returning true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static, holding the activity explicitly, so the handlers reach its injected fields and its
     * scope through that reference.
     */
    public static class EventSubscriber {
        final NewDirectMessageActivity activity;

        EventSubscriber(NewDirectMessageActivity activity) {
            this.activity = activity;
        }

        /** Finds or creates the conversation with the contact and returns it to the caller. */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(NewDirectMessageContactClickedEvent event) {
            // The returned item joins the activity's scoped items, and removeScopedItem is passed
            // as the callback that takes it out again; the result handler wraps this subscriber.
            activity.addScopedItem(activity.contactPickerProvider.get().createDirectMessage(
                    "NewDirectMessageActivity", event.contact, new DirectMessageResultHandler(this),
                    activity::removeScopedItem));
        }

        /** Someone not found among the contacts is invited to a team instead. */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(NewDirectMessageInviteClicked event) {
            // Only starts the invite screen; this activity is not finished here.
            InviteToTeamActivity.start(activity);
        }
    }
}
