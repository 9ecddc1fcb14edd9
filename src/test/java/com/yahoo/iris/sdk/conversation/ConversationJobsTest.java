/*
 * Runs the conversation screens against the chat core. Each test signs in, makes a team channel
 * and fills it through Actions jobs that inEngine runs on the data thread and then drains. It
 * opens HomeActivity on the channel and polls with until until the expected text shows. Checks
 * read what a user would see by walking the view tree: visible non-empty texts in tree order, the
 * texts of a dialog's window once it has been laid out, one TextView found by its exact text, and
 * views found by the class of their click listener. Dialogs are asserted only after polling shows
 * that they are up.
 */
package com.yahoo.iris.sdk.conversation;

import static com.yahoo.iris.sdk.JobsTestSupport.clickableParent;
import static com.yahoo.iris.sdk.JobsTestSupport.drainData;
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

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.reactions.ReactionJobsTest;
import com.yahoo.iris.sdk.home.HomeActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.chatcore.ChatStore;

/**
 * The conversation jobs on the chat-core stand-in: signed in as the app does after a sign-in, a group is
 * made and filled through the chat core's own Actions, and HomeActivity opens its conversation.
 * Each case names its own instrumented package for a fresh sandbox (the app keeps statics).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.yahoo.iris.sdk.IrisApplicationBase.class, shadows = {HostStatFs.class, HostBroadcastReceiver.class})
public class ConversationJobsTest {

    /** Signs in as alice and makes team "Rockets" with its public channel "General"; returns the channel's key. */
    private static Key signInWithGroup() throws Exception {
        // HomeActivity's loading spinner redraws every frame; frames then run only as the clock is advanced.
        ShadowChoreographer.setPaused(true);
        signInAsAlice();
        AtomicReference<Key> group = new AtomicReference<>();
        // This inEngine is the class's own version, which waits on the job and then drains.
        inEngine(actions -> {
            Key team = makeTeam(actions, "Rockets");
            Key g = makeChannel(actions, team, "General");
            group.set(g);
        });
        // The key is set by the time inEngine returns, since inEngine waits on the job's latch.
        return group.get();
    }

    /** Runs a job in the chat core and waits for it. */
    private static void inEngine(Action1<Actions> job) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Session.getInstance().sendAction(actions -> {
            // The latch counts down in finally, so a job that throws still releases the wait
            // instead of holding the test for the full five seconds.
            try {
                job.call(actions);
            } finally {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Draining after the job lets what it queued reach main before the caller opens or reads
        // the UI.
        drain();
    }

    /** Opens the group's conversation in HomeActivity and waits until it shows the text in place. */
    private static HomeActivity open(Key group, String text) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("groupKey", group);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // showsInPlace from ReactionJobsTest decides when the text counts as shown; open returns
        // only after that.
        until("the conversation shows " + text, () -> ReactionJobsTest.showsInPlace(activity.getWindow().getDecorView(), text));
        return activity;
    }

    /** Lets queued data-thread work finish and then runs what it posted to main. */
    private static void drain() throws InterruptedException {
        drainData(6);
    }

    private static RecyclerView conversationList(HomeActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview_conversation);
        assertNotNull(list);
        // layout is called with 800 before returning, so every caller reads a freshly laid-out
        // list.
        layout(list, 800);
        return list;
    }

    /** The texts a user sees in the view, top to bottom (views inside the parent's bounds only when onScreen). */
    private static List<String> shown(View view, boolean onScreen) {
        List<String> out = new ArrayList<>();
        collect(view, onScreen, out);
        return out;
    }

    private static void collect(View view, boolean onScreen, List<String> out) {
        // A hidden view and everything under it are skipped, so texts in gone rows or collapsed
        // parts never count.
        if (!view.isShown()) {
            return;
        }
        // With onScreen, a direct child of a RecyclerView is dropped when it lies wholly above the
        // top (bottom <= 0) or starts at or below the parent's height. For example, a row from -20
        // to 40 in a list 640 high is kept as partly visible.
        if (onScreen && view.getParent() instanceof RecyclerView) {
            View parent = (View) view.getParent();
            if (view.getBottom() <= 0 || view.getTop() >= parent.getHeight()) {
                return;
            }
        }
        // A TextView is a leaf here: its text is taken and nothing under it is visited. Empty
        // texts are left out.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                out.add(text.toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), onScreen, out);
            }
        }
    }

    /** Whether the dialog of that tag is up and shows the text. */
    private static boolean dialogShows(HomeActivity activity, String tag, String text) {
        android.support.v4.app.DialogFragment dialog =
                (android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Both the fragment and its Dialog must exist, since the fragment can be found before its
        // dialog is created. Only then are the texts read, so polling with this never trips
        // dialogTexts' assertion.
        return dialog != null && dialog.getDialog() != null && dialogTexts(activity, tag).contains(text);
    }

    private static List<String> dialogTexts(HomeActivity activity, String tag) {
        android.support.v4.app.DialogFragment dialog =
                (android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        View root = dialog.getDialog().getWindow().getDecorView();
        // The dialog window is measured 480 wide exactly and up to 800 tall, then laid out at its
        // measured height, so its rows have bounds before the texts are gathered with onScreen
        // off.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        return shown(root, false);
    }

    private static TextView textViewWith(View view, String text) {
        // Depth first, this returns the first TextView whose whole text equals the string, or null
        // when there is none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textViewWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views under root whose click listener is of the given class. */
    private static List<View> clickable(View view, Class<?> listener, List<View> out) {
        // The listener is read through Robolectric's view shadow, since View has no public getter
        // for it. Matching is by isInstance, so subclasses of the class count too.
        View.OnClickListener l = org.robolectric.Shadows.shadowOf(view).getOnClickListener();
        if (view.isShown() && l != null && listener.isInstance(l)) {
            out.add(view);
        }
        // Children are visited even when the view itself is hidden or does not match; each child
        // checks its own isShown.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickable(((ViewGroup) view).getChildAt(i), listener, out);
            }
        }
        return out;
    }

    @Test
    @Config(instrumentedPackages = "jobs.conversation.messages")
    public void conversationShowsMessagesInOrderWithAuthorsAndTimes() throws Exception {
        Key group = signInWithGroup();
        inEngine(actions -> {
            // These calls set the order the list must show: own message, delivered reply, own
            // message.
            send(actions, group, "anyone up for lunch?");
            // A reply from another member, as the service's sync brings it in.
            ChatStore.get().deliverMessage(group, "bob", "Bob Stone", "sure, noon");
            send(actions, group, "see you there");
        });

        HomeActivity activity = open(group, "see you there");
        // Texts are read with onScreen off, so rows beyond the list's height still count.
        List<String> texts = shown(conversationList(activity), false);
        // The header over the messages names the channel and its team.
        com.yahoo.mobile.client.android.databinding.ConversationHeaderBinding header =
                ((ConversationFragment) activity.getSupportFragmentManager().findFragmentByTag("mainFragment")).binding.toolbar;
        // The header fills in after the list, so it is polled before its texts are asserted.
        until("the header names the channel", () -> header.titleText.getText().length() > 0);
        assertEquals("General", String.valueOf(header.titleText.getText()));
        assertEquals("Rockets", String.valueOf(header.subtitleText.getText()));

        int first = texts.indexOf("anyone up for lunch?");
        int reply = texts.indexOf("sure, noon");
        int last = texts.indexOf("see you there");
        // indexOf gives -1 for a missing text, so first >= 0 together with the strict order also
        // proves that reply and last exist.
        assertTrue(texts.toString(), first >= 0 && first < reply && reply < last);
        // Each change of sender heads its message with the author and the time.
        int me = texts.indexOf("You");
        int bob = texts.indexOf("Bob Stone");
        assertTrue(texts.toString(), me >= 0 && me < first);
        assertTrue(texts.toString(), bob > first && bob < reply);
        assertTrue(texts.toString(), texts.lastIndexOf("You") > reply && texts.lastIndexOf("You") < last);
        // In text order the time comes just before the author, so it is read at me - 1 and bob -
        // 1. Messages sent during the test read as zero minutes old.
        assertEquals(texts.toString(), "0 min. ago", texts.get(me - 1));
        assertEquals(texts.toString(), "0 min. ago", texts.get(bob - 1));

        // On a phone's screen (360x640) the author and the time stand apart.
        RecyclerView list = conversationList(activity);
        // The list is measured again at phone size after conversationList's own layout. The check
        // is that the author and time views do not overlap in window coordinates.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        View author = withText(list, "Bob Stone");
        // The time is searched for only under the author's parent, so the pair compared belongs to
        // the same message header.
        View time = withText((View) author.getParent(), "0 min. ago");
        assertFalse(android.graphics.Rect.intersects(boundsInWindow(author), boundsInWindow(time)));
    }

    private static android.graphics.Rect boundsInWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window position plus the view's size: a view at (12, 100) that is 80 by 20 gives the
        // rect (12, 100, 92, 120).
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    @Config(instrumentedPackages = "jobs.conversation.stories")
    public void memberJoinedAndRenameShowInTheStream() throws Exception {
        Key group = signInWithGroup();
        inEngine(actions -> {
            // The user's name is set first so that the rename line names the user.
            actions.nativeSetMyName("Alice", "Smith", null);
            send(actions, group, "welcome everyone");
            actions.addGroupMember(group, new Contact("yid", "carol", "Carol King"));
            actions.setGroupName(group, "Launch crew");
            send(actions, group, "new name!");
        });

        // The conversation is opened once the rename line shows, so every earlier line is already
        // bound.
        List<String> texts = shown(conversationList(open(group, "Alice Smith renamed the channel to Launch crew")), false);

        int joined = texts.indexOf("Carol King joined");
        int renamed = texts.indexOf("Alice Smith renamed the channel to Launch crew");
        assertTrue(texts.toString(), texts.indexOf("welcome everyone") < joined);
        // The join and rename lines sit between the two messages, in the order the actions ran.
        assertTrue(texts.toString(), joined < renamed && renamed < texts.indexOf("new name!"));
    }

    @Test
    @Config(instrumentedPackages = "jobs.conversation.scrollback")
    public void scrollingBackLoadsOlderMessages() throws Exception {
        Key group = signInWithGroup();
        inEngine(actions -> {
            // Sixty messages from one sender, three times the first page of 20, so reaching
            // message 1 takes paging back.
            for (int i = 1; i <= 60; i++) {
                send(actions, group, "message " + i);
            }
        });
        HomeActivity activity = open(group, "message 60");
        // The conversation loads a page (20) around its newest message; rows bound near the top
        // move the window back a page at a time (the stand-in list binds every row, so it pages
        // on its own as well), until the oldest message is at the top.
        // The page loaded later joins the run of one sender's messages: the sender heads only its first
        // (the rows already shown learn of the messages above them on a later turn).
        until("the oldest message is at the top, and the sender shows once", () -> {
            RecyclerView list = conversationList(activity);
            // A large upward scroll on each try reaches whatever is loaded; the loop repeats it as
            // older pages arrive.
            list.scrollBy(0, -100000);
            List<String> onScreen = shown(list, true);
            // Exactly one "You" on screen means the sender heads only the oldest message of the
            // run.
            return onScreen.contains("message 1") && java.util.Collections.frequency(onScreen, "You") == 1;
        });
        List<String> onScreen = shown(conversationList(activity), true);
        // message 2 below message 1 confirms that the list keeps sending order after paging.
        assertTrue(onScreen.toString(), onScreen.indexOf("message 2") > onScreen.indexOf("message 1"));
    }

    @Test
    @Config(instrumentedPackages = "jobs.conversation.members")
    public void seenByListShowsMembersAndMentionOpensProfile() throws Exception {
        Key group = signInWithGroup();
        AtomicReference<Key> asked = new AtomicReference<>();
        inEngine(actions -> {
            actions.nativeSetMyName("Alice", "Smith", null);
            // addGroupMember returns the member; its user's key supplies the mention target's
            // bytes below.
            Key carol = actions.addGroupMember(group, new Contact("yid", "carol", "Carol King")).getUser().getKey();
            // "@Carol King" picked in the composer's mention list: offset 4, 11 code points.
            Item draft = actions.getDraftItem(group);
            asked.set(draft.getKey());
            // One span entry: offsets {4, 11}, the display string and the target user's key data.
            // The getSpans(4, 15) call below covers the same characters, 4 plus 11.
            actions.nativeSetItemRichMessage(draft.getKey().getData(), "ask @Carol King", new int[] {4, 11},
                    new String[] {"@Carol King"}, new byte[][] {carol.getData()});
            actions.sendDraft(group);
            // Bob answers, so he has seen the question; Carol has not read the group yet.
            ChatStore.get().deliverMessage(group, "bob", "Bob Stone", "on it");
        });
        HomeActivity activity = open(group, "ask @Carol King");
        RecyclerView list = conversationList(activity);

        // The seen-by list of the question shows who has seen it.
        com.yahoo.iris.sdk.conversation.member_list.events.ShowSeenByEvent seenBy =
                new com.yahoo.iris.sdk.conversation.member_list.events.ShowSeenByEvent();
        // The event's key is the draft item's key, read before sendDraft.
        seenBy.key = asked.get();
        // Posted on the activity component's event bus, the one the screen's own parts post to.
        com.yahoo.iris.sdk.injection.ActivityComponentManager.getActivityComponent(activity).getEventBus().post(seenBy);
        until("seen-by lists Bob Stone", () -> dialogShows(activity, "SeenByDialog", "Bob Stone"));
        List<String> members = dialogTexts(activity, "SeenByDialog");
        assertTrue(members.toString(), members.contains("Alice Smith"));
        assertTrue(members.toString(), members.contains("Bob Stone"));
        // The member who has not read the group is absent, so the list holds readers, not all
        // members.
        assertFalse(members.toString(), members.contains("Carol King"));

        // Tapping the mention in the question opens Carol's profile.
        TextView question = textViewWith(list, "ask @Carol King");
        assertNotNull(shown(list, false).toString(), question);
        android.text.Spanned text = (android.text.Spanned) question.getText();
        // Characters 4 to 15 are the span set above; exactly one ClickableSpan must cover them.
        android.text.style.ClickableSpan[] mention = text.getSpans(4, 15, android.text.style.ClickableSpan.class);
        assertEquals(1, mention.length);
        // onClick is called on the span directly, since a real tap would need the span's position
        // in the laid-out text.
        mention[0].onClick(question);
        until("Carol's profile shows", () -> dialogShows(activity, "ProfileDialog", "Carol King"));
        List<String> profile = dialogTexts(activity, "ProfileDialog");
        assertTrue(profile.toString(), profile.contains("Carol King"));
    }

    @Test
    @Config(instrumentedPackages = "jobs.conversation.actions")
    public void linkPreviewActionsRemoveThePreview() throws Exception {
        Key group = signInWithGroup();
        inEngine(actions -> {
            Item draft = actions.getDraftItem(group);
            // One link string in the string array and no mention targets. The shown text drops the
            // link's scheme, as the text expected when the conversation opens shows.
            actions.nativeSetItemRichMessage(draft.getKey().getData(), "launch notes https://example.com/launch",
                    new int[0], new String[] {"https://example.com/launch"}, new byte[0][]);
            actions.sendDraft(group);
        });
        HomeActivity activity = open(group, "launch notes example.com/launch");
        // The preview's action view is found by its listener class and polled for, since the
        // preview shows up after the text.
        until("the link's preview offers its actions", () -> !clickable(conversationList(activity), ShowActionsClickListener.class, new ArrayList<>()).isEmpty());
        RecyclerView list = conversationList(activity);
        assertTrue(shown(list, false).toString(), shown(list, false).contains("launch notes example.com/launch"));
        List<View> previewActions = clickable(list, ShowActionsClickListener.class, new ArrayList<>());
        assertFalse(previewActions.isEmpty());

        // The preview's actions: react, open in browser, copy link and, for its sender, remove preview.
        tap(previewActions.get(0));
        // The label is taken from resources, so the check follows the string whatever its wording.
        String remove = activity.getString(R.string.mischief_action_remove_link_preview);
        until("the preview's actions show", () -> dialogShows(activity, "linkPreviewActionsDialog", remove));
        List<String> rows = dialogTexts(activity, "linkPreviewActionsDialog");
        assertTrue(rows.toString(), rows.contains(remove));
        android.support.v4.app.DialogFragment sheet = (android.support.v4.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("linkPreviewActionsDialog");
        // The sheet keeps its link when its arguments go through a Parcel, as when the screen is recreated.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            parcel.writeBundle(sheet.getArguments());
            parcel.setDataPosition(0);
            android.os.Bundle restored = parcel.readBundle(getClass().getClassLoader());
            com.yahoo.iris.sdk.conversation.actions.LinkPreviewActionsDialog.LinkPreviewActionsModel model = restored.getParcelable("model");
            assertEquals("https://example.com/launch", model.url);
            // isFromMe is true because the signed-in user sent the message.
            assertTrue(model.isFromMe);
        } finally {
            // recycle in finally returns the parcel even when an assertion fails.
            parcel.recycle();
        }
        // The tap goes to the label's clickable parent, found by clickableParent.
        tap(clickableParent(textViewWith(sheet.getDialog().getWindow().getDecorView(), remove)));
        until("the preview is removed", () -> clickable(conversationList(activity), ShowActionsClickListener.class, new ArrayList<>()).isEmpty());

        // The message stays, without its preview.
        list = conversationList(activity);
        assertTrue(shown(list, false).toString(), shown(list, false).contains("launch notes example.com/launch"));
        assertTrue(clickable(list, ShowActionsClickListener.class, new ArrayList<>()).isEmpty());
        // Neither the actions view nor an open-link view remains; only the message text stays.
        assertTrue(clickable(list, OpenLinkClickListener.class, new ArrayList<>()).isEmpty());
    }

    /** Unsends a message from its actions sheet: the confirmation offers only unsend and cancel, and the message leaves the channel. */
    @Test
    @Config(instrumentedPackages = "jobs.conversation.unsend")
    public void unsendFromActionsSheetRemovesTheMessage() throws Exception {
        // The channel and its actions sheet come from ReactionJobsTest's helpers, whose message
        // text is the one checked for at the end.
        HomeActivity activity = ReactionJobsTest.openChannel(false);
        android.support.v4.app.DialogFragment sheet = ReactionJobsTest.openPicker(activity);
        tap(clickableParent(withText(sheet.getDialog().getWindow().getDecorView(), "Unsend")));
        until("unsend is asked to be confirmed", () -> dialogShows(activity, "UnsendDialog", "Unsend message"));
        android.support.v4.app.DialogFragment confirm = (android.support.v4.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("UnsendDialog");
        assertNotNull(confirm);
        View confirmRoot = confirm.getDialog().getWindow().getDecorView();
        // Comparing the label list as a string fixes both the content and the order: these two
        // labels and no others.
        assertEquals("[Unsend message, Cancel]", shownLabels(confirmRoot).toString());
        tap(clickableParent(withText(confirmRoot, "Unsend message")));
        // The message has left when its text no longer shows anywhere in the laid-out list.
        until("the message leaves the channel", () -> !shown(conversationList(activity), false).contains("liftoff at noon"));
    }

}
