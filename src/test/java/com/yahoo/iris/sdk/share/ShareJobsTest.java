/*
 * Robolectric tests that follow a share intent from sign-in to the conversation it lands in. Each
 * test first builds the account and a channel through signInWithChannel. It then hands its
 * ACTION_SEND intent to shareIntoLaunchpad, which starts the share activity, polls with until for
 * the row that launchpadRow finds, taps it and returns the intent the activity started. The tests
 * then check that intent's extras, and the text test also opens HomeActivity from it. Nothing here
 * unpauses the choreographer once signInWithChannel has paused it.
 */
package com.yahoo.iris.sdk.share;

import static com.yahoo.iris.sdk.JobsTestSupport.find;
import static com.yahoo.iris.sdk.JobsTestSupport.idle;
import static com.yahoo.iris.sdk.JobsTestSupport.inEngine;
import static com.yahoo.iris.sdk.JobsTestSupport.layout;
import static com.yahoo.iris.sdk.JobsTestSupport.makeChannel;
import static com.yahoo.iris.sdk.JobsTestSupport.makeTeam;
import static com.yahoo.iris.sdk.JobsTestSupport.signInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.tap;
import static com.yahoo.iris.sdk.JobsTestSupport.texts;
import static com.yahoo.iris.sdk.JobsTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.JobsTestSupport;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.mobile.client.android.databinding.ConversationHeaderBinding;
import com.yahoo.mobile.client.android.im.HostBroadcastReceiver;
import com.yahoo.mobile.client.android.im.HostStatFs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;

/**
 * The sharing jobs: another app shares text or an image into the app (ACTION_SEND to
 * ShareWithIrisActivity); signed in as alice with team "Rockets" and its channel "launchpad" made
 * through the chat core's own Actions, the user picks the channel and its conversation opens with
 * the shared content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class ShareJobsTest {

    /** Signs in as alice and makes team "Rockets" with channel "launchpad"; returns the channel's key. */
    private static Key signInWithChannel() throws Exception {
        // Progress spinners redraw every frame; frames then run only as the clock is advanced.
        ShadowChoreographer.setPaused(true);
        signInAsAlice();
        // A one-element array lets the lambda passed to inEngine store the key, since a lambda may
        // only read effectively final locals; index 0 is read back once inEngine has returned.
        Key[] channel = new Key[1];
        inEngine(actions -> {
            channel[0] = makeChannel(actions, makeTeam(actions, "Rockets"), "launchpad");
        });
        return channel[0];
    }

    /** The list's row that shows "launchpad", or null. */
    private static View launchpadRow(RecyclerView list) {
        // Runs layout before scanning, since a RecyclerView only creates its child rows during
        // layout.
        layout(list);
        View row = null;
        // Only the rows currently laid out are scanned, and if several contain launchpad the last
        // one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains("launchpad")) {
                row = list.getChildAt(i);
            }
        }
        return row;
    }

    /** Opens the share screen for the intent, waits until it lists the channel and taps it; returns the next screen. */
    private static Intent shareIntoLaunchpad(Intent share) throws Exception {
        ShareWithIrisActivity activity = Robolectric.buildActivity(ShareWithIrisActivity.class, share).setup().get();
        ShareWithIrisFragment fragment = (ShareWithIrisFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.yahoo.mobile.client.android.mischief.R.id.fragment_holder);
        // The fragment's binding gives the targets list directly, without a view lookup.
        RecyclerView list = fragment.binding.targetsList;
        // (the window is attached on its first frame; a tap before it is lost)
        until("the share screen shows launchpad", () -> list.isAttachedToWindow() && launchpadRow(list) != null);
        // The row is looked up again rather than reused from the wait, as the children may have
        // been rebound in between.
        tap(launchpadRow(list));
        until("the share screen starts the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // Picking a target must also finish the share activity, not just start the next screen.
        assertTrue(activity.isFinishing());
        // peekNextStartedActivity only checked that an intent exists; getNextStartedActivity takes
        // it.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @Config(instrumentedPackages = "jobs.share.text")
    public void sharedTextGoesToChosenChannel() throws Exception {
        Key channel = signInWithChannel();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Liftoff at noon");
        Intent next = shareIntoLaunchpad(share);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The chosen channel travels as a parcelable under groupKey and must equal the key made at
        // sign-in.
        assertEquals(channel, next.getParcelableExtra("groupKey"));
        assertEquals("Liftoff at noon", next.getStringExtra("text"));
        // A successful share carries no error string.
        assertNull(next.getStringExtra("error"));
        // Home opens on the channel; the header's details button opens the drawer, which counts its member.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The main fragment's toolbar has a data binding that exposes the header's title and
        // avatar.
        View main = home.getSupportFragmentManager().findFragmentByTag("mainFragment").getView();
        ConversationHeaderBinding header = DataBindingUtil.getBinding(find(main, Toolbar.class));
        until("the header shows launchpad", () -> "launchpad".contentEquals(header.titleText.getText()));
        tap(header.avatarImage);
        View details = home.getSupportFragmentManager().findFragmentByTag("channelDetailsFragment").getView();
        // The details texts are joined with commas, so Members,1, matches a Members label followed
        // by a 1. The trailing comma keeps a count such as 12 from matching. Layout runs on every
        // poll so that newly bound rows are seen.
        until("the details count one member", () -> {
            layout(details);
            return String.join(",", texts(details, new ArrayList<>())).contains("Members,1,");
        });
    }

    @Test
    @Config(instrumentedPackages = "jobs.share.image")
    public void sharedImageGoesToChosenChannel() throws Exception {
        Key channel = signInWithChannel();
        // The other app hands over a photo it saved, through its file provider.
        java.io.File photo = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "rocket.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // OneFile's static fields are set before the provider is registered, so they are in place
        // before anything can query it.
        JobsTestSupport.OneFile.file = photo;
        JobsTestSupport.OneFile.type = "image/png";
        Robolectric.setupContentProvider(JobsTestSupport.OneFile.class, "com.example.camera.files");
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        // The stream URI uses the authority just registered, so the share screen resolves it
        // through OneFile.
        share.putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse("content://com.example.camera.files/photos/rocket.png"));
        Intent next = shareIntoLaunchpad(share);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(channel, next.getParcelableExtra("groupKey"));
        assertNull(next.getStringExtra("error"));
        // An image share arrives as a list under mediaItems instead of a text extra, and the
        // single photo must give exactly one item.
        ArrayList<android.os.Parcelable> media = next.getParcelableArrayListExtra("mediaItems");
        assertNotNull(media);
        assertEquals(1, media.size());
    }
}
