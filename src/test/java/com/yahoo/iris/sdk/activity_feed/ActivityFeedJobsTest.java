/*
 * Seeds a team channel through the engine with the signed-in user's own post, a custom reaction
 * image, an incoming message that mentions that user and an incoming reaction on the post. It then
 * opens HomeActivity on that channel and checks both activity feeds. Each screen check polls
 * through until, laying out the window and gathering shown texts until the expected strings
 * appear, and then asserts that the adapter holds exactly one row. The reactions feed is opened by
 * posting its event on the activity's private event bus through reflection. The updates feed is
 * reached by tapping side-bar rows, and tapping its row switches the main fragment to the seeded
 * channel's conversation.
 */
package com.yahoo.iris.sdk.activity_feed;

import static com.yahoo.iris.sdk.JobsTestSupport.holderRow;
import static com.yahoo.iris.sdk.JobsTestSupport.inEngine;
import static com.yahoo.iris.sdk.JobsTestSupport.inSideBar;
import static com.yahoo.iris.sdk.JobsTestSupport.layout;
import static com.yahoo.iris.sdk.JobsTestSupport.makeChannel;
import static com.yahoo.iris.sdk.JobsTestSupport.makeTeam;
import static com.yahoo.iris.sdk.JobsTestSupport.send;
import static com.yahoo.iris.sdk.JobsTestSupport.shownTexts;
import static com.yahoo.iris.sdk.JobsTestSupport.signInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.tap;
import static com.yahoo.iris.sdk.JobsTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.conversation.ConversationFragment;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.home.events.ShowActivityFeedReactionsEvent;
import com.yahoo.iris.sdk.home.teamlist.ActivityFeedHeader;
import com.yahoo.iris.sdk.home.teamlist.RolodexActivityFeedViewHolder;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.chatcore.ChatStore;

/**
 * The activity-feed job: signed in as alice, channel "launchpad" holds alice's message;
 * bob's message mentioning alice and carol's reaction on alice's message come in as the service's
 * sync would bring them. The updates feed is reached from home (the rolodex's feed entry, then the
 * feed's header in the team list); nothing in the tree posts the reactions feed's event, so the test
 * does. A tapped mention opens its conversation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class ActivityFeedJobsTest {

    // Reads HomeActivity's private eventBus field, which holds a dagger.Lazy, resolves it, and
    // calls post(Object) on the result reflectively. It throws if the field is absent or the bus
    // has no such public method.
    private static void post(HomeActivity home, Object event) throws Exception {
        Field f = HomeActivity.class.getDeclaredField("eventBus");
        f.setAccessible(true);
        Object bus = ((dagger.Lazy<?>) f.get(home)).get();
        bus.getClass().getMethod("post", Object.class).invoke(bus, event);
    }

    @Test
    @Config(instrumentedPackages = "jobs.feed.mentionsreactions")
    public void feedListsMentionAndReactionAndOpensTheMessage() throws Exception {
        // With the choreographer paused, frames run only when the clock is advanced, so the
        // activity's repeated frame callbacks do not keep the test busy.
        ShadowChoreographer.setPaused(true);
        signInAsAlice();
        // Only keys[0], the channel, and keys[1], the user's own message, are filled; an array
        // lets the job's lambda write them.
        Key[] keys = new Key[3];
        inEngine(actions -> {
            Key team = makeTeam(actions, "Rockets");
            Key g = makeChannel(actions, team, "launchpad");
            Key mine = send(actions, g, "ship it");
            // The custom reaction is registered on the team, and its key is passed to
            // deliverReaction below, so the incoming reaction uses this image.
            Key thumbsUp = actions.addCustomReaction(team, new MediaSource(Uri.parse("file:///sdcard/thumbsup.png"),
                    "image/png", "thumbsup.png", "0a1b", 64, 64, 512L, 1)).getKey();
            Key alice = Session.getInstance().getGlobals().getUser().getKey();
            // The span pair {0, 6} marks the mention at the start of the text, with the signed-in
            // user's key as its target. This message is what the updates feed later shows as a
            // mention.
            ChatStore.get().deliverMessage(g, "bob", "Bob", "@alice are we go for launch?", new int[] {0, 6}, new Key[] {alice});
            ChatStore.get().deliverReaction(mine, "carol", "Carol", thumbsUp);
            keys[0] = g;
            keys[1] = mine;
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("groupKey", keys[0]);
        // setup() takes the activity through create, start and resume, so its fragments exist when
        // this returns.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

        // Reactions: alice's message with carol's reaction.
        post(home, new ShowActivityFeedReactionsEvent());
        // Fragment swaps land later, so the test polls for the "mainFragment" tag instead of
        // asserting at once.
        until("the reactions feed shows", () -> home.getSupportFragmentManager().findFragmentByTag("mainFragment") instanceof ActivityFeedReactionsFragment);
        Object main = home.getSupportFragmentManager().findFragmentByTag("mainFragment");
        RecyclerView reactions = ((ActivityFeedReactionsFragment) main).getView().findViewById(R.id.recycler_view);
        List<String> shown = new ArrayList<>();
        // Each try forces a layout pass so newly bound rows are placed, and clears shown first so
        // texts from an earlier pass cannot satisfy the check.
        until("the reactions feed shows alice's message with carol's reaction", () -> {
            layout(home.getWindow().getDecorView());
            shown.clear();
            shownTexts(reactions, shown);
            return shown.contains("ship it") && shown.contains("Carol");
        });
        // One row: the single reaction on the single post.
        assertEquals(1, reactions.getAdapter().getItemCount());

        // Updates, reached from home: the rolodex's feed entry leads to the feed's header in the team list, whose tap shows bob's mention of alice.
        tap(inSideBar(home, R.id.rv_rolodex, "the rolodex's feed entry", list -> holderRow(list, RolodexActivityFeedViewHolder.class)));
        tap(inSideBar(home, R.id.rv_team_list, "the feed's header", list -> holderRow(list, ActivityFeedHeader.class)));
        until("the updates feed shows", () -> home.getSupportFragmentManager().findFragmentByTag("mainFragment") instanceof ActivityFeedUpdatesFragment);
        RecyclerView updates = home.findViewById(R.id.rv_updates);
        until("the updates feed shows bob's mention of alice", () -> {
            layout(home.getWindow().getDecorView());
            shown.clear();
            shownTexts(updates, shown);
            return shown.contains("Bob mentioned you") && shown.contains("@alice are we go for launch?");
        });
        // One row: the single mention.
        assertEquals(1, updates.getAdapter().getItemCount());

        // Tapping the mention opens its conversation.
        tap(updates.getChildAt(0));
        until("the mention's conversation shows", () -> home.getSupportFragmentManager().findFragmentByTag("mainFragment") instanceof ConversationFragment);
        main = home.getSupportFragmentManager().findFragmentByTag("mainFragment");
        // The conversation that opens is the seeded channel's, whose key the fragment carries
        // under "groupKey".
        assertEquals(keys[0], ((ConversationFragment) main).getArguments().getParcelable("groupKey"));
    }
}
