package com.yahoo.iris.sdk.conversation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.conversation.ConversationFragment;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.utils.account.AccountCredentials;
import com.yahoo.iris.sdk.utils.views.TouchInterceptingLinearLayout;
import com.yahoo.mobile.client.android.im.HostBroadcastReceiver;
import com.yahoo.mobile.client.android.im.HostStatFs;
import com.yahoo.mobile.client.android.mischief.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Issue 20's jobs: signed in with team "Rockets" and channel "launchpad" made through the chat
 * core's Actions and messages posted there, the search screen is opened the way the app opens it
 * (a tap on the team list's search prompt in HomeActivity). The search service is
 * stubs/standin/search's SearchServer on loopback, answering from the posted messages and reached
 * through the standin.chatcore.serviceUrl setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class SearchJobsTest {

    private static Key[] signInWithTeam(String... messages) throws Exception {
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
        Key[] channels = new Key[1];
        Session.getInstance().sendAction(actions -> {
            Key team = actions.getDraftTeam().getKey();
            actions.setTeamName(team, "Rockets");
            actions.nativeSendDraftTeam(team.getData());
            Key group = actions.getDraftGroup().getKey();
            actions.setGroupName(group, "launchpad");
            actions.setGroupTeam(group, team);
            actions.setGroupIsPrivate(group, false);
            actions.sendDraft(group);
            channels[0] = group;
            for (String m : messages) {
                Key item = actions.getDraftItem(group).getKey();
                actions.nativeSetItemRichMessage(item.getData(), m, new int[0], new String[0], new byte[0][]);
                actions.sendDraft(group);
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

    private static void idle(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            idle();
        }
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SearchActivity openSearch() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(20);
        View touch = find(home.getWindow().getDecorView(), TouchInterceptingLinearLayout.class);
        assertNotNull(touch);
        long now = SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(2);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        idle(10);
        return search;
    }

    private static List<String> shown(SearchActivity search) {
        View root = search.findViewById(R.id.search_fragment_holder);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        List<String> out = new ArrayList<>();
        texts(root, out);
        return out;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row that shows the text: the nearest view up from it that takes clicks. */
    private static void clickRowWithText(SearchActivity search, String text) {
        shown(search);
        View row = withText(search.findViewById(R.id.search_fragment_holder), text);
        assertNotNull(text, row);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static standin.search.SearchServer startServer() throws Exception {
        standin.search.SearchServer server = standin.search.SearchServer.overChatStore();
        System.setProperty("standin.chatcore.serviceUrl", server.start(0));
        return server;
    }

    private static void stopServer(standin.search.SearchServer server) {
        System.clearProperty("standin.chatcore.serviceUrl");
        server.stop();
    }

    private static List<String> type(SearchActivity search, String query) throws InterruptedException {
        EditText input = search.findViewById(R.id.et_search);
        input.setText(query);
        idle(30);
        return shown(search);
    }

    @Test
    @Config(instrumentedPackages = "jobs.search.words")
    public void searchByWordsShowsServiceResultsThenAllResultsAndOpensOneInItsConversation() throws Exception {
        ShadowChoreographer.setPaused(true);
        standin.search.SearchServer server = startServer();
        try {
            Key channel = signInWithTeam("rocket fuel is low", "the hangar door is open", "Rocket launch at noon")[0];
            SearchActivity search = openSearch();
            assertTrue(shown(search).toString(), shown(search).contains("Find messages"));

            List<String> results = type(search, "rocket");
            assertTrue(results.toString(), results.contains("rocket fuel is low"));
            assertTrue(results.toString(), results.contains("Rocket launch at noon"));
            assertFalse(results.toString(), results.contains("the hangar door is open"));
            assertTrue(results.toString(), results.contains("Rockets"));
            // One request to the service, whose reply is cached under the query's summary key.
            assertEquals(1, server.requests.size());
            assertTrue(server.requests.get(0), server.requests.get(0).contains("\"message\":\"rocket\""));
            String cached = search.store.cacheProvider.get().get("rocket_summary");
            assertNotNull(cached);
            assertTrue(cached, cached.contains("rocket+fuel+is+low"));

            // Show all lists every match from the results already fetched.
            clickRowWithText(search, "Show all results");
            idle(20);
            List<String> all = shown(search);
            assertTrue(all.toString(), all.contains("Messages matching \"rocket\""));
            assertTrue(all.toString(), all.contains("rocket fuel is low"));
            assertTrue(all.toString(), all.contains("Rocket launch at noon"));
            assertEquals(1, server.requests.size());

            // A tapped result opens its conversation in the search preview, at that message.
            clickRowWithText(search, "rocket fuel is low");
            idle(5);
            Intent previewIntent = Shadows.shadowOf(search).getNextStartedActivity();
            assertNotNull(previewIntent);
            SearchPreviewActivity preview = Robolectric.buildActivity(SearchPreviewActivity.class, previewIntent).setup().get();
            idle(20);
            Object fragment = preview.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
            assertTrue(String.valueOf(fragment), fragment instanceof ConversationFragment);
            Bundle args = ((ConversationFragment) fragment).getArguments();
            assertEquals(channel, args.getParcelable("groupKey"));
            Key posted = args.getParcelable("highlightedMessageKey");
            assertNotNull(posted);
            assertEquals("rocket fuel is low", Item.get(posted).getMessage());
            View root = preview.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 1600);
            List<String> conversation = new ArrayList<>();
            texts(root, conversation);
            assertTrue(conversation.toString(), conversation.contains("launchpad"));
            assertTrue(conversation.toString(), conversation.contains("rocket fuel is low"));
        } finally {
            stopServer(server);
        }
    }

    @Test
    @Config(instrumentedPackages = "jobs.search.nomatch")
    public void noMatchShowsEmptyStateAndFailedFetchShowsError() throws Exception {
        standin.search.SearchServer server = startServer();
        try {
            signInWithTeam("rocket fuel is low");
            SearchActivity search = openSearch();

            List<String> none = type(search, "zebra");
            assertTrue(none.toString(), none.contains("No results found"));
            assertFalse(none.toString(), none.contains("rocket fuel is low"));
            assertEquals(1, server.requests.size());

            // With the service gone the fetch fails, and the screen says so.
            stopServer(server);
            List<String> failed = type(search, "rocket");
            assertTrue(failed.toString(), failed.contains("Search failed. Please try again."));
            assertFalse(failed.toString(), failed.contains("rocket fuel is low"));
        } finally {
            stopServer(server);
        }
    }
}
