package com.yahoo.iris.sdk.conversation.reactions;

import static com.yahoo.iris.sdk.JobsTestSupport.clickableParent;
import static com.yahoo.iris.sdk.JobsTestSupport.inEngine;
import static com.yahoo.iris.sdk.JobsTestSupport.layout;
import static com.yahoo.iris.sdk.JobsTestSupport.makeChannel;
import static com.yahoo.iris.sdk.JobsTestSupport.makeTeam;
import static com.yahoo.iris.sdk.JobsTestSupport.send;
import static com.yahoo.iris.sdk.JobsTestSupport.shownLabels;
import static com.yahoo.iris.sdk.JobsTestSupport.signInAsAlice;
import static com.yahoo.iris.sdk.JobsTestSupport.tap;
import static com.yahoo.iris.sdk.JobsTestSupport.until;
import static com.yahoo.iris.sdk.JobsTestSupport.withText;
import static com.yahoo.iris.sdk.JobsTestSupport.wordlessTaps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.lib.internal.Dispatch;
import com.yahoo.iris.sdk.JobsTestSupport;
import com.yahoo.iris.sdk.conversation.reactions.manage.ManageReactionsActivity;
import com.yahoo.iris.sdk.conversation.reactions.message_details.MessageDetailsActivity;
import com.yahoo.iris.sdk.conversation.reactions.creator.ReactionCreatorActivity;
import com.yahoo.iris.sdk.conversation.reactions.picker.AddReactionViewHolder;
import com.yahoo.iris.sdk.conversation.reactions.picker.ManageReactionsViewHolder;
import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerItem;
import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionsPickerFragment;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.new_group.MediaPickerActivity;
import com.yahoo.mobile.client.android.im.HostBroadcastReceiver;
import com.yahoo.mobile.client.android.im.HostStatFs;
import com.yahoo.mobile.client.android.mischief.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The reaction jobs on the chat-core stand-in: signed in as the app does after sign-in, a
 * team with a channel and a message is made through the chat core's own actions and HomeActivity
 * opens the channel; the picker, creator, manage and message-details screens are reached the way
 * the app reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class ReactionJobsTest {
    /** [team, channel, message, custom reaction or null]. */
    public static Key[] keys = new Key[4];

    public static HomeActivity openChannel(boolean withReaction) throws Exception {
        signInWithMessage(withReaction);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("groupKey", keys[1]);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        until("the channel shows liftoff at noon", () -> showsInPlace(activity.getWindow().getDecorView(), "liftoff at noon"));
        return activity;
    }

    /** Signs in as alice ("Alice Archer") with team Rockets, channel launchpad and one message in it. */
    public static void signInWithMessage(boolean withReaction) throws Exception {
        // The loading spinner restarts itself on end and the screen keeps redrawing: frames run only
        // when the clock is moved on, not on every idle.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        signInAsAlice();
        inEngine(actions -> {
            actions.nativeSetMyName("Alice", "Archer", null);
            Key team = makeTeam(actions, "Rockets");
            Key group = makeChannel(actions, team, "launchpad");
            Key message = send(actions, group, "liftoff at noon");
            keys[0] = team;
            keys[1] = group;
            keys[2] = message;
            if (withReaction) {
                keys[3] = actions.addCustomReaction(team, new MediaSource(Uri.fromFile(photo()),
                        "image/jpeg", "rocket.jpg", "0f1e", 64, 64, 1024L, 1)).getKey();
            }
        });
        drain();
    }

    /** A 64x64 red photo on disk, the team's reaction picture. */
    static java.io.File photo() {
        try {
            java.io.File file = java.io.File.createTempFile("rocket", ".jpg");
            android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
            picture.eraseColor(android.graphics.Color.RED);
            try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A tap on the message in the channel opens the reactions picker (MessageViewModel's touch listener). */
    public static ReactionsPickerFragment openPicker(HomeActivity activity) throws Exception {
        View message = withText(activity.getWindow().getDecorView(), "liftoff at noon");
        assertNotNull(shownLabels(activity.getWindow().getDecorView()).toString(), message);
        tap(clickableParent(message));
        until("the message's sheet opens", () -> dialog(activity, "ReactionsPickerFragment") != null);
        ReactionsPickerFragment picker = (ReactionsPickerFragment) dialog(activity, "ReactionsPickerFragment");
        until("the sheet lists its reactions", () -> {
            layout(picker.getDialog().getWindow().getDecorView());
            return !holders(picker.getDialog().findViewById(R.id.recyclerView_reactions_list), AddReactionViewHolder.class).isEmpty();
        });
        return picker;
    }

    @Test
    @Config(instrumentedPackages = "jobs.reactions.picker")
    public void reactingFromPickerShowsCountOnMessage() throws Exception {
        HomeActivity activity = openChannel(true);
        ReactionsPickerFragment picker = openPicker(activity);
        // the sheet's action rows (reply, remind, copy, unsend ...) each say what they do
        assertEquals("[]", wordlessTaps(picker.getDialog().getWindow().getDecorView()).toString());
        RecyclerView list = picker.getDialog().findViewById(R.id.recyclerView_reactions_list);
        until("the picker shows the team's reaction", () -> {
            layout(picker.getDialog().getWindow().getDecorView());
            return !holders(list, ReactionPickerItem.class).isEmpty();
        });
        View cell = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof ReactionPickerItem) {
                cell = list.getChildAt(i);
            }
        }
        assertNotNull("picker shows the team's reaction", cell);
        // a tap on the sheet's cell sends it: the cell shows no Send button of its own
        assertFalse(shownLabels(cell).toString(), shownLabels(cell).contains("Send"));
        // the actions header spans the list, above the reaction cells
        View header = list.getChildAt(0);
        assertTrue(header.getWidth() + " of " + list.getWidth(), header.getWidth() > list.getWidth() * 3 / 4);
        tap(cell);
        // The message's reaction row (ReactionsAdapter) now shows the reaction with count 1.
        until("the message shows the reaction with count 1", () -> {
            layout(activity.getWindow().getDecorView());
            List<String> counts = new ArrayList<>();
            for (RecyclerView rows : lists(activity.getWindow().getDecorView(), new ArrayList<>())) {
                if (rows.getAdapter() instanceof ReactionsAdapter) {
                    counts.addAll(shownLabels(rows));
                }
            }
            return counts.contains("1");
        });
        // and beside the count, the reaction's picture
        android.widget.ImageView picture = activity.findViewById(R.id.reaction_image);
        until("the reaction's picture shows", () -> {
            layout(activity.getWindow().getDecorView());
            return picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0 && picture.getDrawable() != null;
        });
    }

    /**
     * The picker's "add custom reaction" cell opens the reaction creator (HomeActivity starts it for
     * result 2); a text label is typed and saved, and HomeActivity adds the picture to the team's
     * reactions, so the picker offers it.
     */
    @Test
    @Config(instrumentedPackages = "jobs.reactions.creator")
    public void customReactionMadeInCreatorJoinsTheTeam() throws Exception {
        HomeActivity home = openChannel(false);
        ReactionsPickerFragment picker = openPicker(home);
        List<View> add = holders(picker.getDialog().findViewById(R.id.recyclerView_reactions_list), AddReactionViewHolder.class);
        assertEquals(1, add.size());
        tap(add.get(0));
        until("the creator is started", () -> shadowOf(home).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(2, started.requestCode);
        ReactionCreatorActivity creator = Robolectric.buildActivity(ReactionCreatorActivity.class, started.intent).setup().get();
        View screen = creator.getWindow().getDecorView();
        until("the creator offers Background", () -> showsInPlace(screen, "Background"));
        // a photo: the photo sheet's gallery row starts the media picker
        tap(withText(screen, "Add photo"));
        until("the photo sheet shows", () -> dialog(creator, "PhotosActionsFragment") != null
                && dialog(creator, "PhotosActionsFragment").getDialog().getWindow().getDecorView().isAttachedToWindow());
        tap(withText(dialog(creator, "PhotosActionsFragment").getDialog().getWindow().getDecorView(), "Photo gallery"));
        until("the media picker is started", () -> shadowOf(creator).peekNextStartedActivityForResult() != null);
        assertEquals(MediaPickerActivity.class.getName(), shadowOf(creator).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // a background colour from the colour picker, then back to the actions
        tap(withText(screen, "Background"));
        until("the colour picker shows its colours", () -> {
            layout(screen);
            View colourList = withId(screen, "rv_bg_color_picker");
            return colourList != null && colourList.isShown() && ((RecyclerView) colourList).getChildCount() > 2;
        });
        RecyclerView colours = (RecyclerView) withId(screen, "rv_bg_color_picker");
        tap(colours.getChildAt(2));
        tap(withId(screen, "btn_bg_color_picker_close"));
        until("the creator offers Add text", () -> showsInPlace(screen, "Add text"));
        // text, in a font and a colour of its own
        tap(withText(screen, "Add text"));
        until("the font pickers show", () -> {
            layout(screen);
            View fonts = withId(screen, "rv_font_type_picker");
            return fonts != null && fonts.isShown() && ((RecyclerView) fonts).getChildCount() > 1;
        });
        tap(((RecyclerView) withId(screen, "rv_font_type_picker")).getChildAt(1));
        tap(((RecyclerView) withId(screen, "rv_font_color_picker")).getChildAt(1));
        android.widget.EditText label = editText(screen);
        assertNotNull(label);
        label.setText("GO");
        drain();
        assertTrue(shadowOf(creator).clickMenuItem(R.id.done));
        drain();
        layout(creator.getWindow().getDecorView());
        drain();
        assertTrue(shadowOf(creator).clickMenuItem(R.id.done));
        drain();
        assertTrue(creator.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(creator).getResultCode());
        Intent result = shadowOf(creator).getResultIntent();
        MediaSource picture = result.getParcelableExtra("mediaSource");
        assertNotNull(picture);
        assertTrue(MediaSource.getUploadFile(picture.uri).length() > 0);

        // As between activities on a device, the result arrives through a parcel: a fresh, unused picture.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        shadowOf(home).receiveResult(started.intent, android.app.Activity.RESULT_OK, Intent.CREATOR.createFromParcel(parcel));
        // The picker now offers the new reaction.
        ReactionsPickerFragment again = openPicker(home);
        until("the picker offers the new reaction", () -> {
            layout(again.getDialog().getWindow().getDecorView());
            return !holders(again.getDialog().findViewById(R.id.recyclerView_reactions_list), ReactionPickerItem.class).isEmpty();
        });
        assertEquals(1, holders(again.getDialog().findViewById(R.id.recyclerView_reactions_list), ReactionPickerItem.class).size());
        // and its cell shows the made picture, which the image loader decodes from the saved file (not the grey placeholder)
        android.widget.ImageView tile = (android.widget.ImageView) withId(again.getDialog().getWindow().getDecorView(), "iv_tile_reaction");
        until("the picker shows the new reaction's picture", () -> tile.getDrawable() instanceof com.bumptech.glide.load.resource.drawable.GlideDrawable);
    }

    static android.widget.EditText editText(View v) {
        if (v instanceof android.widget.EditText) {
            return (android.widget.EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText found = editText(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Alice's reaction on the message: message details lists her under the reaction. */
    @Test
    @Config(instrumentedPackages = "jobs.reactions.details")
    public void messageDetailsShowsWhoReacted() throws Exception {
        signInWithMessage(true);
        inEngine(actions -> {
            actions.nativeSetItemReaction(keys[2].getData(), keys[3].getData(), true);
        });
        // As HomeActivity does on ViewMessageDetailsEvent (a long press on the message's reactions).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class);
        intent.putExtra("itemKey", keys[2]);
        MessageDetailsActivity activity = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
        until("message details list Alice Archer", () -> {
            layout(activity.getWindow().getDecorView());
            return shownLabels(activity.getWindow().getDecorView()).contains("Alice Archer");
        });
    }

    /** The sheet's "Manage reactions" opens the team's reactions (a registered screen); a tap on one shows it and removes it. */
    @Test
    @Config(instrumentedPackages = "jobs.reactions.manage")
    public void managedCustomReactionShowsCreatorAndCanBeRemoved() throws Exception {
        HomeActivity home = openChannel(true);
        ReactionsPickerFragment picker = openPicker(home);
        tap(picker.getDialog().findViewById(R.id.btn_manage_reactions));
        until("manage reactions is started", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(home.getPackageManager().resolveActivity(intent, 0));
        ManageReactionsActivity activity = Robolectric.buildActivity(ManageReactionsActivity.class, intent).setup().get();
        until("manage lists the team's reaction", () -> {
            layout(activity.getWindow().getDecorView());
            return !holders(activity.findViewById(R.id.recyclerView_reactions_list), ManageReactionsViewHolder.class).isEmpty();
        });
        List<View> cells = holders(activity.findViewById(R.id.recyclerView_reactions_list), ManageReactionsViewHolder.class);
        assertEquals(1, cells.size());
        tap(cells.get(0));
        until("the reaction's details show", () -> dialog(activity, "ReactionDetailsDialog") != null);
        DialogFragment details = dialog(activity, "ReactionDetailsDialog");
        until("the reaction's details show its creator Alice Archer", () -> showsInPlace(details.getDialog().getWindow().getDecorView(), "Remove")
                && shownLabels(details.getDialog().getWindow().getDecorView()).contains("Alice Archer"));
        // and the reaction's picture, which the image loader reads from the team's media on its own threads
        android.widget.ImageView shown = (android.widget.ImageView) withId(details.getDialog().getWindow().getDecorView(), "iv_reaction");
        until("the reaction's details show its picture", () -> shown.getDrawable() != null);

        // Remove, then confirm: the team's reactions no longer list it.
        tap(withText(details.getDialog().getWindow().getDecorView(), "Remove"));
        until("the removal is asked to be confirmed", () -> dialog(activity, "RemoveReactionsDialog") != null);
        DialogFragment confirm = dialog(activity, "RemoveReactionsDialog");
        tap(withText(confirm.getDialog().getWindow().getDecorView(), "Remove"));
        until("manage no longer lists the reaction", () -> {
            layout(activity.getWindow().getDecorView());
            return holders(activity.findViewById(R.id.recyclerView_reactions_list), ManageReactionsViewHolder.class).isEmpty();
        });
        assertEquals(0, holders(activity.findViewById(R.id.recyclerView_reactions_list), ManageReactionsViewHolder.class).size());
    }

    /**
     * Whether the screen, laid out, shows the text in place: a row that a list has added but not
     * yet placed still sits at the window's top left corner, under the toolbar.
     */
    public static boolean showsInPlace(View root, String text) {
        layout(root);
        View view = withText(root, text);
        int[] at = new int[2];
        if (view != null) {
            view.getLocationInWindow(at);
        }
        return view != null && view.isShown() && (at[0] > 0 || at[1] > 0);
    }

    /** The dialog fragment of that tag once its dialog is made, else null. */
    public static DialogFragment dialog(android.support.v4.app.FragmentActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.getDialog() != null ? fragment : null;
    }

    public static List<View> holders(View list, Class<?> type) {
        RecyclerView rv = (RecyclerView) list;
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (type.isInstance(rv.getChildViewHolder(rv.getChildAt(i)))) {
                out.add(rv.getChildAt(i));
            }
        }
        return out;
    }

    public static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The view whose id has the given resource name. */
    public static View withId(View v, String name) {
        if (v.getId() > 0) {
            try {
                if (name.equals(v.getResources().getResourceEntryName(v.getId()))) {
                    return v;
                }
            } catch (android.content.res.Resources.NotFoundException e) {
                // an id from code
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withId(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets queued data-thread work finish and then runs what it posted to main. */
    public static void drain() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            CountDownLatch done = new CountDownLatch(1);
            Dispatch.data.post(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A rotation while the remove confirmation shows: the framework makes the activity again and
     * restores the confirmation from its class and arguments alone; confirming then still removes
     * the reaction.
     */
    @Test
    @Config(instrumentedPackages = "jobs.reactions.manage.rotated")
    public void removeConfirmationRestoredAfterRotationRemoves() throws Exception {
        HomeActivity home = openChannel(true);
        tap(openPicker(home).getDialog().findViewById(R.id.btn_manage_reactions));
        until("manage reactions is started", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<ManageReactionsActivity> manage =
                Robolectric.buildActivity(ManageReactionsActivity.class, intent).setup();
        until("manage lists the team's reaction", () -> {
            layout(manage.get().getWindow().getDecorView());
            return !holders(manage.get().findViewById(R.id.recyclerView_reactions_list), ManageReactionsViewHolder.class).isEmpty();
        });
        tap(holders(manage.get().findViewById(R.id.recyclerView_reactions_list), ManageReactionsViewHolder.class).get(0));
        until("the reaction's details offer Remove", () -> dialog(manage.get(), "ReactionDetailsDialog") != null
                && showsInPlace(dialog(manage.get(), "ReactionDetailsDialog").getDialog().getWindow().getDecorView(), "Remove"));
        tap(withText(dialog(manage.get(), "ReactionDetailsDialog").getDialog().getWindow().getDecorView(), "Remove"));
        until("the removal is asked to be confirmed", () -> dialog(manage.get(), "RemoveReactionsDialog") != null);
        DialogFragment shown = dialog(manage.get(), "RemoveReactionsDialog");
        android.os.Bundle state = new android.os.Bundle();
        manage.pause().stop().saveInstanceState(state).destroy();
        ManageReactionsActivity rotated = Robolectric.buildActivity(ManageReactionsActivity.class, intent).setup(state).get();
        ((DialogFragment) android.support.v4.app.Fragment.instantiate(rotated, shown.getClass().getName(), shown.getArguments()))
                .show(rotated.getSupportFragmentManager(), "RemoveReactionsDialog");
        until("the confirmation shows again", () -> dialog(rotated, "RemoveReactionsDialog") != null);
        tap(withText(dialog(rotated, "RemoveReactionsDialog").getDialog().getWindow().getDecorView(), "Remove"));
        until("manage no longer lists the reaction", () -> {
            layout(rotated.getWindow().getDecorView());
            return holders(rotated.findViewById(R.id.recyclerView_reactions_list), ManageReactionsViewHolder.class).isEmpty();
        });
    }
}
