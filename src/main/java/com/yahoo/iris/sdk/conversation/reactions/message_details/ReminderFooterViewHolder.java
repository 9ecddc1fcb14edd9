/*
 * Renders the footer row of the message-details list: up to five upcoming reminders of an item,
 * preceded by a header view. When the item has more than five, a clickable view follows them.
 * ReminderFooterViewModel builds the reminder view models reactively from the item's reminder
 * cursor and exposes the total count. onViewModelSet binds that model and observes its reminders,
 * rebuilding the child views on each change. A click on the extra view goes through
 * FooterClickListener to onFooterClicked, which posts a ReminderFooterClickedEvent carrying the
 * item key.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yahoo.iris.lib.Cursor;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemReminder;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.ScopedObjectList;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.reactions.events.ReminderFooterClickedEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.mischief.databinding.MessageDetailsFooterItemBinding;
import com.yahoo.mobile.client.android.databinding.ReactionDetailsBinding;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.util.Utils;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewHolder showing the upcoming reminders of a given item
 */
public final class ReminderFooterViewHolder extends BaseMessageDetailsViewHolder<MessageDetailsFooterItemBinding, ReminderFooterViewHolder.ReminderFooterViewModel>  {

    /**
     * Holds the observation made in onViewModelSet. onUpdate closes it so a recycled holder stops
     * reacting to its old model.
     */
    private final ScopedObjectList scopedObjects = new ScopedObjectList();

    Lazy<DataBindingHelper2> dataBindingHelper;

    Lazy<EventBus2> eventBus;

    public ReminderFooterViewHolder(ActivityComponent appComponent, DataBindingHelper2 em, ViewGroup parent) {
        super(appComponent, em, parent, R.layout.mischief_message_details_footer_item);
    }

    public IrisActivity activity;

    /**
     * Runs from the base constructor, so dataBindingHelper, eventBus and activity are set before
     * any bind call.
     */
    @Override
    public final void bindAppComponent(ActivityComponent appComponent){
        appComponent.inject(this);
        activity = appComponent.getActivity();
    }

    public static final class ReminderFooterViewModel extends BaseMessageDetailsViewHolder.BaseMessageDetailsViewModel<ReminderFooterViewModel> {

        public final Key itemKey;

        public final Variable<List<ReminderViewModel>> remindersVariable;

        /**
         * The reminder models from the last computation, kept so the next computation can remove
         * them as children first.
         */
        private List<ReminderViewModel> reminders;

        public final android.databinding.ObservableInt reminderCountState;

        public ReminderFooterViewModel(final IrisActivity activity, final Key key) {

            activity.getActivityComponent().inject(this);

            this.itemKey = key;

            final Item item = Item.get(key);

            // The count is bound separately from the list, so it can exceed the five rows shown.
            reminderCountState = bindInt(new ReminderCountFunc(item));

            // the item may be missing or have no reminders
            if (item != null && !item.getReminders().isEmpty()) {

                remindersVariable = bindVariable(() -> {
                    // Drops the previous batch before building a new one, so repeated
                    // recomputation does not pile up children.
                    if (reminders != null) {
                        for (final ReminderViewModel reminder : reminders) {
                            removeChild((Releasable) reminder);
                        }
                    }

                    final int numReminders = item.getReminderCount();

                    final Cursor<ItemReminder> cursor = item.getReminders().cursor();
                    // The cursor starts at the first reminder. The loop stops after five entries
                    // or when the cursor becomes invalid, whichever comes first.
                    cursor.moveToFirst();

                    final List<ReminderViewModel> list = new ArrayList<>(5);
                    for (int index = 0; index < 5 && cursor.valid; index++) {
                        // The flag is true for every row except the last of the first min(count,
                        // 5). Example: with 3 reminders, min is 3, so rows 0 and 1 get true and
                        // row 2 gets false. With 8 reminders, rows 0 to 3 get true and row 4 gets
                        // false.
                        list.add(new ReminderViewModel(activity, cursor.value,
                                index < Math.min(numReminders, 5) - 1));

                        cursor.moveToNext();
                    }

                    // Closed once the list is filled, before the models are attached.
                    cursor.close();

                    reminders = list;

                    for (final ReminderViewModel reminder : reminders) {
                        addChild(reminder);
                    }

                    return reminders;
                });


                return;
            }

            // A missing item or an empty reminder list yields a variable bound to
            // NullFunc.INSTANCE, so the observer in onViewModelSet receives that value instead of
            // a list.
            remindersVariable = bindVariable(NullFunc.INSTANCE);
        }
    }

    @Override
    protected final void onViewModelSet(final ReminderFooterViewModel footer){
        bindViewModel(footer);

        // The observation is stored in scopedObjects. Each emission clears the root's views first,
        // so redraws do not duplicate rows.
        scopedObjects.add(footer.remindersVariable.observe(reminders -> {
            ((ViewGroup) binding.getRoot()).removeAllViews();

            // A null or empty list leaves the footer with no child views.
            if (Utils.isEmptyList(reminders)) {
                return;
            }

            // add header
            binding.reminderContainer.addView((TextView) LayoutInflater.from(activity).inflate(R.layout.mischief_message_details_reminder_list_header, null));

            // add individual rows
            for (final ReminderViewModel reminderViewModel : reminders) {
                // Each row gets a fresh binding that is not attached to a parent, then is added to
                // the container after onBind.
                final ReactionDetailsBinding reminderBinding = (ReactionDetailsBinding) dataBindingHelper.get().inflate(LayoutInflater.from(activity), R.layout.mischief_upcoming_reminder_row_item, null, false);
                reminderBinding.setViewModel(reminderViewModel);
                reminderViewModel.onBind();
                binding.reminderContainer.addView(reminderBinding.getRoot());
            }

            final ViewGroup reminderList = binding.reminderContainer;
            // Compares the full count, not the list size. Example: 7 reminders give 5 rows plus
            // this clickable view, while exactly 5 give no extra view.
            if (footer.reminderCountState.get() > 5) {
                final ViewGroup footerView = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.mischief_message_details_reminder_list_footer, null);
                footerView.setOnClickListener(new FooterClickListener(this));

                reminderList.addView(footerView);
            }

        }));
    }


    /**
     * Reads viewModel at click time, so it must run while a model is bound. After onUpdate
     * unbinds, the holder may not have one.
     */
    final void onFooterClicked() {
        eventBus.get().post(new ReminderFooterClickedEvent(viewModel.itemKey));
    }

    /**
     * Closes the observation before unbinding, so no emission can rebuild views on a holder whose
     * model has been released.
     */
    @Override
    protected final void onUpdate() {
        scopedObjects.close();
        unbindViewModel();
    }

}
