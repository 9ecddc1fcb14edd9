package com.yahoo.iris.sdk.new_team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.utils.account.AccountCredentials;
import com.yahoo.mobile.client.android.im.HostBroadcastReceiver;
import com.yahoo.mobile.client.android.im.HostStatFs;
import com.yahoo.mobile.client.android.mischief.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Issue 21's direct message job: signed in as alice with team "Rockets" (bob and carol too) made
 * through the chat core's own Actions, the new direct message screen lists the contacts, typing
 * narrows them and a tap makes the one-on-one conversation and hands it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class NewTeamJobsTest {

    static void signIn() throws Exception {
        // Progress spinners redraw every frame; frames then run only as the clock is advanced.
        ShadowChoreographer.setPaused(true);
        ShadowLooper.idleMainLooper();
        AccountCredentials.Builder b = new AccountCredentials.Builder();
        b.yid = "alice";
        b.token = "Y=v=1&n=alice";
        b.cookies = "alice@example.com";
        IrisSdk.getInstance().accountEventsProvider.get().updateUser(b.build(), false);
        for (long end = System.currentTimeMillis() + 10000; !Session.getInstance().isOpen() && System.currentTimeMillis() < end; ) {
            idle();
        }
        assertTrue(Session.getInstance().isOpen());
        // The app's state manager hears of the open session on a later turn of the main looper.
        for (int i = 0; i < 5; i++) {
            idle();
        }
    }

    static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }

    static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Picking a contact on the new direct message screen makes the conversation with them and hands it back. */
    @Test
    @Config(instrumentedPackages = "jobs.newteam.directmessage")
    public void directMessageWithPickedContact() throws Exception {
        signIn();
        CountDownLatch made = new CountDownLatch(1);
        Session.getInstance().sendAction(actions -> {
            Key key = actions.getDraftTeam().getKey();
            actions.setTeamName(key, "Rockets");
            actions.addTeamMember(key, new Contact("yguid", "bob", "Bob Stone"));
            actions.addTeamMember(key, new Contact("yguid", "carol", "Carol King"));
            actions.nativeSendDraftTeam(key.getData());
            made.countDown();
        });
        assertTrue(made.await(5, TimeUnit.SECONDS));
        NewDirectMessageActivity activity = Robolectric.buildActivity(NewDirectMessageActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            idle();
        }
        NewDirectMessageFragment fragment = (NewDirectMessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        RecyclerView list = fragment.binding.membersList;
        List<String> shown = new ArrayList<>();
        layout(list);
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains("Bob Stone") && shown.contains("Carol King"));
        // Typing narrows the contacts.
        fragment.binding.nameEdit.setText("car");
        for (int i = 0; i < 5; i++) {
            idle();
        }
        layout(list);
        shown.clear();
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains("Carol King") && !shown.contains("Bob Stone"));
        list.getChildAt(0).performClick();
        for (int i = 0; i < 10 && !activity.isFinishing(); i++) {
            idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Key conversation = shadowOf(activity).getResultIntent().getParcelableExtra("groupKey");
        Object[] dm = new Object[3];
        CountDownLatch read = new CountDownLatch(1);
        Session.getInstance().sendAction(actions -> {
            Group g = Group.get(conversation);
            dm[0] = g.getOneOnOne();
            dm[1] = g.getIsDraft();
            dm[2] = g.getMemberCount();
            read.countDown();
        });
        assertTrue(read.await(5, TimeUnit.SECONDS));
        assertEquals(true, dm[0]);
        assertEquals(false, dm[1]);
        assertEquals(2, dm[2]);
    }

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }
}
