package com.yahoo.iris.sdk.new_team;

import static com.yahoo.iris.sdk.JobsTestSupport.clickableParent;
import static com.yahoo.iris.sdk.JobsTestSupport.drainData;
import static com.yahoo.iris.sdk.JobsTestSupport.find;
import static com.yahoo.iris.sdk.JobsTestSupport.idle;
import static com.yahoo.iris.sdk.JobsTestSupport.inEngine;
import static com.yahoo.iris.sdk.JobsTestSupport.layout;
import static com.yahoo.iris.sdk.JobsTestSupport.press;
import static com.yahoo.iris.sdk.JobsTestSupport.signInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.tap;
import static com.yahoo.iris.sdk.JobsTestSupport.texts;
import static com.yahoo.iris.sdk.JobsTestSupport.until;
import static com.yahoo.iris.sdk.JobsTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.mobile.client.android.im.HostBroadcastReceiver;
import com.yahoo.mobile.client.android.im.HostStatFs;
import com.yahoo.mobile.client.android.mischief.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

/**
 * The direct message job: signed in as alice with team "Rockets" (bob and carol too) made
 * through the chat core's own Actions, the new direct message screen lists the contacts, typing
 * narrows them and a tap makes the one-on-one conversation and hands it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class NewTeamJobsTest {

    static void signIn() throws Exception {
        // Progress spinners redraw every frame; frames then run only as the clock is advanced.
        ShadowChoreographer.setPaused(true);
        signInAsAlice();
    }

    /** The texts the list shows (laid out first). */
    private static List<String> shown(RecyclerView list) {
        layout(list);
        return texts(list, new ArrayList<>());
    }

    /** Picking a contact on the new direct message screen makes the conversation with them and hands it back. */
    @Test
    @Config(instrumentedPackages = "jobs.newteam.directmessage")
    public void directMessageWithPickedContact() throws Exception {
        signIn();
        inEngine(actions -> {
            Key key = actions.getDraftTeam().getKey();
            actions.setTeamName(key, "Rockets");
            actions.addTeamMember(key, new Contact("yguid", "bob", "Bob Stone"));
            actions.addTeamMember(key, new Contact("yguid", "carol", "Carol King"));
            actions.nativeSendDraftTeam(key.getData());
        });
        NewDirectMessageActivity activity = Robolectric.buildActivity(NewDirectMessageActivity.class).setup().get();
        NewDirectMessageFragment fragment = (NewDirectMessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        RecyclerView list = fragment.binding.membersList;
        until("the contacts list Bob Stone and Carol King", () -> shown(list).contains("Bob Stone") && shown(list).contains("Carol King"));
        // Typing narrows the contacts.
        fragment.binding.nameEdit.setText("car");
        until("only Carol King is left", () -> shown(list).contains("Carol King") && !shown(list).contains("Bob Stone"));
        tap(list.getChildAt(0));
        until("the screen hands the conversation back", activity::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Key conversation = shadowOf(activity).getResultIntent().getParcelableExtra("groupKey");
        Object[] dm = new Object[3];
        inEngine(actions -> {
            Group g = Group.get(conversation);
            dm[0] = g.getOneOnOne();
            dm[1] = g.getIsDraft();
            dm[2] = g.getMemberCount();
        });
        assertEquals(true, dm[0]);
        assertEquals(false, dm[1]);
        assertEquals(2, dm[2]);
    }

    /** A quick double tap on "New team" in invite people makes one team, not two. */
    @Test
    @Config(instrumentedPackages = "jobs.newteam.doubletap")
    public void doubleTapOnNewTeamMakesOneTeam() throws Exception {
        signIn();
        com.yahoo.iris.sdk.home.invite.InviteToTeamActivity activity =
                Robolectric.buildActivity(com.yahoo.iris.sdk.home.invite.InviteToTeamActivity.class).setup().get();
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        until("the list shows New team", () -> withText(list, "New team") != null);
        View row = clickableParent(withText(list, "New team"));
        // Two taps land before the app runs anything else, as a quick double tap does.
        press(row);
        press(row);
        until("the new team's share sheet opens", () -> shadowOf(activity).peekNextStartedActivity() != null);
        drainData(5);
        List<String> teams = new ArrayList<>();
        for (String text : shown(list)) {
            if (text.endsWith("'s team")) {
                teams.add(text);
            }
        }
        assertEquals(1, teams.size());
    }
}
