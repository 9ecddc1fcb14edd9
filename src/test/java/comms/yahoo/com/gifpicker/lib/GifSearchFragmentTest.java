package comms.yahoo.com.gifpicker.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.yahoo.mobile.client.resources.ResourceIds;
import com.yahoo.mobile.client.share.content.ContentCategory;

import comms.yahoo.com.gifpicker.R;
import comms.yahoo.com.gifpicker.lib.util.GifEventBus;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.gif.GifServer;

/**
 * The search screen asked again for the search it shows keeps its GIFs. (A class of its own: GifPickerSearchTest's
 * first search races its second query's reset once the JVM has searched before.)
 */
@RunWith(RobolectricTestRunner.class)
public class GifSearchFragmentTest {
    private final GifServer server = new GifServer();
    private ActivityController<FragmentActivity> search;
    private String host;

    @Before
    public void pauseFrames() {
        // The loading row's spinner redraws every frame; frames then run only as the clock is advanced.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stop() {
        if (search != null) {
            search.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void searchingTheShownQueryAgainKeepsItsGifs() throws Exception {
        GifAdapter adapter = openSearch();
        GifEventBus.post(GifEventBus.EventType.SEARCH_QUERY_CHANGED_EVENT, new GifEventBus.QueryChangedEvent("happy"));
        waitForItems(adapter);

        // a letter typed and deleted again within the pause: the debounced text is the query shown
        GifEventBus.post(GifEventBus.EventType.SEARCH_QUERY_CHANGED_EVENT, new GifEventBus.QueryChangedEvent("happy"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitForItems(adapter);
        assertTrue("items: " + adapter.items.size(), adapter.items.size() >= 6);
    }

    @Test
    public void selectingTheShownCategoryAgainKeepsItsGifs() throws Exception {
        GifAdapter adapter = openSearch();
        // a category that comes with its first page of GIFs, as the service's expanded categories do
        JSONObject json = new JSONObject().put("categoryName", "Cats").put("gifs", new JSONObject(new String(
                new URL(host + "/v3/items?source=www%40tenor&query=cats&limit=6").openStream().readAllBytes(), StandardCharsets.UTF_8)));
        ContentCategory cats = ContentCategory.fromJson(json);
        GifEventBus.post(GifEventBus.EventType.GIF_CATEGORY_SELECTED_EVENT, new GifCategoriesRecyclerAdapter.GifCategorySelectedEvent(cats));
        waitForItems(adapter);

        GifEventBus.post(GifEventBus.EventType.GIF_CATEGORY_SELECTED_EVENT, new GifCategoriesRecyclerAdapter.GifCategorySelectedEvent(cats));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitForItems(adapter);
        assertTrue("items: " + adapter.items.size(), adapter.items.size() >= 6);
    }

    @Test
    public void aSpaceAfterTheShownQueryKeepsItsGifs() throws Exception {
        GifAdapter adapter = openSearch();
        GifEventBus.post(GifEventBus.EventType.SEARCH_QUERY_CHANGED_EVENT, new GifEventBus.QueryChangedEvent("happy"));
        waitForItems(adapter);

        // a space typed before the next word: the search, trimmed, is the one shown
        GifEventBus.post(GifEventBus.EventType.SEARCH_QUERY_CHANGED_EVENT, new GifEventBus.QueryChangedEvent("happy "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitForItems(adapter);
        assertTrue("items: " + adapter.items.size(), adapter.items.size() >= 6);
    }

    /** The search screen on the stand-in GIF service, pages of 6. */
    private GifAdapter openSearch() throws Exception {
        search = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = search.get();
        host = server.start(Uri.parse(activity.getString(ResourceIds.StringIds.BOOTCAMP_HOST)).getPort());
        GifSearchFragment fragment = new GifSearchFragment();
        Bundle args = new Bundle();
        args.putString("key_cookies", "B=standin");
        args.putInt("key_max_results", 6);
        args.putInt("key_search_type", 1);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "gifs").commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (GifAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.gifs)).getAdapter();
    }

    /** Waits, with a generous limit, until the list holds a page. */
    private static void waitForItems(GifAdapter adapter) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline && adapter.items.size() < 6) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
