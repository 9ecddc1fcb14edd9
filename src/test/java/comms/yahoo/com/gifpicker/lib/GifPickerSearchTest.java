/*
 * Robolectric tests of the GIF picker. The first runs GifSearchFragment against a local GifServer
 * listening on the port that the BOOTCAMP_HOST setting names, changes the query before the first
 * answer arrives, and checks that the list holds only pages from the last query. The second lays
 * out a fresh GifAdapter with no data and checks that its single row is the loading row. The third
 * points BootcampApi at an HTTP server that answers 403 and checks that the error callback fires
 * once. Frames are paused before each test and the GIF server is stopped after it.
 */
package comms.yahoo.com.gifpicker.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.yahoo.mobile.client.resources.ResourceIds;
import com.yahoo.mobile.client.share.bootcamp.BootcampApi;
import com.yahoo.mobile.client.share.content.ContentCategory;
import com.sun.net.httpserver.HttpServer;

import comms.yahoo.com.gifpicker.R;
import comms.yahoo.com.gifpicker.lib.util.GifEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.gif.GifServer;

/** The GIF picker searches the stand-in GIF service on this machine and shows the results. */
@RunWith(RobolectricTestRunner.class)
public class GifPickerSearchTest {
    /**
     * JUnit creates a new test instance per method, so each test gets its own server.
     */
    private final GifServer server = new GifServer();

    @Before
    public void pauseFrames() {
        // The loading row's spinner redraws every frame; frames then run only as the clock is advanced.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchShowsTheServiceResults() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the stand-in listens where the app's GIF service setting points
        server.start(Uri.parse(activity.getString(ResourceIds.StringIds.BOOTCAMP_HOST)).getPort());

        GifSearchFragment fragment = new GifSearchFragment();
        Bundle args = new Bundle();
        // key_max_results of 6 sets the page size that the modulo check below relies on.
        args.putString("key_cookies", "B=standin");
        args.putInt("key_max_results", 6);
        args.putInt("key_search_type", 1);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "gifs").commit();
        // Advancing the clock 100 ms lets the committed fragment attach and create its view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // a first word is searched, and the query changes before its answer is in
        GifEventBus.post(GifEventBus.EventType.SEARCH_QUERY_CHANGED_EVENT, new GifEventBus.QueryChangedEvent("happy"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        GifEventBus.post(GifEventBus.EventType.SEARCH_QUERY_CHANGED_EVENT, new GifEventBus.QueryChangedEvent("happy cats"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        RecyclerView gifs = (RecyclerView) fragment.getView().findViewById(R.id.gifs);
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline
                && (gifs.getAdapter() == null || gifs.getAdapter().getItemCount() < 13)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The sleep lets the server's thread answer between looper passes.
            Thread.sleep(50);
        }

        assertTrue(server.queries.contains("happy cats"));
        GifAdapter adapter = (GifAdapter) gifs.getAdapter();
        // pages of 6; binding the tiles near the end asks the service for the next page (3 at most), all of the last query
        assertTrue("items: " + adapter.items.size(), adapter.items.size() >= 12 && adapter.items.size() <= 18);
        // Items grow only by whole pages, so the count is always a multiple of 6.
        assertEquals(0, adapter.items.size() % 6);
        // The text before the first "-" in each URL's last segment numbers the results of the
        // query: with 12 items, the first must be happy_cats_0 and the last happy_cats_11, so
        // numbering runs on across pages and no "happy" result is present.
        assertEquals("happy_cats_0", Uri.parse(adapter.getItem(0).contentUrl).getLastPathSegment().split("-")[0]);
        assertEquals("happy_cats_" + (adapter.items.size() - 1),
                Uri.parse(adapter.getItem(adapter.items.size() - 1).contentUrl).getLastPathSegment().split("-")[0]);
        // Measuring with 0 (unspecified) and laying out at 1080×1920 makes the RecyclerView create
        // its child views without a real window.
        gifs.measure(0, 0);
        gifs.layout(0, 0, 1080, 1920);
        assertTrue("tiles shown: " + gifs.getChildCount(), gifs.getChildCount() > 0);
    }

    @Test
    public void firstPageLoadingShowsTheSpinnerNotNoResults() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the list as the search screen sets it up, before its first page has arrived
        RecyclerView gifs = new RecyclerView(activity);
        // The 1 is StaggeredGridLayoutManager's VERTICAL orientation.
        gifs.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
        GifAdapter adapter = new GifAdapter(360, () -> { }, 6, false, null, false);
        gifs.setAdapter(adapter);
        activity.setContentView(gifs);
        gifs.measure(0, 0);
        gifs.layout(0, 0, 1080, 1920);

        // nothing has arrived yet and more may come: the one row is the loading row, not "no results"
        assertEquals(1, gifs.getChildCount());
        assertEquals(1, gifs.getChildViewHolder(gifs.getChildAt(0)).getItemViewType());
    }

    @Test
    public void forbiddenWithoutNewWssidReportsAnError() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a service that refuses the request and names no new wssid
        HttpServer forbidding = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        forbidding.createContext("/", exchange -> {
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            // The 403 carries an empty JSON object, so the body holds no new wssid.
            exchange.sendResponseHeaders(403, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        forbidding.start();
        try {
            List<BootcampApi.ErrorCode> errors = new CopyOnWriteArrayList<>();
            BootcampApi api = BootcampApi.getInstance(activity);
            // CategoriesCallback is an inner class, so it is created on the api instance; only
            // onError records anything.
            BootcampApi.CategoriesCallback categories = api.new CategoriesCallback(new BootcampApi.CategoriesListener() {
                @Override
                public void onCategories(List<ContentCategory> found) {
                }

                @Override
                public void onError(BootcampApi.ErrorCode error) {
                    errors.add(error);
                }
            });
            boolean ok = api.sendRequest("GET", "http://127.0.0.1:" + forbidding.getAddress().getPort() + "/v3/categories?",
                    "B=standin", null, api.wrapJsonListener(categories));
            // A refused request makes sendRequest return false.
            assertFalse(ok);
            // the caller learns the request ended, rather than waiting for a result forever
            assertEquals(1, errors.size());
        } finally {
            // stop(0) closes the server at once, and the finally block runs it even when an
            // assertion fails.
            forbidding.stop(0);
        }
    }
}
