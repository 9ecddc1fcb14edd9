/*
 * Bottom sheet for setting, changing or deleting the reminder on one item. newInstance puts the
 * item key in the arguments and shows the sheet. onItemsPopulated then builds a ModelQuery whose
 * factory makes a ReminderViewModel; its model handler wires the views, its close handler clears
 * them, and its error handler logs failures. The inner subscriber forwards picked dates and times
 * to Session.dispatchCallback. onReminderSaved and onReminderDeleted record a tap, post a
 * ReminderSelectedEvent and dismiss the sheet.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.ReactiveBuilder;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.sdk.BottomSheetFragment;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.reminders.events.ReminderDatePickedEvent;
import com.yahoo.iris.sdk.conversation.reminders.events.ReminderSelectedEvent;
import com.yahoo.iris.sdk.conversation.reminders.events.ReminderTimePickedEvent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.ReminderBinding;

import dagger.Lazy;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ReminderDialogFragment extends BottomSheetFragment {

    /**
     * These are injected in setComponent; subscriptionProvider is the bus the picker subscriber
     * registers on, and eventBusProvider carries ReminderSelectedEvent.
     */
    Lazy<DataBindingHelper2> dataBindingHelper;
    Lazy<EventBus2> eventBusProvider;
    Lazy<ToastUtils> toastUtils;
    Lazy<EventBus> subscriptionProvider;

    /**
     * Set by ReminderBindAction when a model arrives and read by ReminderUnbindAction, which
     * tolerates null because closing can happen before any model was bound.
     */
    ReminderViewModel viewModel;
    ReminderBinding binding;

    /**
     * Picker results arrive on the EventBus; the subscriber is registered in onActivityCreated and unregistered in
     * onDestroy.
     */
    private final ReminderEventSubscriber subscriber = new ReminderEventSubscriber();

    /**
     * The key travels as a parcelable argument, so onItemsPopulated can read it again after the
     * fragment is recreated.
     */
    public static ReminderDialogFragment newInstance(FragmentManager fm, Key itemKey) {
        final ReminderDialogFragment fragment = new ReminderDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable("itemKey", itemKey);
        fragment.setArguments(args);
        fragment.show(fm, "ReminderDialogFragment");
        return fragment;
    }

    @Override
    public final void setComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public final void bindViews(ViewDataBinding binding) {
        this.binding = (ReminderBinding) binding;
    }

    @Override
    public final void onItemsPopulated(List<Releasable> observables, Bundle savedInstanceState) {
        super.onItemsPopulated(observables, savedInstanceState);
        final ActivityComponent component = ((IrisActivity) getActivity()).getActivityComponent();
        final Key itemKey = (Key) getArguments().getParcelable("itemKey");
        // The factory ignores its input and builds a new ReminderViewModel each time the query
        // asks for one.
        final ModelQuery.ModelQueryBuilder builder = ModelQuery.newBuilder(new ReminderViewModelFactory(component, itemKey));
        builder.modelHandler = new ReminderBindAction(this);
        builder.closeHandler = new ReminderUnbindAction(this);
        builder.errorHandler = new ReminderErrorAction(this);
        observables.add(builder.build());
    }

    static final ReminderViewModel createViewModel(final ActivityComponent component, Key itemKey) {
        return new ReminderViewModel(component, itemKey);
    }

    /**
     * Both handlers run on the main thread; each wraps its event in an action and hands it to
     * Session.dispatchCallback rather than changing the view model inline.
     */
    public class ReminderEventSubscriber {
        final ReminderDialogFragment fragment = ReminderDialogFragment.this;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final ReminderDatePickedEvent event) {
            // Picker results that arrive while the activity is finishing are dropped, so no update
            // is dispatched for a sheet that is going away.
            if (getActivity().isFinishing()) {
                return;
            }
            session.get();
            Session.dispatchCallback(new ReminderDatePickedAction(this, event));
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(final ReminderTimePickedEvent event) {
            if (getActivity().isFinishing()) {
                return;
            }
            session.get();
            Session.dispatchCallback(new ReminderTimePickedAction(this, event));
        }
    }

    final void onReminderSaved(ReminderViewModel viewModel) {
        // Example: isUpdate true gives status "update" and false gives "create"; the value goes in
        // a one-entry map sent with the reminder_set tap.
        final boolean wasUpdate = viewModel.isUpdate.get();
        final String editType = wasUpdate ? "update" : "create";
        final String sec = "none";
        final Map<String, Object> analyticsMap = new HashMap<>(1);
        analyticsMap.put("status", editType);
        analytics.get();
        AnalyticsTracker.trackTap("reminder_set", sec, analyticsMap);
        // The last argument is true for a save and false for a delete; both events carry the view
        // model's current timestamp.
        eventBusProvider.get().post(new ReminderSelectedEvent(viewModel.itemKey, viewModel.timestampValue.get(), true));
        dismiss();
    }

    final void onReminderDeleted(ReminderViewModel viewModel) {
        analytics.get();
        AnalyticsTracker.trackTap("reminder_delete", "none", null);
        eventBusProvider.get().post(new ReminderSelectedEvent(viewModel.itemKey, viewModel.timestampValue.get(), false));
        dismiss();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        subscriptionProvider.get().register(subscriber);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // subscriptionProvider is only set once setComponent has run, so a fragment destroyed
        // before injection skips the unregister.
        if (subscriptionProvider != null) {
            subscriptionProvider.get().unregister(subscriber);
        }
    }

    @Override
    public final String getScreenName() {
        return "none";
    }

    /**
     * Reactive state for the sheet: it derives the item's reminder calendar, holds the user's own
     * choice, and exposes the resulting timestamp along with date, time, summary text and repeat
     * visibility for data binding.
     */
    public final static class ReminderViewModel extends ReactiveBuilder<ReminderViewModel> {

        public final Key itemKey;

        /**
         * applyCalendar publishes reminderTime as the selected calendar by passing this same
         * instance, not a copy.
         */
        final Calendar reminderTime;
        final Calendar currentTime;
        final Calendar pickerTime;
        public final android.databinding.ObservableInt repeatBinding;

        public final android.databinding.ObservableField<String> dateText;
        public final android.databinding.ObservableField<String> timeText;
        public final android.databinding.ObservableField<String> summaryText;
        public final int tintColor;
        Lazy<ToastUtils> toastUtils;
        private final MutableVariable<Calendar> selectedCalendar;
        private final Variable<Calendar> pickedCalendar;
        private final MutableVariable<Boolean> hasCustomTime;
        final MutableVariable<Long> timestamp;
        final Variable<Long> timestampValue;
        public final Variable<Boolean> isUpdate;

        public ReminderViewModel(ActivityComponent component, Key itemKey) {
            component.inject(this);
            final IrisActivity presswork = component.getActivity();
            final Item item = Item.get(itemKey);
            this.itemKey = itemKey;
            reminderTime = GregorianCalendar.getInstance();
            currentTime = GregorianCalendar.getInstance();
            pickerTime = GregorianCalendar.getInstance();
            // hasCustomTime starts false, so the first timestamp comes from the item-derived
            // pickedCalendar.
            hasCustomTime = super.add(new MutableVariable<>(state, false), false);
            final Variable<Boolean> remindedByMe = newVariable(new RemindedByMeFunc(item));
            isUpdate = addVariable(remindedByMe);
            pickedCalendar = newVariable(new ReminderCalendarFunc(this, item, remindedByMe));
            // These fields must be assigned before timestamp, because computeTimestamp reads
            // hasCustomTime, selectedCalendar and pickedCalendar and would meet null fields
            // otherwise.
            selectedCalendar = super.add(new MutableVariable<>(state, reminderTime), false);
            timestamp = super.add(new MutableVariable<>(state, computeTimestamp()), false);
            timestampValue = addVariable(timestamp);
            dateText = bindValue(new ReminderDateTextFunc(this, presswork));
            timeText = bindValue(new ReminderTimeTextFunc(this, presswork));
            repeatBinding = bindInt(new ReminderVisibilityFunc(this, remindedByMe));
            summaryText = bindValue(new ReminderButtonTextFunc(presswork, remindedByMe));
            toastUtils.get();
            tintColor = ToastUtils.getColorFromAttr(presswork, R.attr.mischief_style_tint_icon_color_2);
        }

        // a calendar chosen by the user takes precedence over the item's reminder time
        private Long computeTimestamp() {
            return hasCustomTime.get() ? selectedCalendar.get().getTimeInMillis() : pickedCalendar.get().getTimeInMillis();
        }

        /**
         * The flag is set before the recompute so that computeTimestamp takes the
         * selected-calendar branch; without the last step, timestamp would keep its old value.
         */
        final void applyCalendar() {
            selectedCalendar.setValue(reminderTime);
            hasCustomTime.setValue(true);
            timestamp.setValue(computeTimestamp());
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.mischief_fragment_reminder;
    }
}
