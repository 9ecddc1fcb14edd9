/*
 * Drives message search from end to end under Robolectric. Each test starts a SearchServer on a
 * free port and publishes its URL in the standin.chatcore.serviceUrl system property. It then
 * signs in, seeds one team channel with messages and reaches SearchActivity by tapping the home
 * screen's search prompt. Typing into the search field and polling the visible texts checks the
 * results, the cached reply, the full results list, the preview screen, and the empty and failed
 * states. The helpers keep no fields; shared state lives only in the system property and the
 * server, which stopServer undoes in each test's finally block.
 */
package com.yahoo.iris.sdk.conversation.search;

import static com.yahoo.iris.sdk.JobsTestSupport.clickableParent;
import static com.yahoo.iris.sdk.JobsTestSupport.find;
import static com.yahoo.iris.sdk.JobsTestSupport.inEngine;
import static com.yahoo.iris.sdk.JobsTestSupport.layout;
import static com.yahoo.iris.sdk.JobsTestSupport.makeChannel;
import static com.yahoo.iris.sdk.JobsTestSupport.makeTeam;
import static com.yahoo.iris.sdk.JobsTestSupport.send;
import static com.yahoo.iris.sdk.JobsTestSupport.signInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.textsOfVisible;
import static com.yahoo.iris.sdk.JobsTestSupport.until;
import static com.yahoo.iris.sdk.JobsTestSupport.tap;
import static com.yahoo.iris.sdk.JobsTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.conversation.ConversationFragment;
import com.yahoo.iris.sdk.home.HomeActivity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The search jobs: signed in with team "Rockets" and channel "launchpad" made through the chat
 * core's Actions and messages posted there, the search screen is opened the way the app opens it
 * (a tap on the team list's search prompt in HomeActivity). The search service is
 * stubs/standin/search's SearchServer on loopback, answering from the posted messages and reached
 * through the standin.chatcore.serviceUrl setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class SearchJobsTest {

    // The new channel key is returned in a one-element array because the lambda given to inEngine
    // cannot assign a local variable. Messages are sent in argument order, and with no arguments
    // the channel stays empty.
    private static Key[] signInWithTeam(String... messages) throws Exception {
        signInAsAlice();
        Key[] channels = new Key[1];
        inEngine(actions -> {
            Key team = makeTeam(actions, "Rockets");
            Key group = makeChannel(actions, team, "launchpad");
            channels[0] = group;
            for (String m : messages) {
                send(actions, group, m);
            }
        });
        return channels;
    }

    // Opens search as a user would. It waits until the TouchInterceptingLinearLayout prompt is
    // attached and shown, because a tap before then would land on a view that is not yet in the
    // window. It then builds SearchActivity from the Intent that home recorded, and returns only
    // once the "Find messages" hint shows.
    private static SearchActivity openSearch() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until("home shows the search prompt", () -> {
            View prompt = find(home.getWindow().getDecorView(), TouchInterceptingLinearLayout.class);
            return prompt != null && prompt.isAttachedToWindow() && prompt.isShown();
        });
        tap(find(home.getWindow().getDecorView(), TouchInterceptingLinearLayout.class));
        // Peeking leaves the recorded intent in place, so the getNextStartedActivity call below
        // still finds it; that call removes it.
        until("search is started", () -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        until("search shows Find messages", () -> shown(search).contains("Find messages"));
        return search;
    }

    // Lays the fragment holder out before reading, so lists make their rows without waiting for a
    // frame. Each call returns a new list, so callers can take several snapshots and compare them.
    private static List<String> shown(SearchActivity search) {
        View root = search.findViewById(R.id.search_fragment_holder);
        layout(root);
        List<String> out = new ArrayList<>();
        textsOfVisible(root, out);
        return out;
    }

    /** Taps the row that shows the text: the nearest view up from it that takes clicks. */
    private static void clickRowWithText(SearchActivity search, String text) {
        // Called for its layout step only, so the result rows exist before withText searches for
        // them.
        shown(search);
        View row = withText(search.findViewById(R.id.search_fragment_holder), text);
        assertNotNull(text, row);
        // The matched view is usually the label inside a row, so the click goes to its nearest
        // clickable ancestor, where the row's listener is.
        clickableParent(row).performClick();
    }

    private static standin.search.SearchServer startServer() throws Exception {
        standin.search.SearchServer server = standin.search.SearchServer.overChatStore();
        // Port 0 lets the server pick a free port; the returned URL is what the app reads from the
        // property.
        System.setProperty("standin.chatcore.serviceUrl", server.start(0));
        return server;
    }

    private static void stopServer(standin.search.SearchServer server) {
        // Clearing the property means that nothing run afterwards is pointed at this server's
        // address.
        System.clearProperty("standin.chatcore.serviceUrl");
        server.stop();
    }

    /** Types the query and waits until the screen shows the texts. */
    private static List<String> type(SearchActivity search, String query, String... texts) throws InterruptedException {
        EditText input = search.findViewById(R.id.et_search);
        input.setText(query);
        // containsAll means extra texts do not stop the wait, so callers check that a text is
        // absent with their own assertions.
        until("search for " + query + " shows " + String.join(", ", texts), () -> shown(search).containsAll(List.of(texts)));
        return shown(search);
    }

    @Test
    @Config(instrumentedPackages = "jobs.search.words")
    public void searchByWordsShowsServiceResultsThenAllResultsAndOpensOneInItsConversation() throws Exception {
        // With frames paused the screen only lays out when a helper calls layout, which keeps the
        // polling loops bounded.
        ShadowChoreographer.setPaused(true);
        standin.search.SearchServer server = startServer();
        try {
            // Two of the three messages contain "rocket", in either case; the hangar message is
            // the non-match checked further down.
            Key channel = signInWithTeam("rocket fuel is low", "the hangar door is open", "Rocket launch at noon")[0];
            SearchActivity search = openSearch();
            assertTrue(shown(search).toString(), shown(search).contains("Find messages"));

            // The team name "Rockets" also contains the query, so it is expected among the results
            // alongside the two messages.
            List<String> results = type(search, "rocket", "rocket fuel is low", "Rocket launch at noon", "Rockets");
            assertTrue(results.toString(), results.contains("rocket fuel is low"));
            assertTrue(results.toString(), results.contains("Rocket launch at noon"));
            assertFalse(results.toString(), results.contains("the hangar door is open"));
            assertTrue(results.toString(), results.contains("Rockets"));
            // One request to the service, whose reply is cached under the query's summary key.
            assertEquals(1, server.requests.size());
            // The request body carries the typed query as the JSON "message" field.
            assertTrue(server.requests.get(0), server.requests.get(0).contains("\"message\":\"rocket\""));
            String cached = search.store.cacheProvider.get().get("rocket_summary");
            assertNotNull(cached);
            // The cached reply holds the texts form-encoded, so "rocket fuel is low" is stored as
            // rocket+fuel+is+low.
            assertTrue(cached, cached.contains("rocket+fuel+is+low"));

            // Show all lists every match from the results already fetched.
            clickRowWithText(search, "Show all results");
            until("all results show", () -> shown(search).contains("Messages matching \"rocket\""));
            List<String> all = shown(search);
            assertTrue(all.toString(), all.contains("Messages matching \"rocket\""));
            assertTrue(all.toString(), all.contains("rocket fuel is low"));
            assertTrue(all.toString(), all.contains("Rocket launch at noon"));
            // Still one request: the full list is built from the reply already fetched, with no
            // second call to the service.
            assertEquals(1, server.requests.size());

            // A tapped result opens its conversation in the search preview, at that message.
            clickRowWithText(search, "rocket fuel is low");
            until("the preview is started", () -> Shadows.shadowOf(search).peekNextStartedActivity() != null);
            Intent previewIntent = Shadows.shadowOf(search).getNextStartedActivity();
            assertNotNull(previewIntent);
            // The preview is built from the recorded intent, because Robolectric records started
            // activities without launching them.
            SearchPreviewActivity preview = Robolectric.buildActivity(SearchPreviewActivity.class, previewIntent).setup().get();
            View root = preview.getWindow().getDecorView();
            until("the preview shows the message in launchpad", () -> {
                layout(root);
                List<String> texts = new ArrayList<>();
                textsOfVisible(root, texts);
                return texts.contains("launchpad") && texts.contains("rocket fuel is low");
            });
            Object fragment = preview.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
            assertTrue(String.valueOf(fragment), fragment instanceof ConversationFragment);
            Bundle args = ((ConversationFragment) fragment).getArguments();
            // The preview's conversation must be the seeded channel, and its highlighted message
            // must resolve through Item.get to the row that was tapped.
            assertEquals(channel, args.getParcelable("groupKey"));
            Key posted = args.getParcelable("highlightedMessageKey");
            assertNotNull(posted);
            assertEquals("rocket fuel is low", Item.get(posted).getMessage());
            // Laid out once more after the checks on the arguments, so the final texts come from
            // the bound conversation.
            layout(root);
            List<String> conversation = new ArrayList<>();
            textsOfVisible(root, conversation);
            assertTrue(conversation.toString(), conversation.contains("launchpad"));
            assertTrue(conversation.toString(), conversation.contains("rocket fuel is low"));
        } finally {
            stopServer(server);
        }
    }

    @Test
    @Config(instrumentedPackages = "jobs.search.nomatch")
    public void noMatchShowsEmptyStateAndFailedFetchShowsError() throws Exception {
        // This test leaves frames running, unlike the first one.
        standin.search.SearchServer server = startServer();
        try {
            signInWithTeam("rocket fuel is low");
            SearchActivity search = openSearch();

            // "zebra" matches none of the seeded messages, so the wait ends on the empty-state
            // text.
            List<String> none = type(search, "zebra", "No results found");
            assertTrue(none.toString(), none.contains("No results found"));
            assertFalse(none.toString(), none.contains("rocket fuel is low"));
            // An empty result still costs exactly one request.
            assertEquals(1, server.requests.size());

            // With the service gone the fetch fails, and the screen says so.
            stopServer(server);
            // The property was cleared by stopServer above, so this fetch cannot reach the service
            // and the error text appears.
            List<String> failed = type(search, "rocket", "Search failed. Please try again.");
            assertTrue(failed.toString(), failed.contains("Search failed. Please try again."));
            assertFalse(failed.toString(), failed.contains("rocket fuel is low"));
        } finally {
            // On the normal path this runs after the stop above, so stopServer is called twice.
            stopServer(server);
        }
    }
}
