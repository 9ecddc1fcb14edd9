/*
 * Checks the custom video and chip views on the screens that host them. The video test sends one
 * video message and opens it from the shared photos grid into the slideshow. It waits until the
 * slideshow's IrisVideoView has registered an OnPreparedListener, calls that listener by hand, and
 * then toggles play and pause through the IrisMediaController. The chips test makes a team with
 * two members and walks the new-channel form to its private member picker. It finds rows by their
 * shown name with rowWith and hasText, taps members on and off, and counts the RecipientChipSpan
 * spans in the recipients field.
 */
package com.yahoo.iris.sdk.widget;

import static com.yahoo.iris.sdk.JobsTestSupport.find;
import static com.yahoo.iris.sdk.JobsTestSupport.idle;
import static com.yahoo.iris.sdk.JobsTestSupport.inEngine;
import static com.yahoo.iris.sdk.JobsTestSupport.layout;
import static com.yahoo.iris.sdk.JobsTestSupport.makeChannel;
import static com.yahoo.iris.sdk.JobsTestSupport.makeTeam;
import static com.yahoo.iris.sdk.JobsTestSupport.signInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.tap;
import static com.yahoo.iris.sdk.JobsTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.sdk.new_channel.NewChannelActivity;
import com.yahoo.iris.sdk.shared_content.SharedPhotosActivity;
import com.yahoo.iris.sdk.slideshow.SharedPhotosSlideshowActivity;
import com.yahoo.iris.sdk.widget.edittext.RecipientChipSpan;
import com.yahoo.iris.sdk.widget.video.IrisMediaController;
import com.yahoo.iris.sdk.widget.video.IrisVideoView;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The custom views where screens use them: a channel's video opens in the slideshow, whose
 * video view plays under the app's media controller; the private channel's member picker turns
 * picked members into recipient chips. (The photo cropper is in SettingsJobsTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class WidgetJobsTest {

    // One string serves as the media source's URI and as the key the shadow media player is given
    // the clip's info under, so the player finds that info when the video view sets the same data
    // source.
    private static final String CLIP = "http://127.0.0.1:9/media/launch.mp4";

    @Test
    @Config(instrumentedPackages = "jobs.widget.video")
    public void videoPlaysInSlideshowUnderMediaController() throws Exception {
        signInAsAlice();
        Key[] channel = new Key[1];
        // The lambda hands the channel key out through a one-element array, read once inEngine has
        // returned.
        inEngine(actions -> {
            Key team = makeTeam(actions, "Rockets");
            Key g = makeChannel(actions, team, "launchpad");
            Key item = actions.getDraftItem(g).getKey();
            actions.addItemMedia(item, new MediaSource(Uri.parse(CLIP), "video/mp4", "launch.mp4", "v1", 640, 360, 4000, 0));
            actions.sendDraft(g);
            channel[0] = g;
        });
        // The device's player: the clip lasts 4 s and prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(4000, 0));

        // The grid screen gets the channel's key under "groupKey" and must list the video as its
        // single item.
        Intent shared = new Intent(RuntimeEnvironment.getApplication(), SharedPhotosActivity.class).putExtra("groupKey", channel[0]);
        SharedPhotosActivity photos = Robolectric.buildActivity(SharedPhotosActivity.class, shared).setup().get();
        RecyclerView grid = photos.findViewById(R.id.recycler_view);
        // The adapter is null-checked before its count is read, because it may not be set yet
        // while the screen loads.
        until("the video is listed", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        // Tapping the video opens the slideshow on it.
        grid.getChildAt(0).performClick();
        // peek leaves the started intent queued, so getNextStartedActivity below still returns it.
        until("the slideshow is started", () -> shadowOf(photos).peekNextStartedActivity() != null);
        Intent next = shadowOf(photos).getNextStartedActivity();
        assertEquals(SharedPhotosSlideshowActivity.class.getName(), next.getComponent().getClassName());
        // The loading spinner animates forever; paused frames keep the looper bounded.
        ShadowChoreographer.setPaused(true);
        SharedPhotosSlideshowActivity slideshow = Robolectric.buildActivity(SharedPhotosSlideshowActivity.class, next).setup().get();
        View root = slideshow.getWindow().getDecorView();
        // Each poll lays the window out again so the slideshow's pages, and the video view in
        // them, are created; a set OnPreparedListener shows the view has handed the clip to its
        // player and is waiting for it.
        until("the slideshow's video waits for the player", () -> {
            layout(root, 800);
            return find(root, IrisVideoView.class) != null && shadowOf(find(root, IrisVideoView.class)).getOnPreparedListener() != null;
        });

        IrisVideoView video = find(root, IrisVideoView.class);
        IrisMediaController controller = find(root, IrisMediaController.class);
        assertNotNull(video);
        // The controller waits for the video; once the device's player has prepared it, the slideshow plays it.
        assertEquals(View.GONE, controller.getVisibility());
        // Calling the prepared listener directly is what moves the slideshow from waiting to
        // playing; the controller's visibility is checked on both sides of this call.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        // Playback is polled until it starts rather than checked once, so a start that follows the
        // callback later still passes.
        until("the video plays", video::isPlaying);
        assertEquals(View.VISIBLE, controller.getVisibility());
        View playPause = controller.findViewById(R.id.play_pause_button);
        // The play/pause button's content description names what a tap will do: "Pause" while
        // playing and "Play" while paused; the two taps below check both directions.
        assertEquals("Pause", String.valueOf(playPause.getContentDescription()));
        tap(playPause);
        assertFalse(video.isPlaying());
        assertEquals("Play", String.valueOf(playPause.getContentDescription()));
        tap(playPause);
        assertTrue(video.isPlaying());
        assertEquals("Pause", String.valueOf(playPause.getContentDescription()));
    }

    // Lays the list out so its rows exist, then returns the first direct child whose subtree shows
    // exactly the text, or null; only rows attached to the list at that moment are seen.
    private static View rowWith(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    // Matches a TextView's whole text exactly, case included, searching view groups depth-first;
    // views that are neither never match.
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** In the private channel's member picker each tapped member becomes a recipient chip; a second tap takes it off. */
    @Test
    @Config(instrumentedPackages = "jobs.widget.chips")
    public void recipientChipsFollowPickedMembers() throws Exception {
        signInAsAlice();
        Key[] team = new Key[1];
        inEngine(actions -> {
            // The team is built on the draft team and sent with its key's raw data, with Bob and
            // Carol added so the picker has two rows to pick.
            team[0] = actions.getDraftTeam().getKey();
            actions.setTeamName(team[0], "Rockets");
            actions.addTeamMember(team[0], new Contact("yguid", "bob", "Bob Stone"));
            actions.addTeamMember(team[0], new Contact("yguid", "carol", "Carol Reed"));
            actions.nativeSendDraftTeam(team[0].getData());
        });
        Intent form = new Intent(RuntimeEnvironment.getApplication(), NewChannelActivity.class)
                .putExtra("teamName", "Rockets").putExtra("teamKey", team[0]);
        NewChannelActivity activity = Robolectric.buildActivity(NewChannelActivity.class, form).setup().get();
        // The wait ends once the row has a click listener, because performClick before then would
        // do nothing.
        until("the form's private row takes a tap", () -> activity.findViewById(R.id.private_channel_row).hasOnClickListeners());
        activity.findViewById(R.id.private_channel_row).performClick();
        ((EditText) activity.findViewById(R.id.et_channel_name)).setText("secret");
        // The done action switching to the Next string shows that, with the private row chosen and
        // a name typed, the form goes on to the member picker instead of finishing.
        until("the form offers Next", () -> {
            TextView done = (TextView) shadowOf(activity).getOptionsMenu().findItem(R.id.mischief_new_channel_done).getActionView();
            return done.isEnabled() && done.getText().toString().equals(activity.getString(R.string.mischief_new_channel_next));
        });
        shadowOf(activity).getOptionsMenu().findItem(R.id.mischief_new_channel_done).getActionView().performClick();
        // Both rows are searched again on every poll, because rowWith returns null until the
        // picker has laid out a row with each name.
        until("the member picker lists Bob Stone and Carol Reed", () -> activity.findViewById(R.id.rv_member_list) != null
                && rowWith(activity.findViewById(R.id.rv_member_list), "Bob Stone") != null
                && rowWith(activity.findViewById(R.id.rv_member_list), "Carol Reed") != null);

        RecyclerView list = activity.findViewById(R.id.rv_member_list);
        EditText recipients = activity.findViewById(R.id.edit_name_list);
        rowWith(list, "Bob Stone").performClick();
        // Lets the work from the first tap run before the second tap.
        idle(1);
        rowWith(list, "Carol Reed").performClick();
        // Counts RecipientChipSpan spans over the whole text, one per picked member.
        until("both are chips", () -> recipients.getText().getSpans(0, recipients.length(), RecipientChipSpan.class).length == 2);
        // Chips follow the order of picking with spaces between; trim drops only leading and
        // trailing whitespace.
        assertEquals("Bob Stone Carol Reed", recipients.getText().toString().trim());
        assertEquals(2, recipients.getText().getSpans(0, recipients.length(), RecipientChipSpan.class).length);
        // Tapping Bob again takes his chip off.
        rowWith(list, "Bob Stone").performClick();
        // A second tap on a picked row is expected to remove just that member's span and name,
        // leaving Carol's.
        until("Bob's chip comes off", () -> recipients.getText().getSpans(0, recipients.length(), RecipientChipSpan.class).length == 1);
        assertEquals("Carol Reed", recipients.getText().toString().trim());
        assertEquals(1, recipients.getText().getSpans(0, recipients.length(), RecipientChipSpan.class).length);
    }
}
