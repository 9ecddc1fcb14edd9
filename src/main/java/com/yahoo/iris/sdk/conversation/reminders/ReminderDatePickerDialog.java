/*
 * Date picker dialog for reminders. newInstance stores the starting timestamp in the fragment
 * arguments and shows the dialog under a fixed tag. onCreateDialog opens a platform
 * DatePickerDialog whose range runs from now to one year after that timestamp. The chosen date is
 * posted on EventBus2 as a ReminderDatePickedEvent.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.widget.DatePicker;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.reminders.events.ReminderDatePickedEvent;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.Lazy;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class ReminderDatePickerDialog extends AppCompatDialogFragment implements DatePickerDialog.OnDateSetListener {

    Lazy<EventBus2> eventBusProvider;

    public static ReminderDatePickerDialog newInstance(FragmentManager manager, long timestamp) {
        final ReminderDatePickerDialog pickerDialog = new ReminderDatePickerDialog();
        final Bundle bundle = new Bundle();
        // Fragment arguments are restored when the dialog is recreated, so onCreateDialog can
        // always read the timestamp back from them.
        bundle.putLong("timeInMillis", timestamp);
        pickerDialog.setArguments(bundle);
        pickerDialog.show(manager, "ReminderDatePickerDialog");
        return pickerDialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final IrisActivity presswork = (IrisActivity) getActivity();
        // Injection happens here, so eventBusProvider stays null until the dialog has been
        // created.
        presswork.getActivityComponent().inject(this);
        final Calendar cal = GregorianCalendar.getInstance();
        cal.setTimeInMillis(getArguments().getLong("timeInMillis"));
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; the month is zero-based,
        // which is what DatePickerDialog expects.
        final int year = cal.get(1);
        final int month = cal.get(2);
        final int day = cal.get(5);
        final DatePickerDialog dialog = new DatePickerDialog(
                presswork, this, year, month, day);
        final DatePicker datePicker = dialog.getDatePicker();
        // Days before the present are disabled, even when the starting timestamp lies in the past.
        datePicker.setMinDate(System.currentTimeMillis());
        // allow picking dates up to one year ahead
        cal.add(1, 1);
        datePicker.setMaxDate(cal.getTimeInMillis());
        return dialog;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear arrives zero-based and is posted unchanged.
        eventBusProvider.get().post(new ReminderDatePickedEvent(year, monthOfYear, dayOfMonth));
    }
}
