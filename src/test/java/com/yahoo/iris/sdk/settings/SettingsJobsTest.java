package com.yahoo.iris.sdk.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.settings.notifications.ManageNotificationsActivity;
import com.yahoo.iris.sdk.utils.account.AccountCredentials;
import com.yahoo.iris.sdk.utils.injection.GlobalPreferences;
import com.yahoo.mobile.client.android.im.HostBroadcastReceiver;
import com.yahoo.mobile.client.android.im.HostStatFs;
import com.yahoo.mobile.client.android.mischief.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Issue 22's settings jobs, run signed in (as OnboardingJobsTest's inviteLinkWhenSignedInGoesToJoin
 * does): the settings screen opens with its rows, and its dark-theme row flips the stored setting
 * and the theme. Each case names its own instrumented package for a fresh sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class SettingsJobsTest {

    private static void signIn() throws Exception {
        ShadowLooper.idleMainLooper();
        AccountCredentials.Builder b = new AccountCredentials.Builder();
        b.yid = "alice";
        b.token = "Y=v=1&n=alice";
        b.cookies = "alice@example.com";
        IrisSdk.getInstance().accountEventsProvider.get().updateUser(b.build(), false);
        for (long end = System.currentTimeMillis() + 10000; !Session.getInstance().isOpen() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static SettingsFragment fragmentOf(SettingsActivity activity) {
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    @Test
    @Config(instrumentedPackages = "jobs.settings.open")
    public void settingsScreenShowsItsRows() throws Exception {
        signIn();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        SettingsFragment fragment = fragmentOf(activity);
        assertEquals(View.VISIBLE, fragment.binding.ratingLabel.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.termsAndPrivacy.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.emailLabel.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.editNameLabel.getVisibility());
        assertEquals("1.7.0", fragment.binding.buildVersion.getText().toString());
        assertTrue(fragment.binding.footerLabel.hasOnClickListeners());
    }

    @Test
    @Config(instrumentedPackages = "jobs.settings.darktheme")
    public void darkThemeRowFlipsStoredSettingAndTheme() throws Exception {
        signIn();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        ShadowLooper.idleMainLooper();
        SettingsActivity activity = controller.get();
        GlobalPreferences prefs = activity.themeSetting.get();
        assertFalse(prefs.isDarkThemeEnabled());
        int lightTheme = activity.getThemeResId();

        fragmentOf(activity).binding.footerLabel.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(prefs.isDarkThemeEnabled());
        SettingsActivity recreated = controller.get();
        assertNotSame(activity, recreated);
        assertEquals(activity.getTheme(true), recreated.getThemeResId());
        assertTrue(lightTheme != recreated.getThemeResId());
    }

    /** Waits for the notification list's query to fill the list, then gives its push settings row. */
    private static View pushRow(ManageNotificationsActivity activity) throws Exception {
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder).getView();
        for (long end = System.currentTimeMillis() + 10000; list.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        return holder.itemView;
    }

    @Test
    @Config(instrumentedPackages = "jobs.settings.push")
    public void notificationsRowStoresVibrateAndSoundAndReadsThemBack() throws Exception {
        signIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        fragmentOf(settings).binding.ratingLabel.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ManageNotificationsActivity.class.getName(), next.getComponent().getClassName());

        ManageNotificationsActivity first = Robolectric.buildActivity(ManageNotificationsActivity.class, next).setup().get();
        View row = pushRow(first);
        SwitchCompat vibrate = row.findViewById(R.id.sw_notifications_vibrate);
        SwitchCompat sound = row.findViewById(R.id.sw_notifications_sound);
        // Both are on until the user changes them.
        assertTrue(vibrate.isChecked());
        assertTrue(sound.isChecked());
        vibrate.performClick();
        sound.performClick();
        assertFalse(vibrate.isChecked());

        ManageNotificationsActivity second = Robolectric.buildActivity(ManageNotificationsActivity.class, next).setup().get();
        View again = pushRow(second);
        assertFalse(((SwitchCompat) again.findViewById(R.id.sw_notifications_vibrate)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.sw_notifications_sound)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.sw_notifications_lights)).isChecked());
    }
}
