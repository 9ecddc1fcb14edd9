/*
 * Hosts the message-details list for one item, whose Key travels in the fragment arguments under
 * "itemKey". The view is inflated through data binding, and onViewCreated gives the RecyclerView a
 * linear layout and a divider decoration. When items are populated, a ModelQuery is built whose
 * scope factory creates a MessageDetailsScope with the reaction sequence plus header and footer
 * view models. ReactionsAdapterUpdater receives each model, and ClearAdapterAction runs on close.
 * Between onResume and onPause a nested subscriber listens on the injected bus and opens the
 * upcoming reminders screen when a footer click event arrives.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.KeyPosition;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.BaseFragment;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.reactions.events.ReminderFooterClickedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.widget.a.DividerItemDecoration;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.mischief.databinding.MessageDetailsFragmentBinding;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MessageDetailsFragment extends BaseFragment {

    MessageDetailsFragmentBinding binding;

    /**
     * Set by setComponent through component injection. The lifecycle methods check it for null
     * before registering or unregistering.
     */
    EventBus activityProvider;

    /**
     * One subscriber instance is created per fragment, so the register and unregister calls always
     * refer to the same object.
     */
    private final ReminderFooterEventSubscriber eventSubscriber = new ReminderFooterEventSubscriber();

    MessageDetailsScope scope;

    public static MessageDetailsFragment newInstance(Key key) {
        final MessageDetailsFragment detailsFragment = new MessageDetailsFragment();
        // A null key leaves the fragment without arguments, and onItemsPopulated then finishes the
        // host activity.
        if (key != null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("itemKey", key);
            detailsFragment.setArguments(arguments);
        }

        return detailsFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (MessageDetailsFragmentBinding) inflateBinding(inflater, container, R.layout.mischief_fragment_message_details);

        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle saved) {
        super.onViewCreated(view, saved);

        final RecyclerView list = binding.recyclerView;
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));

        list.addItemDecoration(new ReactionDividerAdapter(list.getContext(), Collections.singletonList(1)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (activityProvider != null) {
            // Registration is paired with the unregister in onPause, so footer clicks are handled
            // only while the fragment is resumed.
            activityProvider.register(eventSubscriber);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (activityProvider != null) {
            activityProvider.unregister(eventSubscriber);
        }
    }

    /**
     * Opens the upcoming reminders screen when the reminder footer is clicked
     */
    public class ReminderFooterEventSubscriber {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final ReminderFooterClickedEvent event) {
            // Skips navigation once the fragment is detached or its activity is finishing, where
            // starting a new screen has no host.
            if (getActivity() != null && !getActivity().isFinishing()) {
                UpcomingRemindersActivity.start(getActivity(), event.key);
            }
        }
    }

    private static final class ReactionDividerAdapter extends DividerItemDecoration {

        ReactionDividerAdapter(Context context, List<Integer> sections) {
            super(context, R.drawable.mischief_notification_settings_list_divider, sections);
        }

        /**
         * Reports one footer row to the decoration, as the adapter appends exactly one footer.
         */
        @Override
        public final int getFooterCount() {
            return 1;
        }
    }

    @Override
    public final void onItemsPopulated(List<Releasable> temp, Bundle saved) {
        super.onItemsPopulated(temp, saved);

        // without arguments there is no item to show
        if (getArguments() == null) {
            getActivity().finish();
            return;
        }

        // Read back under the same argument name that newInstance wrote.
        Key itemKey = getArguments().getParcelable("itemKey");

        final ModelQuery.ModelQueryBuilder builder =
                ModelQuery.newBuilder(new MessageDetailsScopeFactory(this, itemKey));
        builder.modelHandler = new ReactionsAdapterUpdater(this);
        builder.closeHandler = new ClearAdapterAction(this);
        // Query errors are logged as handled exceptions instead of being rethrown.
        builder.errorHandler = (Action1<Throwable>) YCrashManager::logHandledException;
        // The built query is added to temp, which hands its release to whoever owns that list.
        temp.add(builder.build());
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final String getScreenName() {
        return "message_details";
    }

    /**
     * Reactive model behind the list, holding the reaction sequence, the header state and the
     * footer model for one item key.
     */
    public static final class MessageDetailsScope extends ReactiveBuilder<MessageDetailsScope> {

        final Sequence<BaseMessageDetailsViewHolder.BaseMessageDetailsViewModel> reactions;

        final MessageDetailsHeaderItem.HeaderItemState reactionsSource;

        final ReminderFooterViewHolder.ReminderFooterViewModel reminderFooterSource;

        public final Key itemKey;

        MessageDetailsScope(final IrisActivity activity, final Key key) {
            itemKey = key;

            // Icon size in pixels, passed to ReactionItemMapper for each reaction row.
            int iconSize = activity.getResources().getDimensionPixelSize(R.dimen.mischief_message_details_reaction_big_icon_size);

            final Item item = Item.get(key);
            // reactions stays null when no item exists for the key. The header and footer models
            // are still created.
            reactions = item != null ? newSharedSequence(item.getReactions(),
                    KeyPosition.withIndex(20), new ReactionItemMapper(activity, key, iconSize)) : null;

            reactionsSource = new MessageDetailsHeaderItem.HeaderItemState(activity, key);

            reminderFooterSource = new ReminderFooterViewHolder.ReminderFooterViewModel(activity, key);

            // The header and footer models are registered as children of this scope builder.
            addChild(reactionsSource);
            addChild(reminderFooterSource);
        }
    }
}
