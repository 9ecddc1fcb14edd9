/*
 * Tests the reminder flows using ReactionJobsTest's sign-in, shared keys (keys[2] is the message)
 * and view helpers. The first test sets a reminder from the picker's reminder action through the
 * sheet's time picker. It checks the stored time and the upcoming list, then waits on the real
 * clock until the reminder fires. The second test delivers six other users' reminders straight
 * into ChatStore. It checks that message details shows only part of them and that the footer's
 * last view opens the full upcoming list.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import static com.yahoo.iris.sdk.JobsTestSupport.clickableParent;
import static com.yahoo.iris.sdk.JobsTestSupport.layout;
import static com.yahoo.iris.sdk.JobsTestSupport.shownLabels;
import static com.yahoo.iris.sdk.JobsTestSupport.tap;
import static com.yahoo.iris.sdk.JobsTestSupport.inEngine;
import static com.yahoo.iris.sdk.JobsTestSupport.until;
import static com.yahoo.iris.sdk.conversation.reactions.ReactionJobsTest.drain;
import static com.yahoo.iris.sdk.conversation.reactions.ReactionJobsTest.holders;
import static com.yahoo.iris.sdk.conversation.reactions.ReactionJobsTest.keys;
import static com.yahoo.iris.sdk.conversation.reactions.ReactionJobsTest.lists;
import static com.yahoo.iris.sdk.conversation.reactions.ReactionJobsTest.openChannel;
import static com.yahoo.iris.sdk.conversation.reactions.ReactionJobsTest.openPicker;
import static com.yahoo.iris.sdk.conversation.reactions.ReactionJobsTest.signInWithMessage;
import static com.yahoo.iris.sdk.conversation.reactions.ReactionJobsTest.withId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsActivity;
import com.yahoo.iris.sdk.conversation.reactions.message_details.ReminderFooterViewHolder;
import com.yahoo.iris.sdk.conversation.reactions.message_details.UpcomingRemindersActivity;
import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionsPickerFragment;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.mobile.client.android.im.HostBroadcastReceiver;
import com.yahoo.mobile.client.android.im.HostStatFs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.chatcore.ChatStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The reminder job on the chat-core stand-in: from the picker's reminder action, a time is
 * picked in the reminder sheet and saved; the message's upcoming reminders list it, and at its time
 * the reminder fires as a "Reminder from ..." card in the conversation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class ReminderJobsTest {

    // Depth-first, returning the first Button that has a click listener. Buttons without a
    // listener are passed over.
    static Button button(View v) {
        if (v instanceof Button && v.hasOnClickListeners()) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button found = button(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Collects clickable TextViews that are not Buttons, in view-tree order. The test relies on
    // that order to pick the sheet's lines by index.
    static void clickableTexts(View v, List<View> out) {
        if (v instanceof android.widget.TextView && !(v instanceof Button) && v.hasOnClickListeners()) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickableTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    @Config(instrumentedPackages = "jobs.reminders.fire")
    public void reminderSetFromPickerIsUpcomingThenFires() throws Exception {
        HomeActivity home = openChannel(false);
        ReactionsPickerFragment picker = openPicker(home);
        // The reminder action is found by its resource name, and the tap goes to its clickable
        // parent.
        tap(clickableParent(withId(picker.getDialog().getWindow().getDecorView(), "tv_reminder")));
        drain();
        // The sheet fragment is found by its tag only after drain, which lets the tap's posted
        // work create it.
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ReminderDialogFragment");
        assertNotNull(sheet);
        layout(sheet.getDialog().getWindow().getDecorView());
        drain();

        // Pick the next whole minute in the time picker (the sheet takes no time before now).
        Calendar at = Calendar.getInstance();
        // Past second 50, the test sleeps into the next minute. At 55 s it sleeps 6 s, landing at
        // 1 s, so the picked minute stays close to a minute ahead while the rest of the steps run.
        if (at.get(Calendar.SECOND) > 50) {
            Thread.sleep((61 - at.get(Calendar.SECOND)) * 1000L);
            at = Calendar.getInstance();
        }
        // For example, 10:42:17.300 becomes 10:43:00.000.
        at.add(Calendar.MINUTE, 1);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // The sheet's second line (date, then time) opens the time picker.
        List<View> lines = new java.util.ArrayList<>();
        clickableTexts(sheet.getDialog().getWindow().getDecorView(), lines);
        // Index 1 is the time line; index 0 is the date line.
        tap(lines.get(1));
        drain();
        DialogFragment timePicker = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ReminderTimePickerDialog");
        assertNotNull(timePicker);
        TimePickerDialog clock = (TimePickerDialog) timePicker.getDialog();
        // Sets only hour and minute; the date line is left as the sheet set it.
        clock.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        tap(clock.getButton(DialogInterface.BUTTON_POSITIVE));
        drain();
        layout(sheet.getDialog().getWindow().getDecorView());
        // The first clickable Button in the sheet is the one that saves the reminder.
        tap(button(sheet.getDialog().getWindow().getDecorView()));
        drain();
        // The sheet zeroes the seconds of the picked time (not the milliseconds).
        assertEquals(at.getTimeInMillis() / 1000, Item.get(keys[2]).getMyReminder().getRemindTime() / 1000);

        // The message's upcoming reminders, as message details' reminder footer opens them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpcomingRemindersActivity.class);
        intent.putExtra("itemKey", keys[2]);
        // Started directly with the message key under "itemKey".
        UpcomingRemindersActivity upcoming = Robolectric.buildActivity(UpcomingRemindersActivity.class, intent).setup().get();
        drain();
        // Drain and layout run twice so rows bound after the first pass are also laid out before
        // the labels are read.
        layout(upcoming.getWindow().getDecorView());
        drain();
        layout(upcoming.getWindow().getDecorView());
        List<String> shown = shownLabels(upcoming.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Alice Archer"));

        // At its time the reminder fires: it leaves the upcoming list and a card appears in the channel.
        while (System.currentTimeMillis() < at.getTimeInMillis() + 1000) {
            Thread.sleep(500);
        }
        // the chat core's reminder clock fires on a thread of its own, which may run late
        until("the fired reminder leaves the upcoming list", () -> {
            layout(upcoming.getWindow().getDecorView());
            return !shownLabels(upcoming.getWindow().getDecorView()).contains("Alice Archer");
        });
        until("the reminder's card shows in the channel", () -> {
            layout(home.getWindow().getDecorView());
            List<String> shownNow = shownLabels(home.getWindow().getDecorView());
            // Either sender label is accepted.
            return shownNow.contains("Reminder from You") || shownNow.contains("Reminder from Alice");
        });
        List<String> channel = shownLabels(home.getWindow().getDecorView());
        assertTrue(channel.toString(), channel.contains("Reminder from You") || channel.contains("Reminder from Alice"));
    }

    /** Six others set reminders on the message: its details list five, and "more" opens all of them. */
    @Test
    @Config(instrumentedPackages = "jobs.reminders.details")
    public void messageDetailsListRemindersAndMoreOpensUpcoming() throws Exception {
        signInWithMessage(false);
        String[] names = {"Bob Stone", "Carol King", "Dan Hill", "Eve Moss", "Fay Lane", "Gus Ward"};
        // One hour ahead, so none fire during the test. Each is one minute later than the last, so
        // Gus Ward, at +65 minutes, is the latest and the one the details must leave out.
        long at = System.currentTimeMillis() + 3600000L;
        inEngine(actions -> {
            for (int i = 0; i < names.length; i++) {
                // Sender ids run from user0 to user5, matching the order of names.
                ChatStore.get().deliverReminder(keys[2], "user" + i, names[i], at + i * 60000L);
            }
        });
        drain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class);
        intent.putExtra("itemKey", keys[2]);
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
        drain();
        layout(details.getWindow().getDecorView());
        drain();
        layout(details.getWindow().getDecorView());
        List<String> shown = shownLabels(details.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Bob Stone") && shown.contains("Fay Lane") && !shown.contains("Gus Ward"));

        // Takes the first RecyclerView in the window and its first reminder footer row. The
        // footer's last child is the one tapped as "more".
        ViewGroup footer = (ViewGroup) holders(lists(details.getWindow().getDecorView(), new ArrayList<>()).get(0), ReminderFooterViewHolder.class).get(0);
        tap(footer.getChildAt(footer.getChildCount() - 1));
        drain();
        // Consumes the intent that the footer tap started, then builds the upcoming screen from
        // it.
        Intent next = org.robolectric.Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(UpcomingRemindersActivity.class.getName(), next.getComponent().getClassName());
        UpcomingRemindersActivity upcoming = Robolectric.buildActivity(UpcomingRemindersActivity.class, next).setup().get();
        // The upcoming screen must carry the title "Reminders".
        assertEquals("Reminders", upcoming.getTitle().toString());
        drain();
        layout(upcoming.getWindow().getDecorView());
        drain();
        layout(upcoming.getWindow().getDecorView());
        shown = shownLabels(upcoming.getWindow().getDecorView());
        // The full list includes both the earliest and the latest reminder.
        assertTrue(shown.toString(), shown.contains("Bob Stone") && shown.contains("Gus Ward"));
    }
}
