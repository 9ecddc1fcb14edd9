package com.yahoo.iris.sdk.widget;

import static com.yahoo.iris.sdk.JobsTestSupport.find;
import static com.yahoo.iris.sdk.JobsTestSupport.idle;
import static com.yahoo.iris.sdk.JobsTestSupport.inEngine;
import static com.yahoo.iris.sdk.JobsTestSupport.layout;
import static com.yahoo.iris.sdk.JobsTestSupport.makeChannel;
import static com.yahoo.iris.sdk.JobsTestSupport.makeTeam;
import static com.yahoo.iris.sdk.JobsTestSupport.signInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.tap;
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
 * Issue 22's custom views where screens use them: a channel's video opens in the slideshow, whose
 * video view plays under the app's media controller; the private channel's member picker turns
 * picked members into recipient chips. (The photo cropper is in SettingsJobsTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class WidgetJobsTest {

    private static final String CLIP = "http://127.0.0.1:9/media/launch.mp4";

    @Test
    @Config(instrumentedPackages = "jobs.widget.video")
    public void videoPlaysInSlideshowUnderMediaController() throws Exception {
        signInAsAlice();
        Key[] channel = new Key[1];
        inEngine(actions -> {
            Key team = makeTeam(actions, "Rockets");
            Key g = makeChannel(actions, team, "launchpad");
            Key item = actions.getDraftItem(g).getKey();
            actions.addItemMedia(item, new MediaSource(Uri.parse(CLIP), "video/mp4", "launch.mp4", "v1", 640, 360, 4000, 0));
            actions.sendDraft(g);
            channel[0] = g;
        });
        idle(10);
        // The device's player: the clip lasts 4 s and prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(4000, 0));

        Intent shared = new Intent(RuntimeEnvironment.getApplication(), SharedPhotosActivity.class).putExtra("groupKey", channel[0]);
        SharedPhotosActivity photos = Robolectric.buildActivity(SharedPhotosActivity.class, shared).setup().get();
        idle(15);
        RecyclerView grid = photos.findViewById(R.id.recycler_view);
        assertEquals(1, grid.getAdapter().getItemCount());
        // Tapping the video opens the slideshow on it.
        grid.getChildAt(0).performClick();
        idle(1);
        Intent next = shadowOf(photos).getNextStartedActivity();
        assertEquals(SharedPhotosSlideshowActivity.class.getName(), next.getComponent().getClassName());
        // The loading spinner animates forever; paused frames keep the looper bounded.
        ShadowChoreographer.setPaused(true);
        SharedPhotosSlideshowActivity slideshow = Robolectric.buildActivity(SharedPhotosSlideshowActivity.class, next).setup().get();
        idle(15);
        View root = slideshow.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        idle(10);

        IrisVideoView video = find(root, IrisVideoView.class);
        IrisMediaController controller = find(root, IrisMediaController.class);
        assertNotNull(video);
        // The controller waits for the video; once the device's player has prepared it, the slideshow plays it.
        assertEquals(View.GONE, controller.getVisibility());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        idle();
        assertTrue(video.isPlaying());
        assertEquals(View.VISIBLE, controller.getVisibility());
        View playPause = controller.findViewById(R.id.play_pause_button);
        assertEquals("Pause", String.valueOf(playPause.getContentDescription()));
        tap(playPause);
        assertFalse(video.isPlaying());
        assertEquals("Play", String.valueOf(playPause.getContentDescription()));
        tap(playPause);
        assertTrue(video.isPlaying());
        assertEquals("Pause", String.valueOf(playPause.getContentDescription()));
    }

    private static View rowWith(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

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
            team[0] = actions.getDraftTeam().getKey();
            actions.setTeamName(team[0], "Rockets");
            actions.addTeamMember(team[0], new Contact("yguid", "bob", "Bob Stone"));
            actions.addTeamMember(team[0], new Contact("yguid", "carol", "Carol Reed"));
            actions.nativeSendDraftTeam(team[0].getData());
        });
        idle(5);
        Intent form = new Intent(RuntimeEnvironment.getApplication(), NewChannelActivity.class)
                .putExtra("teamName", "Rockets").putExtra("teamKey", team[0]);
        NewChannelActivity activity = Robolectric.buildActivity(NewChannelActivity.class, form).setup().get();
        idle(5);
        activity.findViewById(R.id.private_channel_row).performClick();
        ((EditText) activity.findViewById(R.id.et_channel_name)).setText("secret");
        idle(1);
        shadowOf(activity).getOptionsMenu().findItem(R.id.mischief_new_channel_done).getActionView().performClick();
        idle(10);

        RecyclerView list = activity.findViewById(R.id.rv_member_list);
        EditText recipients = activity.findViewById(R.id.edit_name_list);
        rowWith(list, "Bob Stone").performClick();
        idle(1);
        rowWith(list, "Carol Reed").performClick();
        idle(1);
        assertEquals("Bob Stone Carol Reed", recipients.getText().toString().trim());
        assertEquals(2, recipients.getText().getSpans(0, recipients.length(), RecipientChipSpan.class).length);
        // Tapping Bob again takes his chip off.
        rowWith(list, "Bob Stone").performClick();
        idle(1);
        assertEquals("Carol Reed", recipients.getText().toString().trim());
        assertEquals(1, recipients.getText().getSpans(0, recipients.length(), RecipientChipSpan.class).length);
    }
}
