package com.yahoo.iris.sdk.new_channel;

import static com.yahoo.iris.sdk.JobsTestSupport.idle;
import static com.yahoo.iris.sdk.JobsTestSupport.inEngine;
import static com.yahoo.iris.sdk.JobsTestSupport.layout;
import static com.yahoo.iris.sdk.JobsTestSupport.signInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.tap;
import static com.yahoo.iris.sdk.JobsTestSupport.texts;
import static com.yahoo.iris.sdk.JobsTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
 * Issue 21's channel jobs: signed in as alice with team "Rockets" (alice and bob) made through the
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
        AtomicReference<Key> team = new AtomicReference<>();
        inEngine(actions -> {
            Key key = actions.getDraftTeam().getKey();
            actions.setTeamName(key, "Rockets");
            actions.addTeamMember(key, new Contact("yguid", "bob", "Bob Stone"));
            actions.nativeSendDraftTeam(key.getData());
            team.set(key);
        });
        // The app's state manager hears of the open session on a later turn of the main looper.
        idle(5);
        return team.get();
    }

    private static NewChannelActivity openForm(Key team) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewChannelActivity.class);
        intent.putExtra("teamName", "Rockets");
        intent.putExtra("teamKey", team);
        NewChannelActivity activity = Robolectric.buildActivity(NewChannelActivity.class, intent).setup().get();
        idle(5);
        return activity;
    }

    /** The toolbar's action as the user sees it in the window, found by the word it shows. */
    private static View doneButton(NewChannelActivity activity, int word) {
        return withText(activity.getWindow().getDecorView(), activity.getString(word));
    }

    private static Intent nextScreen(NewChannelActivity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Reads a stored group on the chat core's data thread: {name, private?, member count, team key}. */
    private static Object[] readGroup(Key key) throws InterruptedException {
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
        org.robolectric.android.controller.ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        NewChannelActivity activity = openForm(team);
        assertEquals("Rockets", ((android.widget.TextView) activity.findViewById(R.id.tv_team_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_channel_name)).setText("launchpad");
        idle();
        View done = doneButton(activity, R.string.mischief_new_channel_create);
        assertTrue(done.isEnabled());
        tap(done);
        Intent next = nextScreen(activity);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Key channel = next.getParcelableExtra("groupKey");
        Object[] group = readGroup(channel);
        assertEquals("launchpad", group[0]);
        assertEquals(false, group[1]);
        assertEquals(team, group[3]);
        assertTrue(activity.isFinishing());
        // Home is single-task: the system hands the intent to the home screen already running, which opens the channel.
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
        home.newIntent(next);
        idle(10);
        Object main = home.get().getSupportFragmentManager().findFragmentByTag("mainFragment");
        assertEquals(channel, ((com.yahoo.iris.sdk.conversation.ConversationFragment) main).getArguments().getParcelable("groupKey"));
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
        idle();
        assertFalse(doneButton(activity, R.string.mischief_new_channel_create).isEnabled());
        name.setText("hangar");
        idle();
        assertTrue(doneButton(activity, R.string.mischief_new_channel_create).isEnabled());
        name.setText("");
        idle();
        assertFalse(doneButton(activity, R.string.mischief_new_channel_create).isEnabled());
    }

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
        tap(withText(activity.getWindow().getDecorView(), activity.getString(R.string.mischief_new_channel_private)));
        assertTrue(activity.findViewById(R.id.rb_private_channel).isSelected());
        ((EditText) activity.findViewById(R.id.et_channel_name)).setText("secret");
        idle();
        // The team has another member, so "next" leads to the member picker.
        tap(doneButton(activity, R.string.mischief_new_channel_next));
        idle(10);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof AddMembersToPrivateChannelFragment);
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.rv_member_list);
        // The picker lists the team members not yet in the channel; a tap makes a chip.
        View bob = rowFor(list, "Bob Stone");
        assertNotNull(bob);
        tap(bob);
        idle();
        assertEquals("Bob Stone", ((EditText) activity.findViewById(R.id.edit_name_list)).getText().toString().trim());
        tap(doneButton(activity, R.string.mischief_new_channel_done));
        Intent home = nextScreen(activity);
        assertNotNull(home);
        Object[] group = readGroup(home.getParcelableExtra("groupKey"));
        assertEquals("secret", group[0]);
        assertEquals(true, group[1]);
        assertEquals(2, group[2]);
    }
}
