/*
 * Drives the shared-content screens end to end against the chat engine. signInWithSharedContent
 * sends three messages into a new channel: two photos, a PDF and a rich text with a link. Each
 * test then starts a list screen with that channel's key in its intent, waits for the rows and
 * checks what a tap starts. start is the shared step that waits for the RecyclerView's adapter to
 * report enough rows and then lays out the window, and clickable finds what to tap inside a row.
 * The photo test assigns photoHost before signing in, because the photo URLs are built from it
 * when the messages are sent and the download check compares against the same value.
 */
package com.yahoo.iris.sdk.shared_content;

import static com.yahoo.iris.sdk.JobsTestSupport.find;
import static com.yahoo.iris.sdk.JobsTestSupport.idle;
import static com.yahoo.iris.sdk.JobsTestSupport.inEngine;
import static com.yahoo.iris.sdk.JobsTestSupport.layout;
import static com.yahoo.iris.sdk.JobsTestSupport.makeChannel;
import static com.yahoo.iris.sdk.JobsTestSupport.makeTeam;
import static com.yahoo.iris.sdk.JobsTestSupport.shownTexts;
import static com.yahoo.iris.sdk.JobsTestSupport.signInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.tap;
import static com.yahoo.iris.sdk.JobsTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.sdk.slideshow.ConversationItemSlideshowActivity;
import com.yahoo.iris.sdk.slideshow.SharedPhotosSlideshowActivity;
import com.yahoo.mobile.client.android.im.HostBroadcastReceiver;
import com.yahoo.mobile.client.android.im.HostStatFs;
import com.yahoo.mobile.client.android.mischief.R;

