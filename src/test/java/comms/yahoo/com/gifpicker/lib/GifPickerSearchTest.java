package comms.yahoo.com.gifpicker.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.yahoo.mobile.client.resources.ResourceIds;

import comms.yahoo.com.gifpicker.R;
import comms.yahoo.com.gifpicker.lib.util.GifEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import standin.gif.GifServer;

/** The GIF picker searches the stand-in GIF service on this machine and shows the results. */
@RunWith(RobolectricTestRunner.class)
public class GifPickerSearchTest {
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
        args.putString("key_cookies", "B=standin");
        args.putInt("key_max_results", 6);
        args.putInt("key_search_type", 1);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "gifs").commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        GifEventBus.post(GifEventBus.EventType.SEARCH_QUERY_CHANGED_EVENT, new GifEventBus.QueryChangedEvent("happy cats"));

        RecyclerView gifs = (RecyclerView) fragment.getView().findViewById(R.id.gifs);
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline
                && (gifs.getAdapter() == null || gifs.getAdapter().getItemCount() < 6)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertTrue(server.queries.contains("happy cats"));
        GifAdapter adapter = (GifAdapter) gifs.getAdapter();
        // pages of 6; binding the tiles near the end asks the service for the next page (3 at most)
        assertTrue("items: " + adapter.items.size(), adapter.items.size() >= 6 && adapter.items.size() <= 18);
        assertEquals(0, adapter.items.size() % 6);
        assertEquals("happy_cats_0", Uri.parse(adapter.getItem(0).contentUrl).getLastPathSegment().split("-")[0]);
        gifs.measure(0, 0);
        gifs.layout(0, 0, 1080, 1920);
        assertTrue("tiles shown: " + gifs.getChildCount(), gifs.getChildCount() > 0);
    }
}
