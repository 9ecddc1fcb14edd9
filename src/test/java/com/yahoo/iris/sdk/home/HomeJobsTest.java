package com.yahoo.iris.sdk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.conversation.ConversationFragment;
import com.yahoo.iris.sdk.utils.account.AccountCredentials;
import com.yahoo.mobile.client.android.im.HostBroadcastReceiver;
import com.yahoo.mobile.client.android.im.HostStatFs;
import com.yahoo.mobile.client.android.mischief.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Issue 16's jobs: signed in as OnboardingJobsTest does, with a team and its channel made
 * through the chat core's own Actions, HomeActivity lists them and a tap opens the channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class HomeJobsTest {

    /** Signs in as alice and makes team "Rockets" with channels "launchpad" and "hangar"; returns their keys. */
    private static Key[] signInWithTeam() throws Exception {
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
        CountDownLatch made = new CountDownLatch(1);
        Key[] channels = new Key[2];
        Session.getInstance().sendAction(actions -> {
            Key team = actions.getDraftTeam().getKey();
            actions.setTeamName(team, "Rockets");
            actions.nativeSendDraftTeam(team.getData());
            String[] names = {"launchpad", "hangar"};
            for (int i = 0; i < names.length; i++) {
                Key group = actions.getDraftGroup().getKey();
                actions.setGroupName(group, names[i]);
                actions.setGroupTeam(group, team);
                actions.setGroupIsPrivate(group, false);
                actions.sendDraft(group);
                channels[i] = group;
            }
            made.countDown();
        });
        assertTrue(made.await(5, TimeUnit.SECONDS));
        return channels;
    }

    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static HomeActivity home() throws InterruptedException {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        return activity;
    }

    private static List<String> teamListTexts(HomeActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_team_list);
        assertNotNull(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> out = new ArrayList<>();
        texts(list, out);
        return out;
    }

    @Test
    @Config(instrumentedPackages = "jobs.home.teamlist")
    public void homeListsTeamAndChannel() throws Exception {
        signInWithTeam();
        HomeActivity activity = home();
        List<String> shown = teamListTexts(activity);
        assertTrue(shown.toString(), shown.contains("Rockets"));
        assertTrue(shown.toString(), shown.contains("launchpad"));
        assertTrue(shown.toString(), shown.contains("hangar"));
    }

    private static View rowWithText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @Config(instrumentedPackages = "jobs.home.openchannel")
    public void tappingChannelRowOpensItsConversation() throws Exception {
        Key[] channels = signInWithTeam();
        HomeActivity activity = home();
        teamListTexts(activity);
        // Tap the channel that is not already showing.
        boolean launchpadShown = channels[0].equals(activity.currentConversationKey);
        Key target = channels[launchpadShown ? 1 : 0];
        View label = rowWithText(activity.findViewById(R.id.rv_team_list), launchpadShown ? "hangar" : "launchpad");
        assertNotNull(label);
        View row = label;
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // The click posts ChannelClickedEvent on main, so HomeActivity switches at once.
        row.performClick();
        assertEquals(target, activity.currentConversationKey);
        Object main = activity.getSupportFragmentManager().findFragmentByTag("mainFragment");
        assertTrue(String.valueOf(main), main instanceof ConversationFragment);
        assertEquals(target, ((ConversationFragment) main).getArguments().getParcelable("groupKey"));
    }
}