import standin.chatcore.RpcServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared-content jobs: signed in as the app does after a sign-in, channel "launchpad"
 * gets a message with two photos, one with a file and one with a link through the chat core's own
 * Actions; each screen is started by the intent the app's launchers build (extra "groupKey").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class SharedContentJobsTest {

    // Where the photos are uploaded: a loopback address nobody serves (the files test never fetches
    // them), or the chat service stand-in, which serves the photos sent to it.
    private static String photoHost = "http://127.0.0.1:9";
    // Used both as the rich message's text and link target and as the Uri the links screen must
    // open, so the two checks agree.
    private static final String LINK = "https://example.com/launch";

    /** Signs in as alice and fills channel "launchpad" of team "Rockets"; returns the channel's key. */
    private static Key signInWithSharedContent() throws Exception {
        signInAsAlice();
        // A one-element array lets the lambda hand the channel key out; it is read only once
        // inEngine has returned.
        Key[] channel = new Key[1];
        inEngine(actions -> {
            Key team = makeTeam(actions, "Rockets");
            Key g = makeChannel(actions, team, "launchpad");
            Key item = actions.getDraftItem(g).getKey();
            // Both photo sources take their host from photoHost, so they point at the service
            // started by the photo test and at the unserved loopback otherwise.
            actions.addItemMedia(item, new MediaSource(Uri.parse(photoHost + "/media/rocket.jpg"), "image/jpeg", "rocket.jpg", "h1", 640, 480, 1000, 0));
            actions.addItemMedia(item, new MediaSource(Uri.parse(photoHost + "/media/moon.jpg"), "image/jpeg", "moon.jpg", "h2", 640, 480, 1000, 0));
            actions.sendDraft(g);
            // The draft item's key is fetched again after every sendDraft, so each message is
            // built on the channel's current draft.
            item = actions.getDraftItem(g).getKey();
            // The PDF always uses the fixed loopback host, whatever photoHost holds; it is sent as
            // its own message and is the single row the files screen must list.
            actions.addItemMedia(item, new MediaSource(Uri.parse("http://127.0.0.1:9/media/plan.pdf"), "application/pdf", "plan.pdf", "h3", 0, 0, 2048, 0));
            actions.sendDraft(g);
            item = actions.getDraftItem(g).getKey();
            // 13 and 39 mark LINK inside the text: "launch notes " is 13 characters and LINK is
            // 26, so the link runs from 13 to 39, matching the one URL in the array that follows.
            actions.nativeSetItemRichMessage(item.getData(), "launch notes " + LINK, new int[] {13, 39}, new String[] {LINK}, new byte[0][]);
            actions.sendDraft(g);
            channel[0] = g;
        });
        return channel[0];
    }

    /** Starts the screen by the intent the app builds, waits until its list holds that many rows and lays it out on a 480x800 screen. */
    private static <T extends Activity> T start(Class<T> cls, Intent intent, int list, int rows) throws InterruptedException {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before the wait begins.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The adapter can still be null while the screen loads, so it is checked before the count;
        // ">=" lets a longer list pass here, and callers assert the exact count themselves.
        until(cls.getSimpleName() + " lists " + rows, () -> ((RecyclerView) activity.findViewById(list)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount() >= rows);
        // Laying out the decor view makes the RecyclerView create its child views, which the tests
        // read with getChildAt; without it the adapter would report items but the list would have
        // no children.
        layout(activity.getWindow().getDecorView(), 800);
        return activity;
    }

    // Every screen gets the same explicit intent, with the group key under the "groupKey" extra.
    private static Intent groupIntent(Class<?> cls, Key group) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("groupKey", group);
        return intent;
    }

    // Depth-first search, parent before children, for the first view that has a click listener and
    // is shown; it returns null when the subtree has none, so a caller that taps the result
    // unchecked relies on the row having one.
    private static View clickable(View view) {
        if (view.hasOnClickListeners() && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @Config(instrumentedPackages = "jobs.shared.fileslinks")
    public void filesAndLinksOfAConversationAreListed() throws Exception {
        Key channel = signInWithSharedContent();

        // One row is expected: of the three messages only the PDF counts as a file here.
        SharedFilesActivity files = start(SharedFilesActivity.class, groupIntent(SharedFilesActivity.class, channel), R.id.recycler_view, 1);
        RecyclerView fileList = files.findViewById(R.id.recycler_view);
        assertEquals(1, fileList.getAdapter().getItemCount());
        List<String> shown = new ArrayList<>();
        shownTexts(fileList, shown);
        assertTrue(shown.toString(), shown.contains("plan.pdf"));
        assertTrue(shown.toString(), shown.contains("2.0 KB - pdf"));
        // The sent file's upload is done, so a tap opens it.
        tap(clickable(fileList.getChildAt(0)));
        // getNextStartedActivity removes the intent from the shadow's queue, so a later check sees
        // only activities started after this one.
        assertEquals(ConversationItemSlideshowActivity.class.getName(), shadowOf(files).getNextStartedActivity().getComponent().getClassName());

        SharedLinksActivity links = start(SharedLinksActivity.class, groupIntent(SharedLinksActivity.class, channel), R.id.recycler_view, 1);
        RecyclerView linkList = links.findViewById(R.id.recycler_view);
        assertEquals(1, linkList.getAdapter().getItemCount());
        // Tapping the link's card opens the link.
        View card = clickable(linkList.getChildAt(0));
        assertNotNull(card);
        card.performClick();
        // peek leaves the intent queued, so the wait does not use it up before
        // getNextStartedActivity reads it.
        until("the link is opened", () -> shadowOf(links).peekNextStartedActivity() != null);
        Intent opened = shadowOf(links).getNextStartedActivity();
        assertNotNull(opened);
        // Compared with a Uri parsed from LINK, the same string put into the rich message.
        assertEquals(Uri.parse(LINK), opened.getData());
    }

    @Test
    @Config(instrumentedPackages = "jobs.shared.photos")
    public void photoOpensInSlideshowPagesToNextAndIsSavedAfterStoragePermission() throws Exception {
        RpcServer service = new RpcServer();
        // The address start returns becomes photoHost before signing in, so the photos sent below
        // are served by this service.
        photoHost = service.start();
        Key channel = signInWithSharedContent();

        // Two rows are expected, one for each photo of the first message.
        SharedPhotosActivity photos = start(SharedPhotosActivity.class, groupIntent(SharedPhotosActivity.class, channel), R.id.recycler_view, 2);
        RecyclerView grid = photos.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        // With photos present the empty layout is gone and the grid is shown.
        assertEquals(View.GONE, photos.findViewById(R.id.empty_layout).getVisibility());

        // Tapping the first photo opens the slideshow over all of them.
        tap(grid.getChildAt(0));
        Intent next = shadowOf(photos).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SharedPhotosSlideshowActivity.class.getName(), next.getComponent().getClassName());
        // The slideshow is started from the very intent the photos screen produced, so it gets
        // whatever extras the grid put there.
        SharedPhotosSlideshowActivity slideshow = start(SharedPhotosSlideshowActivity.class, next, R.id.rv_slideshow, 2);
        RecyclerView pages = slideshow.findViewById(R.id.rv_slideshow);
        assertEquals(2, pages.getAdapter().getItemCount());
        assertPhotoShown(slideshow, pages, 0);
        // The slideshow loaded: its loading error is not shown over the photos.
        List<String> shown = new ArrayList<>();
        shownTexts(slideshow.getWindow().getDecorView(), shown);
        // The error text is read with getString, so the check follows the resource's text.
        assertFalse(shown.toString(), shown.contains(slideshow.getString(R.string.mischief_slideshow_loading_error)));

        // Swipe left to the next photo.
        long t = SystemClock.uptimeMillis();
        // A drag on the pages list from x 400 to x 0 at y 300 over 150 ms (down, two moves, up);
        // moving leftwards is expected to page forward to position 1.
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 0, 300, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 0, 300, 0));
        // idle runs the work posted after the release, so the list can settle on its new page
        // before the check.
        idle();
        assertPhotoShown(slideshow, pages, 1);

        // Save: storage permission is asked first; nothing is downloaded before it is granted.
        tap(slideshow.findViewById(R.id.btn_download));
        // The tap is expected to request the permission rather than download;
        // requestedPermissions[0] is the first permission in that request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(slideshow).getLastRequestedPermission().requestedPermissions[0]);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(0, downloads.getRequestCount());

        // Granting the permission on the shadow application does not call the activity back, so
        // the result is then delivered by hand with the request code the activity used, as the
        // system would after the user agreed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        slideshow.onRequestPermissionsResult(shadowOf(slideshow).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        // The download request arrives after the permission result is handled, so the test waits
        // for it before asserting that exactly one request was made.
        until("the photo goes to the download manager", () -> downloads.getRequestCount() > 0);
        // The photo in view after the swipe, the second one, goes to the download manager.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        // The expected URI is built from photoHost, so it matches the service address assigned at
        // the start of this test.
        assertEquals(Uri.parse(photoHost + "/media/moon.jpg"), shadowOf(request).getUri());
        assertEquals("moon.jpg", String.valueOf(shadowOf(request).getTitle()));
        service.stop();
    }

    /** Waits until the slideshow's page at that position shows its photo, fetched from its URL. */
    private static void assertPhotoShown(Activity slideshow, RecyclerView pages, int position) throws InterruptedException {
        // Each poll lays the window out again, because the view holder for a position exists only
        // once the list has laid that page out; a non-null drawable on its ImageView means the
        // photo has been set.
        until("photo " + position + " is shown", () -> {
            layout(slideshow.getWindow().getDecorView(), 800);
            RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(position);
            ImageView photo = page != null ? find(page.itemView, ImageView.class) : null;
            return photo != null && photo.getDrawable() != null;
        });
    }
}
