/*
 * Drives the compose bar of a conversation through the app's real screens under Robolectric. It
 * checks what reaches ChatStore's record of sent messages and media, and what the conversation
 * then shows. Each case signs in and seeds a channel through signInWithGroup, opens it with open,
 * and then acts only by typing and tapping on views it lays out itself, because the choreographer
 * is paused. Screens the app starts for a result (GIF search, camera permission, media picker,
 * system file picker) are built by hand from the recorded intent, and their result is fed back
 * with receiveResult. Waits poll with until, so a condition that never holds fails the case when
 * the poll runs out.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import static com.yahoo.iris.sdk.JobsTestSupport.clickableParent;
import static com.yahoo.iris.sdk.JobsTestSupport.drainData;
import static com.yahoo.iris.sdk.JobsTestSupport.find;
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MediaSource;
import com.yahoo.iris.sdk.JobsTestSupport;
import com.yahoo.iris.sdk.conversation.docspad.MischiefDocsPadActivity;
import com.yahoo.iris.sdk.conversation.docspad.events.ShowDocspadPreviewEvent;
import com.yahoo.iris.sdk.conversation.reactions.ReactionJobsTest;
import com.yahoo.iris.sdk.conversation.reactions.ReactionsAdapter;
import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerItem;
import com.yahoo.iris.sdk.gifs.GifSearchActivity;
import com.yahoo.iris.sdk.home.HomeActivity;
import com.yahoo.iris.sdk.injection.ActivityComponentManager;
import com.yahoo.iris.sdk.utils.DocsPadStarter;
import com.yahoo.mobile.client.android.im.HostBroadcastReceiver;
import com.yahoo.mobile.client.android.im.HostStatFs;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.resources.ResourceIds;

import comms.yahoo.com.docspad.DocspadDiskCacheService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.chatcore.ChatStore;
import standin.gif.GifServer;

/**
 * The writing jobs through the compose bar of a conversation that HomeActivity opens: signed in as
 * the app does after a sign-in, with a channel holding alice's "hello team" and Bob's "hi alice".
 * Each case has its own sandbox (the app keeps statics).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class WritingJobsTest {

    // Returns the key of a public channel in a new team that holds two messages: one from the
    // signed-in user sent the composer's way, then one delivered by ChatStore as from another
    // member. After this, ChatStore's sent list holds 2 entries, which is why the cases wait for a
    // size above 2.
    private static Key signInWithGroup() throws Exception {
        // The conversation's progress bar animates for ever; frames then only run as the clock moves.
        ShadowChoreographer.setPaused(true);
        signInAsAlice();
        // An AtomicReference carries the key out of the engine lambda, where a local variable
        // cannot be assigned.
        AtomicReference<Key> groupKey = new AtomicReference<>();
        inEngine(actions -> {
            Key group = makeChannel(actions, makeTeam(actions, "Rockets"), "General");
            send(actions, group, "hello team");
            groupKey.set(group);
        });
        // Bob writes in, as the service's sync brings a member's message.
        inEngine(actions -> {
            // This runs as a second engine job, and inEngine waited for the first, so the group
            // key is already set here.
            ChatStore.get().deliverMessage(groupKey.get(), "bob", "Bob Stone", "hi alice");
        });
        return groupKey.get();
    }

    /** Opens the group's conversation in HomeActivity and waits until it shows the text in place. */
    private static HomeActivity open(Key group, String text) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // The extra picks which conversation HomeActivity opens; setup() takes the activity
        // through create, start and resume.
        intent.putExtra("groupKey", group);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The list fills from the chat core's threads after setup returns, so the text is polled
        // for rather than checked once.
        until("the conversation shows " + text, () -> ReactionJobsTest.showsInPlace(activity.getWindow().getDecorView(), text));
        return activity;
    }

    /** Runs queued data-thread work, then what it posted to main. */
    private static void drain() throws InterruptedException {
        // Five rounds cover work that passes between the data thread and main up to five times;
        // each round waits up to 60 s for the data thread.
        drainData(5);
    }

    /** The visible texts of a screen after a layout pass (frames are paused, so it is done here). */
    private static List<String> shown(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Lays out at 480x1600 first, since only views that have been laid out and are shown
        // count.
        layout(root);
        // Typed-in fields are left out, so a text found here is a message row and not the compose
        // field's own text.
        return shownLabels(root);
    }

    /** Types text key by key at the cursor, as the keyboard does (the Editable stays the same). */
    private static void type(EditText edit, String text) {
        for (int i = 0; i < text.length(); i++) {
            // Each character is inserted into the live Editable at the cursor, so text watchers
            // fire once per key and see "@" and then each letter; inserting at the selection end
            // respects a cursor moved with setSelection.
            edit.getText().insert(edit.getSelectionEnd(), text.substring(i, i + 1));
        }
    }

    private static AddMessageFragment compose(HomeActivity activity) {
        // Finds the compose bar by the tag HomeActivity gives it; with no fragment under that tag
        // this returns null and the caller fails at first use.
        return (AddMessageFragment) activity.getSupportFragmentManager().findFragmentByTag("addMessageFragment");
    }

    private static Map<String, Object> lastSent() {
        List<Map<String, Object>> sent = ChatStore.get().sentMessages();
        // The last entry is the newest send; signInWithGroup leaves two entries, so the list is
        // never empty here.
        return sent.get(sent.size() - 1);
    }

    @Test
    @Config(instrumentedPackages = "jobs.write.send")
    public void typedTextIsSentAndShownButBlankIsNot() throws Exception {
        HomeActivity activity = open(signInWithGroup(), "hi alice");
        AddMessageFragment compose = compose(activity);

        // Blank text: the send button stays off and a tap sends nothing.
        type(compose.binding.editText, "   ");
        assertFalse(compose.binding.sendButton.isEnabled());
        tap(compose.binding.sendButton);
        // Lets any send the tap might have queued run to its end, so a late send would still show
        // up in the count.
        drain();
        assertEquals("   ", compose.binding.editText.getText().toString());
        // The 2 are the seeded messages; a third would mean the blank text went out.
        assertEquals(2, ChatStore.get().sentMessages().size());

        // Clearing empties the same Editable, so the next typing still reaches the watchers on it.
        compose.binding.editText.getText().clear();
        type(compose.binding.editText, "lunch at noon?");
        assertTrue(compose.binding.sendButton.isEnabled());
        tap(compose.binding.sendButton);
        // Both must hold: the store has a new entry, and a message row, not the field, shows the
        // text.
        until("lunch at noon? is sent and shown", () -> ChatStore.get().sentMessages().size() > 2 && shown(activity).contains("lunch at noon?"));
        // The field is emptied once the message has gone.
        assertEquals("", compose.binding.editText.getText().toString());
        assertEquals("lunch at noon?", lastSent().get("message"));
        List<String> texts = shown(activity);
        // Labels come in view-tree order, so a larger index puts the new message below the last
        // one received.
        assertTrue(texts.toString(), texts.indexOf("lunch at noon?") > texts.indexOf("hi alice"));
    }

    @Test
    @Config(instrumentedPackages = "jobs.write.mention")
    public void atMentionPicksAMemberFromTheSuggestions() throws Exception {
        HomeActivity activity = open(signInWithGroup(), "hi alice");
        AddMessageFragment compose = compose(activity);
        EditText edit = compose.binding.editText;
        // "@" followed by "bo" opens the suggestions filtered to the other member's name.
        type(edit, "hey @bo");
        View picker = activity.findViewById(R.id.mention_picker_holder);
        pickBob(picker);
        // The typed "@bo" is replaced by "@", the member's display name and a trailing space.
        until("the mention is put in", () -> edit.getText().toString().equals("hey @Bob Stone "));
        assertEquals("hey @Bob Stone ", edit.getText().toString());
        // One MentionColorSpan over the inserted name is what marks it as a picked mention rather
        // than typed text.
        assertEquals(1, edit.getText().getSpans(0, edit.length(), MentionColorSpan.class).length);
        // The picker is closed after the pick; any visibility but VISIBLE passes.
        assertTrue(picker.getVisibility() != View.VISIBLE);

        tap(compose.binding.sendButton);
        until("the message is sent", () -> ChatStore.get().sentMessages().size() > 2);
        // The text goes out exactly as it stands in the field, trailing space included.
        assertEquals("hey @Bob Stone ", lastSent().get("message"));
    }

    /** A member who renames himself while the suggestions offer him shows there under his new name. */
    @Test
    @Config(instrumentedPackages = "jobs.write.mention.renamed")
    public void mentionSuggestionFollowsAMembersNewName() throws Exception {
        Key group = signInWithGroup();
        HomeActivity activity = open(group, "hi alice");
        type(compose(activity).binding.editText, "hey @bo");
        View picker = activity.findViewById(R.id.mention_picker_holder);
        until("the suggestions offer Bob Stone", () -> {
            // Laid out on each poll, since with frames paused the picker's rows are never bound or
            // placed otherwise.
            layout(picker.getRootView());
            return picker.getVisibility() == View.VISIBLE && withText(picker, "Bob Stone") != null;
        });
        // Bob writes in under his new name, as the service's sync brings it.
        inEngine(actions -> ChatStore.get().deliverMessage(group, "bob", "Bobby Stone", "new name"));
        // Both conditions must hold: the new name shows and the old one is gone, so a second row
        // for the same member fails the check.
        until("the suggestions show Bobby Stone", () -> {
            layout(picker.getRootView());
            return withText(picker, "Bobby Stone") != null && withText(picker, "Bob Stone") == null;
        });
    }

    /** Picks Bob Stone from the mention suggestions once they offer him. */
    private static void pickBob(View picker) throws Exception {
        until("the suggestions offer Bob Stone", () -> {
            layout(picker.getRootView());
            return picker.getVisibility() == View.VISIBLE && withText(picker, "Bob Stone") != null;
        });
        // Looked up again, since the row that the condition found stayed inside the lambda.
        View row = withText(picker, "Bob Stone");
        // If the lookup fails, the message lists what the picker did show.
        assertNotNull(shownLabels(picker).toString(), row);
        // Climbs from the name's text view, itself included, to the nearest ancestor with a click
        // listener, as clickableParent does; without one, the walk runs off the top of the tree
        // and throws.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    /** A mention put in ahead of one already there: both go out, each at its place in the text. */
    @Test
    @Config(instrumentedPackages = "jobs.write.mention.ahead")
    public void mentionPutInAheadOfAnotherIsSentWithBothPlaces() throws Exception {
        HomeActivity activity = open(signInWithGroup(), "hi alice");
        AddMessageFragment compose = compose(activity);
        EditText edit = compose.binding.editText;
        View picker = activity.findViewById(R.id.mention_picker_holder);
        type(edit, "and @bo");
        pickBob(picker);
        until("the first mention is put in", () -> edit.getText().toString().equals("and @Bob Stone "));
        // Cursor to the start, a space, then back to the start: "and @Bob Stone " becomes " and
        // @Bob Stone ", and the second mention is typed in front of that space.
        edit.setSelection(0);
        type(edit, " ");
        edit.setSelection(0);
        type(edit, "@bo");
        pickBob(picker);
        until("the second mention is put in", () -> edit.getText().toString().equals("@Bob Stone and @Bob Stone "));
        // Two spans show that the first mention's span moved with its text when text was put in
        // ahead of it.
        assertEquals(2, edit.getText().getSpans(0, edit.length(), MentionColorSpan.class).length);

        tap(compose.binding.sendButton);
        until("the message is sent", () -> ChatStore.get().sentMessages().size() > 2);
        assertEquals("@Bob Stone and @Bob Stone ", lastSent().get("message"));
        // The conversation shows both mentions where they were put in.
        View root = activity.getWindow().getDecorView();
        // Laid out on each poll so the new message row is bound and found.
        until("the message shows", () -> {
            layout(root);
            return withText(root, "@Bob Stone and @Bob Stone ") != null;
        });
        android.text.Spanned shown = (android.text.Spanned) ((TextView) withText(root, "@Bob Stone and @Bob Stone ")).getText();
        List<String> places = new ArrayList<>();
        // Each clickable span on the shown message gives one place as start-end.
        for (android.text.style.ClickableSpan span : shown.getSpans(0, shown.length(), android.text.style.ClickableSpan.class)) {
            places.add(shown.getSpanStart(span) + "-" + shown.getSpanEnd(span));
        }
        java.util.Collections.sort(places);
        // "@Bob Stone" is 10 characters, so the first place is 0-10; " and " fills 10 to 15, so
        // the second is 15-25. The trailing space lies outside both, and the string sort puts
        // "0-10" first.
        assertEquals("[0-10, 15-25]", places.toString());
    }

    @Test
    @Config(instrumentedPackages = "jobs.write.gif")
    public void gifIsSearchedAndSent() throws Exception {
        HomeActivity activity = open(signInWithGroup(), "hi alice");
        GifServer server = new GifServer();
        // the stand-in listens where the app's GIF service setting points
        server.start(Uri.parse(activity.getString(ResourceIds.StringIds.BOOTCAMP_HOST)).getPort());
        // The finally stops the server even when an assertion fails, so its port is let go.
        try {
            tap(compose(activity).binding.gifButton);
            // The tap starts GIF search for a result; Robolectric only records the intent, so the
            // screen is built from it next.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(GifSearchActivity.class.getName(), started.intent.getComponent().getClassName());

            GifSearchActivity gifs = Robolectric.buildActivity(GifSearchActivity.class, started.intent).setup().get();
            assertEquals("GIF", gifs.getTitle().toString());
            // Runs what the new screen queued on the data thread before the query is typed.
            drain();
            type((EditText) gifs.findViewById(R.id.et_iris_gif_search), "party");
            until("the GIFs for party show", () -> {
                RecyclerView gifGrid = gifs.findViewById(comms.yahoo.com.gifpicker.R.id.gifs);
                return gifGrid != null && gifGrid.getAdapter() != null && gifGrid.getAdapter().getItemCount() >= 20;
            });
            RecyclerView grid = gifs.findViewById(comms.yahoo.com.gifpicker.R.id.gifs);
            // The server's own record of queries proves the typed word reached it; the failure
            // message lists the queries it got.
            assertTrue(server.queries.toString(), server.queries.contains("party"));
            // The layout gives the grid child views to reach by index.
            shown(gifs);
            // The first tile's send overlay (a tile is only picked once its GIF is decoded, which the
            // native GIF library does not do on this JVM) hands the GIF back to the conversation.
            grid.getChildAt(0).findViewById(R.id.btn_send).performClick();
            // One turn of main lets the click set the result and finish the screen.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertTrue(gifs.isFinishing());
            // The GIF screen's result code and intent are handed back to the conversation by hand.
            shadowOf(activity).receiveResult(started.intent, shadowOf(gifs).getResultCode(), shadowOf(gifs).getResultIntent());
            until("the GIF is sent", () -> !ChatStore.get().sentMedia().isEmpty());
            List<Map<String, Object>> media = ChatStore.get().sentMedia();
            assertEquals(1, media.size());
            assertEquals("image/gif", media.get(0).get("mimeType"));
            assertEquals("www@tenor", media.get(0).get("gifSource"));
            // The sent URI ends in the first result's file for the query typed above.
            assertTrue(String.valueOf(media.get(0).get("uri")).endsWith("/gifs/party_0-200x160.gif"));
            // The GIF button is no longer selected once the GIF is sent.
            assertFalse(compose(activity).binding.gifButton.isSelected());
        } finally {
            server.stop();
        }
    }

    /** Taps the message, which opens its actions sheet; returns the sheet's view. */
    private static View sheet(HomeActivity activity, String message) throws Exception {
        // The layout places the message so that tap can hit its centre.
        shown(activity);
        tap(withText(activity.getWindow().getDecorView(), message));
        // The sheet is the dialog fragment tagged ReactionsPickerFragment; it counts as open once
        // "Reply" shows in its window.
        until("the message's sheet offers Reply", () -> ReactionJobsTest.dialog(activity, "ReactionsPickerFragment") != null
                && ReactionJobsTest.showsInPlace(ReactionJobsTest.dialog(activity, "ReactionsPickerFragment").getDialog().getWindow().getDecorView(), "Reply"));
        return ReactionJobsTest.dialog(activity, "ReactionsPickerFragment").getDialog().getWindow().getDecorView();
    }

    /** Replies to the message through its sheet's "Reply"; the reply goes to the message's thread. */
    private static void reply(HomeActivity activity, String message, String text) throws Exception {
        AddMessageFragment compose = compose(activity);
        // Reply is tapped through its nearest clickable ancestor, the view that holds the
        // listener.
        tap(clickableParent(withText(sheet(activity, message), "Reply")));
        // The compose bar shows a card quoting the message being replied to.
        until("the reply card shows " + message, () -> shownLabels(compose.getView()).contains(message));
        List<String> card = shownLabels(compose.getView());
        assertTrue(card.toString(), card.contains(message));
        type(compose.binding.editText, text);
        tap(compose.binding.sendButton);
        // Waits on the newest entry's text, not on the count, since earlier sends in the same case
        // also raise the count.
        until("the reply is sent", () -> text.equals(lastSent().get("message")));
        until("the reply card goes once the reply is sent", () -> !shownLabels(compose.getView()).contains(message));
        Map<String, Object> reply = lastSent();
        assertEquals(text, reply.get("message"));
        // Finds the sent entry whose itemId equals the reply's replyTo and checks that it is the
        // quoted message; get() throws if none matches.
        assertEquals(message, ChatStore.get().sentMessages().stream()
                .filter(m -> m.get("itemId").equals(reply.get("replyTo"))).findFirst().get().get("message"));
        // The reply's card in the conversation shows the message's words beside its author's face, not over it.
        layout(activity.getWindow().getDecorView());
        // The first CardView in the conversation is taken as the reply's quoted card.
        View quoted = find(activity.findViewById(R.id.recyclerview_conversation), android.support.v7.widget.CardView.class);
        android.graphics.Rect face = new android.graphics.Rect();
        android.graphics.Rect words = new android.graphics.Rect();
        find(quoted, com.yahoo.iris.sdk.widget.IrisView.class).getGlobalVisibleRect(face);
        withText(quoted, message).getGlobalVisibleRect(words);
        // Both rects are in screen terms after the layout above; an overlap means the words are
        // drawn across the face.
        assertFalse(face + " " + words, android.graphics.Rect.intersects(face, words));
    }

    @Test
    @Config(instrumentedPackages = "jobs.write.reply")
    public void replyGoesToTheMessagesThread() throws Exception {
        reply(open(signInWithGroup(), "hi alice"), "hello team", "on my way");
    }

    /**
     * In a direct message with a team mate, the message's sheet offers what a channel's does: a
     * reaction picked there shows on the message, and "Reply" replies to it.
     */
    @Test
    @Config(instrumentedPackages = "jobs.write.dm")
    public void reactAndReplyInADirectMessage() throws Exception {
        // Paused as in signInWithGroup, since this case seeds its own data.
        ShadowChoreographer.setPaused(true);
        signInAsAlice();
        AtomicReference<Key> dm = new AtomicReference<>();
        inEngine(actions -> {
            Key team = makeTeam(actions, "Rockets");
            // The contact is made a team member first, and the same details then fetch the direct
            // conversation with them.
            actions.addTeamMember(team, new Contact("yguid", "tomas", "Tomas Reyes"));
            // One custom reaction in the team gives the sheet's picker a ReactionPickerItem row to
            // tap.
            actions.addCustomReaction(team, new MediaSource(Uri.parse("file:///sdcard/wave.jpg"),
                    "image/jpeg", "wave.jpg", "0f1e", 64, 64, 1024L, 1));
            dm.set(actions.getConversationForContact(new Contact("yguid", "tomas", "Tomas Reyes")).getKey());
            // The direct conversation's draft is sent before the member's message is delivered
            // into it.
            actions.sendDraft(dm.get());
            ChatStore.get().deliverMessage(dm.get(), "tomas", "Tomas Reyes", "the tide turns at six");
        });
        HomeActivity activity = open(dm.get(), "the tide turns at six");
        View sheet = sheet(activity, "the tide turns at six");
        // Each of these four actions must be shown on the sheet; the failure message lists what
        // was shown.
        for (String action : new String[] {"React", "Reply", "Set reminder", "Copy text"}) {
            assertNotNull(shownLabels(sheet).toString(), withText(sheet, action));
        }
        until("the sheet offers the team's reaction", () -> {
            // The reaction rows fill after the sheet opens, so the sheet is laid out on each poll.
            layout(sheet);
            return !ReactionJobsTest.holders(sheet.findViewById(R.id.recyclerView_reactions_list), ReactionPickerItem.class).isEmpty();
        });
        tap(clickableParent(ReactionJobsTest.holders(sheet.findViewById(R.id.recyclerView_reactions_list),
                ReactionPickerItem.class).get(0)));
        until("the message shows the reaction with count 1", () -> {
            List<String> counts = new ArrayList<>();
            // Every list in the window is searched, but only those backed by ReactionsAdapter are
            // read; a "1" among their labels is the new count.
            for (RecyclerView rows : ReactionJobsTest.lists(activity.getWindow().getDecorView(), new ArrayList<>())) {
                if (rows.getAdapter() instanceof ReactionsAdapter) {
                    layout(rows);
                    counts.addAll(shownLabels(rows));
                }
            }
            return counts.contains("1");
        });
        // The same reply path as in a channel must work here too.
        reply(activity, "the tide turns at six", "see you there");
    }

    @Test
    @Config(instrumentedPackages = "jobs.write.camera")
    public void cameraAsksPermissionThenTakesAPicture() throws Exception {
        Key group = signInWithGroup();
        // The device's part: a camera and a camera app.
        Application app = RuntimeEnvironment.getApplication();
        // Declares a camera on the device, and below, one activity that answers
        // ACTION_IMAGE_CAPTURE, so the app finds a camera app.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "standin.camera";
        camera.activityInfo.name = "standin.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // and shared storage, where the app keeps the photos it takes
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage");
        Intent intent = new Intent(app, HomeActivity.class);
        intent.putExtra("groupKey", group);
        // The controller is kept, unlike in open, so the home screen can be paused and resumed
        // around each result.
        org.robolectric.android.controller.ActivityController<HomeActivity> home =
                Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity activity = home.get();
        until("the conversation shows hi alice", () -> ReactionJobsTest.showsInPlace(activity.getWindow().getDecorView(), "hi alice"));
        tap(compose(activity).binding.cameraButton);
        // The camera button first starts CameraPermissionActivity for a result, not the camera.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraPermissionActivity.class.getName(), ask.intent.getComponent().getClassName());

        // The permission is asked for; the user allows it.
        CameraPermissionActivity permission = Robolectric.buildActivity(CameraPermissionActivity.class, ask.intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The grant is recorded before onRequestPermissionsResult is called, so a permission check
        // made while handling the answer sees it.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(permission.isFinishing());
        // Pause, result, resume is the order in which an activity gets a result after another
        // screen was in front.
        home.pause();
        shadowOf(activity).receiveResult(ask.intent, shadowOf(permission).getResultCode(), null);
        home.resume();

        // The camera app is asked to take a picture into a working file of the app.
        until("the camera app is asked", () -> shadowOf(activity).peekNextStartedActivityForResult() != null
                && MediaStore.ACTION_IMAGE_CAPTURE.equals(shadowOf(activity).peekNextStartedActivityForResult().intent.getAction()));
        // The capture request is taken off the queue only once its action is checked above.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The output is a content URI; the test writes straight to its path below, so that path
        // must name a file it can open.
        assertTrue(output.getPath(), output.getPath().contains("/.IrisCameraWork/"));

        // The camera app writes its picture there; the photo joins the tray and is sent.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        // A 64x48 JPEG written where the camera app would put it; the sent size below must match.
        try (java.io.OutputStream out = new java.io.FileOutputStream(output.getPath())) {
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        home.pause();
        // RESULT_OK comes with no data intent: the picture is already at the EXTRA_OUTPUT the app
        // chose.
        shadowOf(activity).receiveResult(capture.intent, android.app.Activity.RESULT_OK, null);
        home.resume();
        AddMessageFragment compose = compose(activity);
        // The send button turns on once the photo is in the tray.
        until("the photo joins the tray", () -> compose.binding.sendButton.isEnabled());
        tap(compose.binding.sendButton);
        until("the photo is sent", () -> !ChatStore.get().sentMedia().isEmpty());
        List<Map<String, Object>> media = ChatStore.get().sentMedia();
        assertEquals(media.toString(), 1, media.size());
        // the photo the camera app took, read back through the app's file provider
        assertEquals(media.toString(), 64, ((Number) media.get(0).get("width")).intValue());
        assertEquals(media.toString(), 48, ((Number) media.get(0).get("height")).intValue());
    }

    /** The device's media library: its rows for the photos on shared storage, with the columns asked for. */
    public static class DeviceMediaLibrary extends android.content.ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test sets the file before
         * registering it.
         */
        static java.io.File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor has exactly the requested columns in their order, so the app reads each
            // value by the name it asked for.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    // There is one row, so its id is always 1.
                    case MediaStore.MediaColumns._ID: row[i] = 1L; break;
                    case MediaStore.MediaColumns.DATA: row[i] = photo.getPath(); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = photo.getName(); break;
                    case MediaStore.Images.ImageColumns.DATE_TAKEN: row[i] = photo.lastModified(); break;
                    // DATE_TAKEN is in milliseconds and DATE_MODIFIED in seconds, hence the
                    // division: 12345678 ms gives 12345 s.
                    case MediaStore.MediaColumns.DATE_MODIFIED: row[i] = photo.lastModified() / 1000; break;
                    case MediaStore.Images.ImageColumns.ORIENTATION: row[i] = 0; break;
                    case MediaStore.Files.FileColumns.MEDIA_TYPE: row[i] = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE; break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[i] = "image/jpeg"; break;
                    // Any other column gets null.
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // No writes are served: insert returns null, and delete and update report no rows
            // changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    @Config(instrumentedPackages = "jobs.write.gallery")
    public void galleryPhotoIsPickedAndSent() throws Exception {
        Key group = signInWithGroup();
        // The device's part: a photo on shared storage and the media library listing it.
        Application app = RuntimeEnvironment.getApplication();
        // The photo is put in DCIM on shared storage; the library reports its path in the DATA
        // column.
        java.io.File dcim = new java.io.File(org.robolectric.shadows.ShadowEnvironment.addExternalDir("storage"), "DCIM");
        dcim.mkdirs();
        DeviceMediaLibrary.photo = new java.io.File(dcim, "beach.jpg");
        // 80x60, the size the sent media must report.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.OutputStream out = new java.io.FileOutputStream(DeviceMediaLibrary.photo)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registered under MediaStore.AUTHORITY, so the app's media queries reach
        // DeviceMediaLibrary.
        Robolectric.setupContentProvider(DeviceMediaLibrary.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(app, HomeActivity.class);
        intent.putExtra("groupKey", group);
        org.robolectric.android.controller.ActivityController<HomeActivity> home =
                Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity activity = home.get();
        until("the conversation shows hi alice", () -> ReactionJobsTest.showsInPlace(activity.getWindow().getDecorView(), "hi alice"));
        // The gallery button is looked up by id under the compose bar's root view.
        tap(compose(activity).binding.getRoot().findViewById(R.id.btn_media_gallery));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.yahoo.iris.sdk.new_group.MediaPickerActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The picker asks to read storage; the user allows it.
        org.robolectric.android.controller.ActivityController<com.yahoo.iris.sdk.new_group.MediaPickerActivity> pickerController =
                Robolectric.buildActivity(com.yahoo.iris.sdk.new_group.MediaPickerActivity.class, pick.intent).setup();
        com.yahoo.iris.sdk.new_group.MediaPickerActivity picker = pickerController.get();
        assertEquals("Photo gallery", picker.getTitle().toString());
        ShadowActivity.PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The grant is recorded before the answer is delivered, as in the camera case.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});

        // The photo's tile shows (after the camera tile); the user taps it, then leaves with the selection.
        RecyclerView grid = picker.findViewById(R.id.media_recycler_view);
        until("the photo's tile takes a tap", () -> {
            layout(picker.getWindow().getDecorView());
            // Position 0 holds the camera tile, so the photo is at position 1; it is ready once
            // its image has a click listener.
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(1);
            return holder instanceof MediaPickerRecyclerAdapter.PhotoViewHolder
                    && ((MediaPickerRecyclerAdapter.PhotoViewHolder) holder).binding.tileImage.hasOnClickListeners();
        });
        tap(((MediaPickerRecyclerAdapter.PhotoViewHolder) grid.findViewHolderForAdapterPosition(1)).binding.tileImage);
        // The picker's private selection list, read by reflection, shows that the tap was taken.
        until("the picker holds the photo", () -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(picker, "selection")).isEmpty());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        home.pause();
        // The picker's result is handed back between pause and resume, as in the camera case.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        home.resume();

        AddMessageFragment compose = compose(activity);
        until("the photo joins the tray", () -> compose.binding.sendButton.isEnabled());
        // The picked photo shows in the tray above the field, inside the window laid out at 360x640.
        View root = activity.getWindow().getDecorView();
        // Laid out exactly at 360x640, like a phone's window, so the tray's bounds can be checked
        // against it.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        View photo = compose.binding.composeTrayRecycler.getChildAt(0);
        int[] at = new int[2];
        int[] field = new int[2];
        photo.getLocationInWindow(at);
        compose.binding.editText.getLocationInWindow(field);
        // The tile must be shown, end within the 360 width, and have its bottom no lower than the
        // field's top.
        assertTrue(at[0] + "," + at[1], photo.isShown() && at[0] + photo.getWidth() <= 360 && at[1] + photo.getHeight() <= field[1]);
        tap(compose.binding.sendButton);
        until("the photo is sent", () -> !ChatStore.get().sentMedia().isEmpty());
        List<Map<String, Object>> media = ChatStore.get().sentMedia();
        assertEquals(media.toString(), 1, media.size());
        // The sent URI is the file: form of the photo's path, the one the library reported.
        assertEquals(media.toString(), Uri.fromFile(DeviceMediaLibrary.photo).toString(), media.get(0).get("uri"));
        assertEquals(media.toString(), 80, ((Number) media.get(0).get("width")).intValue());
        assertEquals(media.toString(), 60, ((Number) media.get(0).get("height")).intValue());

        // The photo in the conversation shows as sent: drawn in full and opened by a tap, not held as uploading.
        until("the photo shows as sent", () -> {
            layout(activity.getWindow().getDecorView());
            // The image in the same parent as PhotoSentStateView must reach alpha 1 exactly.
            View state = find(activity.findViewById(R.id.recyclerview_conversation), com.yahoo.iris.sdk.conversation.PhotoSentStateView.class);
            return state != null && find((View) state.getParent(), com.yahoo.iris.sdk.widget.IrisView.class).getAlpha() == 1f;
        });
        View card = (View) find(activity.findViewById(R.id.recyclerview_conversation), com.yahoo.iris.sdk.conversation.PhotoSentStateView.class).getParent();
        assertEquals(1f, find(card, com.yahoo.iris.sdk.widget.IrisView.class).getAlpha(), 0f);
        // A direct click, not a tap, since the photo's place on screen is not checked here.
        clickableParent(find(card, com.yahoo.iris.sdk.widget.IrisView.class)).performClick();
        until("the slideshow is started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // Only the slideshow screen may be the activity started by the click.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.yahoo.iris.sdk.slideshow.ConversationItemSlideshowActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    @Config(instrumentedPackages = "jobs.write.attach")
    public void attachedFileIsSent() throws Exception {
        HomeActivity activity = open(signInWithGroup(), "hi alice");
        AddMessageFragment compose = compose(activity);
        // OneFile serves this temp file with this type, under the authority used in the picked URI
        // below.
        JobsTestSupport.OneFile.file = java.io.File.createTempFile("Roadmap", ".pdf");
        JobsTestSupport.OneFile.type = "application/pdf";
        java.nio.file.Files.write(JobsTestSupport.OneFile.file.toPath(), "%PDF-1.4 roadmap".getBytes());
        Robolectric.setupContentProvider(JobsTestSupport.OneFile.class, "standin.files");

        // The attachments button asks the system for a file; the picker hands one back.
        tap(activity.findViewById(R.id.btn_attachments));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The attachments button asks with ACTION_GET_CONTENT; the recorded request is answered
        // with a content URI naming the file.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://standin.files/" + JobsTestSupport.OneFile.file.getName())));

        // The file's row in the tray, with its name and a Remove control; the tray's own button picks more.
        View tray = compose.binding.composeTrayRecycler;
        until("the file shows in the tray", () -> {
            layout(activity.getWindow().getDecorView());
            // The tray row must show the file's name, and the send button must be on.
            return withText(tray, JobsTestSupport.OneFile.file.getName()) != null && compose.binding.sendButton.isEnabled();
        });
        // The tray's remove control must carry a content description.
        assertNotNull(((android.view.ViewGroup) tray).findViewById(R.id.iv_remove_photo).getContentDescription());
        tap(compose.binding.locationButton);
        // Whatever its binding name, this button's tap must start another ACTION_GET_CONTENT
        // request.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        tap(compose.binding.sendButton);
        View conversation = activity.findViewById(R.id.recyclerview_conversation);
        until("the message with the file shows in the conversation", () -> {
            layout(activity.getWindow().getDecorView());
            // The file's name among the conversation's shown labels means its message row is
            // bound.
            return shownLabels(conversation).contains(JobsTestSupport.OneFile.file.getName());
        });
        // Exactly one media item went out for the one file.
        assertEquals(1, ChatStore.get().sentMedia().size());
    }

    /** A file sent alone (no text) shows in the conversation, and a reply to it, from its sheet's "Reply", shows too. */
    @Test
    @Config(instrumentedPackages = "jobs.write.fileonly")
    public void fileSentWithoutTextIsShownAndRepliedTo() throws Exception {
        HomeActivity activity = open(signInWithGroup(), "hi alice");
        // Nothing is written this time, so the file is empty and OneFile reports its size as 0.
        JobsTestSupport.OneFile.file = java.io.File.createTempFile("Budget", ".pdf");
        JobsTestSupport.OneFile.type = "application/pdf";
        Robolectric.setupContentProvider(JobsTestSupport.OneFile.class, "standin.files");
        String file = JobsTestSupport.OneFile.file.getName();
        tap(activity.findViewById(R.id.btn_attachments));
        // The recorded request is answered at once with the file's content URI.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://standin.files/" + file)));
        AddMessageFragment compose = compose(activity);
        until("the file shows in the tray", () -> compose.binding.sendButton.isEnabled());
        tap(compose.binding.sendButton);
        until("the file shows in the conversation", () -> shown(activity).contains(file));

        // A long press on the file opens its sheet.
        clickableParent(withText(activity.getWindow().getDecorView(), file)).performLongClick();
        until("the file's sheet offers Reply", () -> ReactionJobsTest.dialog(activity, "ReactionsPickerFragment") != null
                && ReactionJobsTest.showsInPlace(ReactionJobsTest.dialog(activity, "ReactionsPickerFragment").getDialog().getWindow().getDecorView(), "Reply"));
        // Reply is tapped through its nearest clickable ancestor on the file's sheet.
        tap(clickableParent(withText(ReactionJobsTest.dialog(activity, "ReactionsPickerFragment").getDialog().getWindow().getDecorView(), "Reply")));
        type(compose.binding.editText, "got it");
        tap(compose.binding.sendButton);
        until("the reply shows after the file", () -> {
            List<String> texts = shown(activity);
            // indexOf gives -1 for a missing text, so the reply must be shown and come after the
            // file in view order.
            return texts.contains(file) && texts.indexOf("got it") > texts.indexOf(file);
        });
    }

    @Test
    @Config(instrumentedPackages = "jobs.write.docspad")
    public void fileOpensInTheDocsPad() throws Exception {
        HomeActivity activity = open(signInWithGroup(), "hi alice");
        // The system's part: the docs pad's cache service that the screen binds to and starts.
        Application app = RuntimeEnvironment.getApplication();
        // The cache service is created directly, and its binder is registered so the pad's
        // bindService gets it.
        DocspadDiskCacheService service = Robolectric.buildService(DocspadDiskCacheService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DocspadDiskCacheService.class), service.onBind(null));

        // A file row's open action posts this on its screen's bus.
        ActivityComponentManager.getActivityComponent(activity).getEventBus().post(new ShowDocspadPreviewEvent(new DocsPadStarter.DocsPadActionData(
                "http://127.0.0.1:18433/preview/file-9", "file-9", "Roadmap.pdf", "http://127.0.0.1:18433/file-9",
                "application/pdf", 2048L)));
        // The event alone must start the docs pad screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MischiefDocsPadActivity.class.getName(), started.getComponent().getClassName());

        MischiefDocsPadActivity pad = Robolectric.buildActivity(MischiefDocsPadActivity.class, started).setup().get();
        // A turn of main lets the pad's start-up run, including the startService call answered
        // next.
        ShadowLooper.idleMainLooper();
        // The service gets the pad's recorded start intent by hand, with start id 1.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        ShadowWebView web = shadowOf((WebView) pad.findViewById(comms.yahoo.com.docspad.R.id.docsPadWebView));
        // Also stops if the pad finishes, so a failure to load shows at the next assertion instead
        // of as a timeout.
        until("the docs pad loads the file", () -> web.getLastLoadDataWithBaseURL() != null || pad.isFinishing());
        assertFalse(pad.isFinishing());
        assertEquals("Roadmap.pdf", pad.getTitle().toString());
        // The page loaded into the web view names the document id from the event.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("docId: \"file-9\""));
    }
}
