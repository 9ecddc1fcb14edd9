/*
 * Shows a platform time picker seeded from a timestamp. When the user confirms, it posts a
 * ReminderTimePickedEvent with the chosen hour and minute on the injected event bus. show stores
 * the timestamp in the fragment arguments, and onCreateDialog injects dependencies from the host
 * activity before reading the hour and minute back out. The host must be an IrisActivity, because
 * onCreateDialog casts it.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.reminders.events.ReminderTimePickedEvent;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.Lazy;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class ReminderTimePickerDialog extends AppCompatDialogFragment implements TimePickerDialog.OnTimeSetListener {
          /**
           * Filled by the activity component's inject call in onCreateDialog, and must be set
           * before onTimeSet runs.
           */
          Lazy<EventBus2> busProvider;

          public static ReminderTimePickerDialog show(android.support.v4.app.FragmentManager fragmentManager, long timeInMillis) {
                    ReminderTimePickerDialog dialog = new ReminderTimePickerDialog();
                    Bundle arguments = new Bundle();
                    // Keeping the timestamp in the arguments Bundle lets it survive the framework
                    // recreating the fragment.
                    arguments.putLong("timeInMillis", timeInMillis);
                    dialog.setArguments(arguments);
                    dialog.show(fragmentManager, "ReminderTimePickerDialog");
                    return dialog;
          }

          @Override
          public Dialog onCreateDialog(Bundle savedInstanceState) {
                    IrisActivity activity = (IrisActivity) ReminderTimePickerDialog.this.getActivity();
                    // Injection happens before the picker is built, so busProvider is ready by the
                    // time the user can confirm a time.
                    activity.getActivityComponent().inject(this);

                    Calendar calendar = GregorianCalendar.getInstance();
                    calendar.setTimeInMillis(getArguments().getLong("timeInMillis"));

                    int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    // The 24-hour mode follows the device's clock setting for this activity.
                    return new TimePickerDialog(activity, this, hourOfDay, minute, DateFormat.is24HourFormat(activity));
          }

          @Override
          public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // Only hour and minute are sent; the picked date comes from elsewhere.
                    busProvider.get().post(new ReminderTimePickedEvent(hourOfDay, minute));
          }
}
