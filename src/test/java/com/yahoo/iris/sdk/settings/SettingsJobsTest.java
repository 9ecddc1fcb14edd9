/*
 * Drives the settings screens end to end under Robolectric, each case in its own sandbox, signing
 * in and then building activities from the intents the previous screen started. The flows covered
 * are the screen's rows, the dark-theme row, notification switches read back by a second screen,
 * blocking and unblocking a contact, the about sheet and credits, renaming, the profile photo
 * through the picker and cropper, and adding and removing channel members. Data the screens should
 * show is first made on the chat core's thread with `inEngine`, and then polled for in the views
 * with `until`, because loading is asynchronous. `shown` gathers the visible texts of a laid-out
 * view tree, and the cases assert on those texts.
 */
package com.yahoo.iris.sdk.settings;

import static com.yahoo.iris.sdk.JobsTestSupport.clickableParent;
import static com.yahoo.iris.sdk.JobsTestSupport.find;
import static com.yahoo.iris.sdk.JobsTestSupport.inEngine;
import static com.yahoo.iris.sdk.JobsTestSupport.inSideBar;
import static com.yahoo.iris.sdk.JobsTestSupport.layout;
import static com.yahoo.iris.sdk.JobsTestSupport.makeTeam;
import static com.yahoo.iris.sdk.JobsTestSupport.shownIn;
import static com.yahoo.iris.sdk.JobsTestSupport.signInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.startSignInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.tap;
import static com.yahoo.iris.sdk.JobsTestSupport.textsOfVisible;
import static com.yahoo.iris.sdk.JobsTestSupport.until;
import static com.yahoo.iris.sdk.JobsTestSupport.withText;
import static com.yahoo.iris.sdk.JobsTestSupport.wordlessTaps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Media;
import com.yahoo.iris.sdk.conversation.addMessage.events.MediaSelectedInPickerEvent;
import com.yahoo.iris.sdk.new_group.MediaPickerActivity;
import com.yahoo.iris.sdk.photo_cropper.PhotoCropperActivity;
import com.yahoo.iris.sdk.home.teamlist.settings.ManageGroupMembersActivity;
import com.yahoo.iris.sdk.injection.ActivityComponentManager;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.settings.notifications.ManageNotificationsActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings jobs, run signed in (as OnboardingJobsTest's inviteLinkWhenSignedInGoesToJoin
 * does): the settings screen opens with its rows, and its dark-theme row flips the stored setting
 * and the theme. Each case names its own instrumented package for a fresh sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class SettingsJobsTest {

    // Casts whatever sits in the holder, so any other fragment type there throws a
    // ClassCastException.
    private static SettingsFragment fragmentOf(SettingsActivity activity) {
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    @Test
    @Config(instrumentedPackages = "jobs.settings.open")
    public void settingsScreenShowsItsRows() throws Exception {
        // Only starts the sign-in; later checks that depend on the user's data either idle the
        // looper or poll for it.
        startSignInAsAlice();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs posted work so the fragment and its binding are in place before they are read.
        ShadowLooper.idleMainLooper();
        SettingsFragment fragment = fragmentOf(activity);
        // The binding's field names do not match what the rows do: as the other cases show,
        // `ratingLabel` opens notifications, `nameLabel` opens blocked people, `footerLabel` flips
        // the dark theme and `termsAndPrivacy` opens the about sheet.
        assertEquals(View.VISIBLE, fragment.binding.ratingLabel.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.termsAndPrivacy.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.emailLabel.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.editNameLabel.getVisibility());
        assertEquals("1.7.0", fragment.binding.buildVersion.getText().toString());
        // The footer row only needs a click listener for this check; what the tap does is tested
        // in the dark-theme case.
        assertTrue(fragment.binding.footerLabel.hasOnClickListeners());
        // The profile row shows the name the sign-in gave alice, under the screen's own title.
        List<String> texts = shown(activity.getWindow().getDecorView());
        // Trimmed, because the label may carry surrounding whitespace around the name.
        assertEquals("alice", fragment.binding.summaryLabel.getText().toString().trim());
        assertEquals(activity.getString(R.string.mischief_profile_view_settings), texts.get(0));
        // each row that takes a tap says what it opens
        assertEquals("[]", wordlessTaps(activity.getWindow().getDecorView()).toString());
    }

    @Test
    @Config(instrumentedPackages = "jobs.settings.darktheme")
    public void darkThemeRowFlipsStoredSettingAndTheme() throws Exception {
        startSignInAsAlice();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        ShadowLooper.idleMainLooper();
        SettingsActivity activity = controller.get();
        // The same preferences object is kept and read again after the tap.
        GlobalPreferences prefs = activity.themeSetting.get();
        // The case assumes a fresh sandbox, in which dark theme starts off.
        assertFalse(prefs.isDarkThemeEnabled());
        // The light theme's resource id is saved for comparison after the recreate.
        int lightTheme = activity.getThemeResId();

        // This row flips the theme, despite the binding's name.
        tap(fragmentOf(activity).binding.footerLabel);

        // The stored setting changes at once, during the tap.
        assertTrue(prefs.isDarkThemeEnabled());
        SettingsActivity recreated = controller.get();
        // Different instances show that the tap recreated the activity, so the controller now
        // holds the new one.
        assertNotSame(activity, recreated);
        // The recreated screen uses the theme that `getTheme(true)` gives, which must differ from
        // the light theme saved earlier.
        assertEquals(activity.getTheme(true), recreated.getThemeResId());
        assertTrue(lightTheme != recreated.getThemeResId());
    }

    /** Waits for the notification list's query to fill the list, then gives its push settings row. */
    private static View pushRow(ManageNotificationsActivity activity) throws Exception {
        // The notifications fragment's root view is itself the RecyclerView.
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder).getView();
        until("the notification list fills", () -> list.getChildCount() > 0);
        // Position 0 holds the push settings row, whose switches the case toggles.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        return holder.itemView;
    }

    @Test
    @Config(instrumentedPackages = "jobs.settings.push")
    public void notificationsRowStoresVibrateAndSoundAndReadsThemBack() throws Exception {
        startSignInAsAlice();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Despite its name, this row opens the notification settings.
        tap(fragmentOf(settings).binding.ratingLabel);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ManageNotificationsActivity.class.getName(), next.getComponent().getClassName());

        // The first screen's switches are toggled here; a second screen built from the same intent
        // must then read the changes back.
        ManageNotificationsActivity first = Robolectric.buildActivity(ManageNotificationsActivity.class, next).setup().get();
        View row = pushRow(first);
        SwitchCompat vibrate = row.findViewById(R.id.sw_notifications_vibrate);
        SwitchCompat sound = row.findViewById(R.id.sw_notifications_sound);
        // Both are on until the user changes them.
        assertTrue(vibrate.isChecked());
        assertTrue(sound.isChecked());
        tap(vibrate);
        tap(sound);
        // Only vibrate is checked at this point; sound is checked on the second screen.
        assertFalse(vibrate.isChecked());

        // A new activity loads its state afresh, so matching switches show the values were stored
        // and not merely held by the first screen's views.
        ManageNotificationsActivity second = Robolectric.buildActivity(ManageNotificationsActivity.class, next).setup().get();
        View again = pushRow(second);
        assertFalse(((SwitchCompat) again.findViewById(R.id.sw_notifications_vibrate)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.sw_notifications_sound)).isChecked());
        // The lights switch was never tapped, so it must still be on.
        assertTrue(((SwitchCompat) again.findViewById(R.id.sw_notifications_lights)).isChecked());
    }

    private static List<String> shown(View root) {
        // Layout first, so visibility and sizes are settled before the texts are collected.
        layout(root);
        List<String> out = new ArrayList<>();
        textsOfVisible(root, out);
        return out;
    }

    // Searches depth first, in pre-order, and returns the root itself when it is a RecyclerView.
    // Returns the first match found, or null when the tree holds none.
    private static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @Config(instrumentedPackages = "jobs.settings.blocked")
    public void blockFromProfileThenUnblockFromBlockedPeople() throws Exception {
        startSignInAsAlice();
        // The group key is passed out of the engine lambda through a one-element array.
        Key[] group = new Key[1];
        inEngine(actions -> {
            Key team = makeTeam(actions, "Rockets");
            group[0] = actions.getDraftGroup().getKey();
            actions.setGroupName(group[0], "crew");
            actions.setGroupTeam(group[0], team);
            // A public channel, unlike the private ones used by the member cases below.
            actions.setGroupIsPrivate(group[0], false);
            // The contact is added as a channel member, so it appears on the members screen.
            actions.addGroupMember(group[0], new Contact("yid", "bob", "Bob Stone"));
            actions.sendDraft(group[0]);
        });

        Intent members = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ManageGroupMembersActivity.class);
        members.putExtra("groupKey", group[0]);
        members.putExtra("groupName", "crew");
        ManageGroupMembersActivity membersScreen = Robolectric.buildActivity(ManageGroupMembersActivity.class, members).setup().get();
        // Bob's row opens his actions, whose "View profile" opens the profile.
        until("the members screen lists Bob Stone", () -> shown(membersScreen.getWindow().getDecorView()).contains("Bob Stone"));
        // The text view itself may not take the tap, so the tap goes to its nearest clickable
        // ancestor.
        tap(clickableParent(withText(membersScreen.getWindow().getDecorView(), "Bob Stone")));
        // Finds the shown view with that text inside the fragment or dialog with that tag, so the
        // tap hits the actions sheet rather than the screen behind it.
        tap(shownIn(membersScreen, "ManageMembersActionsFragment", "View profile"));
        // The profile dialog and its contents load asynchronously, so the test waits until the
        // dialog is attached and shows the contact's name.
        until("Bob's profile shows", () -> membersScreen.getSupportFragmentManager().findFragmentByTag("ProfileDialog") != null
                && shown(((DialogFragment) membersScreen.getSupportFragmentManager().findFragmentByTag("ProfileDialog")).getDialog().getWindow().getDecorView()).contains("Bob Stone"));
        DialogFragment profile = (DialogFragment) membersScreen.getSupportFragmentManager().findFragmentByTag("ProfileDialog");
        View profileView = profile.getDialog().getWindow().getDecorView();
        assertTrue(shown(profileView).contains("Bob Stone"));
        tap(withText(profileView, "Block"));
        // The confirmation dialog has its own Block button, distinct from the profile's Block
        // button tapped above.
        View block = shownIn(membersScreen, "ThemedDialog", "Block");
        assertTrue(shown(block.getRootView()).toString().contains("Block Bob Stone?"));
        // Confirming is what blocks the contact; the first Block tap only opened this dialog.
        tap(block);

        // Settings' blocked people row lists Bob, and his unblock button takes him off.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Despite its name, this row opens the blocked people screen.
        tap(fragmentOf(settings).binding.nameLabel);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(BlockedPeopleActivity.class.getName(), next.getComponent().getClassName());
        BlockedPeopleActivity blocked = Robolectric.buildActivity(BlockedPeopleActivity.class, next).setup().get();
        // The first fragment is taken to be the list; the cast throws if it is not.
        BlockedPeopleFragment list = (BlockedPeopleFragment) blocked.getSupportFragmentManager().getFragments().get(0);
        until("blocked people lists Bob Stone", () -> shown(list.binding.blockedPeopleList).contains("Bob Stone"));
        List<String> rows = shown(list.binding.blockedPeopleList);
        // The list shows exactly the contact's name and its Unblock button, in that order.
        assertEquals("[Bob Stone, Unblock]", rows.toString());
        assertEquals(View.GONE, list.binding.emptyText.getVisibility());

        tap(withText(list.binding.blockedPeopleList, "Unblock"));
        // The unblock result comes back asynchronously; both the hidden list and the confirmation
        // text must appear before the checks below.
        until("Bob Stone is unblocked", () -> list.binding.blockedPeopleList.getVisibility() == View.GONE
                && shown(blocked.getWindow().getDecorView()).contains("Bob Stone is unblocked"));
        assertEquals(View.GONE, list.binding.blockedPeopleList.getVisibility());
        assertEquals(View.VISIBLE, list.binding.emptyText.getVisibility());
        assertTrue(shown(blocked.getWindow().getDecorView()).contains("Bob Stone is unblocked"));
        // Both calls ran through: the runner logged no exception from either.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("ActionRunnerWithCallback").toString(),
                org.robolectric.shadows.ShadowLog.getLogsForTag("ActionRunnerWithCallback").isEmpty());
    }

    @Test
    @Config(instrumentedPackages = "jobs.settings.credits")
    public void aboutSheetOpensCreditsWhoseLinksOpen() throws Exception {
        startSignInAsAlice();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Despite its name, this row opens the about sheet.
        tap(fragmentOf(settings).binding.termsAndPrivacy);
        View creditsRow = shownIn(settings, "termsAndPrivacyActionsDialog", "Credits");
        // The sheet offers exactly these three options, in this order.
        assertEquals("[Terms of service, Privacy policy, Credits]", shown(creditsRow.getRootView()).toString());
        tap(creditsRow);
        // The credits screen is started asynchronously after the tap, so this polls for it.
        until("credits are started", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(CreditsActivity.class.getName(), next.getComponent().getClassName());

        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class, next).setup().get();
        View root = credits.getWindow().getDecorView();
        // The credits load after the screen is set up, so the test polls for the source line
        // before reading the rows.
        until("credits list OkHttp's source", () -> shown(root).contains("Source: https://github.com/square/okhttp"));
        List<String> rows = shown(root);
        assertTrue(rows.toString(), rows.contains("OkHttp"));
        assertTrue(rows.toString(), rows.contains("Copyright Square, Inc."));
        assertTrue(rows.toString(), rows.contains("Dagger"));
        tap(withText(root, "Source: https://github.com/square/okhttp"));
        // Read without polling: tapping a source line starts the view intent synchronously.
        Intent opened = shadowOf(credits).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The intent's data is the link's URL alone, without the `Source:` prefix shown on the
        // row.
        assertEquals("https://github.com/square/okhttp", opened.getDataString());
    }

    /**
     * Settings' name row opens the name dialog; the names typed there and saved with Save show as
     * the user's name on the settings screen.
     */
    @Test
    @Config(instrumentedPackages = "jobs.settings.rename")
    public void nameRowRenamesTheUserThroughTheNameDialog() throws Exception {
        startSignInAsAlice();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment fragment = fragmentOf(settings);
        // The name loads after setup, so the test waits for it before opening the dialog.
        until("the settings show alice", () -> "alice".equals(fragment.binding.summaryLabel.getText().toString().trim()));
        tap(fragment.binding.editNameField);
        View save = shownIn(settings, "editDialog", "Save");
        EditUserNameDialog dialog = (EditUserNameDialog) settings.getSupportFragmentManager().findFragmentByTag("editDialog");
        // The dialog fills its first field with the current name asynchronously; `contentEquals`
        // compares the field's text directly.
        until("the name dialog shows alice", () -> "alice".contentEquals(dialog.binding.firstEdit.getText()));
        dialog.binding.firstEdit.setText("Alice");
        dialog.binding.secondEdit.setText("Archer");
        // Save becomes enabled only after the name changes.
        until("Save is enabled", save::isEnabled);
        tap(save);
        // The label shows the two fields joined by a single space.
        until("the settings show Alice Archer", () -> "Alice Archer".contentEquals(fragment.binding.summaryLabel.getText()));
    }

    /**
     * The settings header's photo goes through the media picker and the photo cropper: a picked
     * 400x300 photo comes back from the cropper as a square and is stored as the user's picture.
     * (Glide closes a ParcelFileDescriptor, which on Java 17 needs --add-opens java.base/java.io.)
     */
    @Test
    @Config(instrumentedPackages = "jobs.settings.photo")
    public void newPhotoGoesThroughPickerAndCropper() throws Exception {
        startSignInAsAlice();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Tapping the header starts the picker for a result.
        tap(fragmentOf(settings).binding.headerView);
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(MediaPickerActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The picture is a 400 by 300 PNG in the cache directory, which the picker reads through
        // the file Uri posted below.
        File photo = new File(settings.getCacheDir(), "beach.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, pick.intent).setup().get();
        // What tapping a gallery photo in the picker posts on its screen's bus.
        ActivityComponentManager.getActivityComponent(picker).getEventBus().post(new MediaSelectedInPickerEvent(Uri.fromFile(photo),
                "photo", "image/png", "beach", 400, 300, 0, 0, MediaPickerActivity.MediaSourceType.values()[0]));
        // For this caller the picker starts the cropper itself, so the intent is read from the
        // picker, not from settings.
        until("the cropper is started", () -> shadowOf(picker).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(PhotoCropperActivity.class.getName(), crop.intent.getComponent().getClassName());

        PhotoCropperActivity cropper = Robolectric.buildActivity(PhotoCropperActivity.class, crop.intent).setup().get();
        // "Done" on the toolbar is enabled once the photo shows.
        until("Done is enabled", () -> withText(cropper.getWindow().getDecorView(), "Done").isEnabled());
        tap(withText(cropper.getWindow().getDecorView(), "Done"));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // Results are passed back in order: the cropper's to the picker, then the picker's to
        // settings, as each screen finishes.
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The picker finishes as soon as it receives the cropper's result.
        assertTrue(picker.isFinishing());
        shadowOf(settings).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The stored picture is the cropped square.
        AtomicBoolean stored = new AtomicBoolean();
        // Each poll sends a new action, and the boolean records what that action saw. Because the
        // action may run on another thread, a poll can read the previous action's answer, so a
        // stored picture may be seen one poll late.
        until("the picture is stored", () -> {
            Session.getInstance().sendAction(actions -> stored.set(Session.getInstance().getGlobals().getUser().getPicture() != null));
            return stored.get();
        });
        // The -1 values remain if no picture is found, so the size check fails.
        int[] size = {-1, -1};
        inEngine(actions -> {
            Media picture = Session.getInstance().getGlobals().getUser().getPicture();
            if (picture != null) {
                size[0] = picture.getWidth();
                size[1] = picture.getHeight();
            }
        });
        assertTrue(size[0] > 0);
        // Equal sides show the cropper's square was stored, not the 400 by 300 original.
        assertEquals(size[0], size[1]);
    }

    /**
     * Opens the channel from home's team list (as HomeJobsTest's openChannel does), taps the
     * conversation header's details button and the details' "Members", and starts the members
     * screen that this opens.
     */
    private static ManageGroupMembersActivity membersScreenOf(com.yahoo.iris.sdk.home.HomeActivity home, String channel) throws Exception {
        // The channel's row in home's team list is tapped through its clickable ancestor to open
        // the conversation.
        tap(clickableParent(inSideBar(home, R.id.rv_team_list, channel, list -> withText(list, channel))));
        View[] details = new View[1];
        until(channel + "'s header shows its details button", () -> {
            Object main = home.getSupportFragmentManager().findFragmentByTag("mainFragment");
            // Any other fragment in the main slot, or none, gives null, and the wait goes on.
            View view = main instanceof com.yahoo.iris.sdk.conversation.ConversationFragment ? ((android.support.v4.app.Fragment) main).getView() : null;
            Object header = view == null ? null : android.databinding.DataBindingUtil.getBinding(find(view, android.support.v7.widget.Toolbar.class));
            details[0] = header == null ? null : ((com.yahoo.mobile.client.android.databinding.ConversationHeaderBinding) header).avatarImage;
            // The title must match the channel, so the details button belongs to this channel's
            // conversation and not one shown before it.
            return details[0] != null && details[0].isShown()
                    && channel.contentEquals(((com.yahoo.mobile.client.android.databinding.ConversationHeaderBinding) header).titleText.getText());
        });
        tap(details[0]);
        // Waits until the details drawer is open and its Members entry is both present and shown.
        until(channel + "'s details open and offer Members", () -> android.support.v4.widget.DrawerLayout.isDrawerOpen(home.findViewById(R.id.channel_details_drawer))
                && withText(home.findViewById(R.id.channel_details_drawer), "Members") != null
                && withText(home.findViewById(R.id.channel_details_drawer), "Members").isShown());
        tap(clickableParent(withText(home.findViewById(R.id.channel_details_drawer), "Members")));
        // The members screen is started asynchronously after the tap.
        until("the members screen is started", () -> shadowOf(home).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ManageGroupMembersActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * From home's open private channel, its details' "Members" opens the members screen, whose
     * "Add members" opens one picker (home's conversation, still bound behind, opens none); the
     * tapped member becomes a chip and Done puts them in the channel.
     */
    @Test
    @Config(instrumentedPackages = "jobs.settings.addmembers")
    public void addMembersFromTheMembersScreenPutsThePickedMemberInTheChannel() throws Exception {
        // Pauses the Choreographer before sign-in, so frames run only as the clock advances.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        signInAsAlice();
        Key[] channel = new Key[1];
        inEngine(actions -> {
            Key team = makeTeam(actions, "Rockets");
            // The contact is added to the team but not to the channel, so the picker can offer
            // them while the members screen does not yet list them.
            actions.addTeamMember(team, new Contact("yid", "ruth", "Ruth Ames"));
            channel[0] = actions.getDraftGroup().getKey();
            actions.setGroupName(channel[0], "cellar");
            actions.setGroupTeam(channel[0], team);
            // The channel is private, which is the case in which Add members starts the
            // private-channel picker.
            actions.setGroupIsPrivate(channel[0], true);
            actions.sendDraft(channel[0]);
        });
        com.yahoo.iris.sdk.home.HomeActivity home = Robolectric.buildActivity(com.yahoo.iris.sdk.home.HomeActivity.class).setup().get();
        ManageGroupMembersActivity membersScreen = membersScreenOf(home, "cellar");
        until("the members screen offers Add members", () -> shown(membersScreen.getWindow().getDecorView()).contains("Add members"));
        tap(withText(membersScreen.getWindow().getDecorView(), "Add members"));
        until("the picker is started", () -> shadowOf(membersScreen).peekNextStartedActivity() != null);
        Intent next = shadowOf(membersScreen).getNextStartedActivity();
        assertEquals(com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelActivity.class.getName(), next.getComponent().getClassName());
        // A second read from the members screen returns null, and home has started nothing, so
        // exactly one picker was started.
        assertEquals(null, shadowOf(membersScreen).getNextStartedActivity());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelActivity picker = Robolectric.buildActivity(
                com.yahoo.iris.sdk.new_channel.AddMembersToPrivateChannelActivity.class, next).setup().get();
        // Typed as a keyboard does, into the field's text at the cursor.
        ((android.widget.EditText) picker.findViewById(R.id.edit_name_list)).getText().append("Ru");
        RecyclerView list = picker.findViewById(R.id.rv_member_list);
        until("the picker lists Ruth Ames", () -> shown(list).contains("Ruth Ames"));
        tap(withText(list, "Ruth Ames"));
        // After the tap the field holds only the chosen member's name, replacing the typed filter.
        assertEquals("Ruth Ames", ((android.widget.EditText) picker.findViewById(R.id.edit_name_list)).getText().toString().trim());
        tap(withText(picker.getWindow().getDecorView(), "Done"));
        // Done must close the picker before the members screen is checked.
        until("the picker closes", picker::isFinishing);
        // Back on the members screen, Ruth is listed among the channel's members.
        until("the members screen lists Ruth Ames", () -> shown(membersScreen.getWindow().getDecorView()).contains("Ruth Ames"));
    }

    /**
     * From home's open private channel, its details' "Members" opens the members screen; a tap on
     * a member opens their sheet, whose "Remove member", confirmed, takes them off the list.
     */
    @Test
    @Config(instrumentedPackages = "jobs.settings.removemember")
    public void removeFromChannelInAMembersSheetTakesTheMemberOffTheMembersScreen() throws Exception {
        // Unlike the add-members case, the Choreographer is not paused here.
        signInAsAlice();
        inEngine(actions -> {
            Key team = makeTeam(actions, "Rockets");
            Key channel = actions.getDraftGroup().getKey();
            actions.setGroupName(channel, "cellar");
            actions.setGroupTeam(channel, team);
            actions.setGroupIsPrivate(channel, true);
            // This time the contact is added straight to the channel, so they are listed from the
            // start.
            actions.addGroupMember(channel, new Contact("yid", "ruth", "Ruth Ames"));
            actions.sendDraft(channel);
        });
        com.yahoo.iris.sdk.home.HomeActivity home = Robolectric.buildActivity(com.yahoo.iris.sdk.home.HomeActivity.class).setup().get();
        ManageGroupMembersActivity membersScreen = membersScreenOf(home, "cellar");
        until("the members screen lists Ruth Ames", () -> shown(membersScreen.getWindow().getDecorView()).contains("Ruth Ames"));
        tap(clickableParent(withText(membersScreen.getWindow().getDecorView(), "Ruth Ames")));
        // This opens a confirmation dialog; the member is removed only once that dialog is
        // confirmed.
        tap(shownIn(membersScreen, "ManageMembersActionsFragment", "Remove member"));
        View remove = shownIn(membersScreen, "ThemedDialog", "Remove");
        // The confirmation names both the member and the channel.
        assertTrue(shown(remove.getRootView()).toString(), shown(remove.getRootView()).contains("Remove Ruth Ames from cellar?"));
        tap(remove);
        // Removal updates the list asynchronously, so the test waits for the name to disappear.
        until("the members screen no longer lists Ruth Ames", () -> !shown(membersScreen.getWindow().getDecorView()).contains("Ruth Ames"));
    }
}
