/*
 * Tests that drive the new-channel form the way a user would, and then check what the chat core
 * stored. Each test first calls signInWithTeam, which must run first because it pauses frames,
 * signs in and returns the team key that openForm puts into the launch intent. The tests type into
 * the form and tap toolbar actions, which they find by the word each action shows. Because the
 * form updates after each change, conditions are awaited with until instead of being asserted at
 * once. Results are read back on the core's data thread through readGroup.
 */
package com.yahoo.iris.sdk.new_channel;

import static com.yahoo.iris.sdk.JobsTestSupport.idle;
import static com.yahoo.iris.sdk.JobsTestSupport.inEngine;
import static com.yahoo.iris.sdk.JobsTestSupport.layout;
import static com.yahoo.iris.sdk.JobsTestSupport.signInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.tap;
import static com.yahoo.iris.sdk.JobsTestSupport.texts;
import static com.yahoo.iris.sdk.JobsTestSupport.until;
import static com.yahoo.iris.sdk.JobsTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.mobile.client.android.im.HostBroadcastReceiver;
import com.yahoo.mobile.client.android.im.HostStatFs;
import com.yahoo.mobile.client.android.mischief.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The channel jobs: signed in as alice with team "Rockets" (alice and bob) made through the
 * chat core's own Actions, NewChannelActivity is opened as HomeActivity opens it and a channel is
 * named and created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class NewChannelJobsTest {

    /** Signs in as alice and makes team "Rockets" with bob as a second member; returns its key. */
    private static Key signInWithTeam() throws Exception {
        // Progress spinners redraw every frame; frames then run only as the clock is advanced.
        ShadowChoreographer.setPaused(true);
        signInAsAlice();
        // A lambda cannot assign a local variable, so the key is passed out through this holder.
        AtomicReference<Key> team = new AtomicReference<>();
        inEngine(actions -> {
            Key key = actions.getDraftTeam().getKey();
            actions.setTeamName(key, "Rockets");
            actions.addTeamMember(key, new Contact("yguid", "bob", "Bob Stone"));
            // Sending the draft by its raw key data turns it into a stored team. The key stays
            // valid after that, and the form and later reads use it.
            actions.nativeSendDraftTeam(key.getData());
            team.set(key);
        });
        // This read relies on inEngine having run the block before it returns, which readGroup
        // also relies on.
        return team.get();
    }

    // Starts the form the way the home screen starts it, with the team's name and key as extras,
    // and returns only once the create action is on screen.
    private static NewChannelActivity openForm(Key team) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewChannelActivity.class);
        // The form shows this name as it is; the public test checks it in tv_team_name.
        intent.putExtra("teamName", "Rockets");
        intent.putExtra("teamKey", team);
        // setup() takes the activity through create, start and resume before the wait below.
        NewChannelActivity activity = Robolectric.buildActivity(NewChannelActivity.class, intent).setup().get();
        // (the window is attached on its first frame; a tap before it is lost)
        until("the form is shown with its create button", () -> activity.getWindow().getDecorView().isAttachedToWindow()
                && doneButton(activity, R.string.mischief_new_channel_create) != null);
        return activity;
    }

    /** The toolbar's action as the user sees it in the window, found by the word it shows. */
    private static View doneButton(NewChannelActivity activity, int word) {
        // The search starts at the decor view rather than the content view, so actions in the
        // toolbar are found too. It returns null while the word is not shown.
        return withText(activity.getWindow().getDecorView(), activity.getString(word));
    }

    /** Whether that toolbar action is shown and takes a tap. */
    private static boolean enabled(NewChannelActivity activity, int word) {
        View button = doneButton(activity, word);
        // A missing button counts as not enabled, so an until call can keep polling before the
        // action appears.
        return button != null && button.isEnabled();
    }

    private static Intent nextScreen(NewChannelActivity activity) throws InterruptedException {
        // The peek leaves the intent recorded. The get below then takes it, so a later call would
        // see the next started screen instead.
        until("the form starts the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Reads a stored group on the chat core's data thread: {name, private?, member count, team key}. */
    private static Object[] readGroup(Key key) throws InterruptedException {
        // The array is filled inside the lambda, with slots in the order name, private flag,
        // member count, team key.
        Object[] out = new Object[4];
        inEngine(actions -> {
            Group g = Group.get(key);
            out[0] = g.getName();
            out[1] = g.getIsPrivate();
            out[2] = g.getMemberCount();
            out[3] = g.getTeam().getKey();
        });
        return out;
    }

    @Test
    @Config(instrumentedPackages = "jobs.newchannel.public")
    public void publicChannelIsCreatedAndOpened() throws Exception {
        Key team = signInWithTeam();
        // Home is built before the form so that an instance is already running when the form's
        // intent is handed to it below.
        org.robolectric.android.controller.ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        NewChannelActivity activity = openForm(team);
        assertEquals("Rockets", ((android.widget.TextView) activity.findViewById(R.id.tv_team_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_channel_name)).setText("launchpad");
        // The action enables only once the typed text has been handled, so the test waits here
        // instead of tapping at once.
        until("create is enabled", () -> enabled(activity, R.string.mischief_new_channel_create));
        tap(doneButton(activity, R.string.mischief_new_channel_create));
        Intent next = nextScreen(activity);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The key of the new channel travels in the "groupKey" extra. Reading the group through
        // that key proves the channel was stored.
        Key channel = next.getParcelableExtra("groupKey");
        Object[] group = readGroup(channel);
        assertEquals("launchpad", group[0]);
        // False here means the default public choice was kept. The member count is not checked in
        // this case.
        assertEquals(false, group[1]);
        assertEquals(team, group[3]);
        assertTrue(activity.isFinishing());
        // Home is single-task: the system hands the intent to the home screen already running, which opens the channel.
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
        // The intent is only recorded, not delivered, so the test delivers it to the running home
        // itself, as the single-task launch mode would.
        home.newIntent(next);
        // Both the fragment's type and its groupKey argument are checked, so an unrelated
        // conversation would not pass.
        until("home opens the channel", () -> home.get().getSupportFragmentManager().findFragmentByTag("mainFragment")
                instanceof com.yahoo.iris.sdk.conversation.ConversationFragment && channel.equals(
                home.get().getSupportFragmentManager().findFragmentByTag("mainFragment").getArguments().getParcelable("groupKey")));
    }

    @Test
    @Config(instrumentedPackages = "jobs.newchannel.emptyname")
    public void channelWithEmptyNameIsRefused() throws Exception {
        Key team = signInWithTeam();
        NewChannelActivity activity = openForm(team);
        // Nothing typed: the create button is shown off.
        assertFalse(doneButton(activity, R.string.mischief_new_channel_create).isEnabled());
        EditText name = activity.findViewById(R.id.et_channel_name);
        // The name is trimmed, so blanks count as empty.
        name.setText("   ");
        // A state that must stay unchanged cannot be waited for, so pending work is run first and
        // the assert comes after.
        idle();
        assertFalse(doneButton(activity, R.string.mischief_new_channel_create).isEnabled());
        name.setText("hangar");
        until("create is enabled", () -> enabled(activity, R.string.mischief_new_channel_create));
        // Going from enabled back to off shows that the check runs again on every change, not only
        // on the first input.
        name.setText("");
        until("create is off again", () -> !enabled(activity, R.string.mischief_new_channel_create));
    }

    // Returns the first laid-out row whose texts include the given text exactly, or null. Only
    // rows currently attached as children are searched.
    private static View rowFor(android.support.v7.widget.RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            texts(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    @Config(instrumentedPackages = "jobs.newchannel.private")
    public void privateChannelWithPickedMember() throws Exception {
        Key team = signInWithTeam();
        NewChannelActivity activity = openForm(team);
        // The private option is tapped by its shown label, as a user would find it.
        tap(withText(activity.getWindow().getDecorView(), activity.getString(R.string.mischief_new_channel_private)));
        assertTrue(activity.findViewById(R.id.rb_private_channel).isSelected());
        ((EditText) activity.findViewById(R.id.et_channel_name)).setText("secret");
        // The team has another member, so "next" leads to the member picker.
        until("next is enabled", () -> enabled(activity, R.string.mischief_new_channel_next));
        tap(doneButton(activity, R.string.mischief_new_channel_next));
        // The picker lists the team members not yet in the channel; a tap makes a chip.
        until("the member picker lists Bob Stone", () -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder)
                instanceof AddMembersToPrivateChannelFragment && rowFor(activity.findViewById(R.id.rv_member_list), "Bob Stone") != null);
        // The row is looked up again because the value found inside the wait lambda is not kept.
        tap(rowFor(activity.findViewById(R.id.rv_member_list), "Bob Stone"));
        // The chosen member shows up as text in edit_name_list; the trim drops any spacing around
        // the chip.
        until("Bob Stone gets a chip", () -> "Bob Stone".equals(((EditText) activity.findViewById(R.id.edit_name_list)).getText().toString().trim()));
        until("done is enabled", () -> enabled(activity, R.string.mischief_new_channel_done));
        tap(doneButton(activity, R.string.mischief_new_channel_done));
        Intent home = nextScreen(activity);
        Object[] group = readGroup(home.getParcelableExtra("groupKey"));
        assertEquals("secret", group[0]);
        assertEquals(true, group[1]);
        // Two members means the signed-in user plus the one member picked.
        assertEquals(2, group[2]);
    }
}
