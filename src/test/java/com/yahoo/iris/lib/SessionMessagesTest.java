/*
 * Drives one Session end to end on Robolectric. It initializes and opens the session, and after
 * that every change runs as a job passed to sendAction on the data thread. Each check waits on a
 * latch or on drain before it reads what the job left in an AtomicReference or a list. The group
 * key made by the first job is shared through groupKey with every later step, so the steps must
 * run in the written order. A ModelQuery builds ConversationModel and hands it to the handler on
 * main, and a sink on its sequence then sees the third post. The like, photo and side-bar steps
 * reuse the same group.
 */
package com.yahoo.iris.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.yahoo.iris.lib.internal.Dispatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Opens a session, creates a group, posts two messages and reads them back through a model
 * query, the way the app's screens do: actions run through Session.sendAction, the model is a
 * Scope built on the data thread, and the screen reads its sequence and variables on main.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionMessagesTest {

    /** The screen model: the group's name and its posted messages, newest last. */
    static final class ConversationModel extends Scope {
        final Variable<String> name;
        final Sequence<String> messages;

        ConversationModel(Key groupKey) {
            Group group = Group.get(groupKey);
            name = newVariable(group::getName);
            // The sequence maps each posted item to its message text, so get(i) yields a String,
            // and the later checks read indexes 0 to 2.
            messages = newSequence(group.getPostedItems(), KeyPosition.withIndex(50), Item::getMessage);
        }
    }

    @Test
    public void postedMessagesComeBackThroughAModelQuery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host's storage: Session checks for free space under the app's files before it opens
        // its database.
        ShadowStatFs.registerStats(app.getFilesDir(), 100000, 50000, 50000);
        Session.SessionConfig.Builder b = new Session.SessionConfig.Builder();
        b.endpointName = Session.Endpoint.DEV.name;
        b.serviceUrl = "http://127.0.0.1:1/rpc";
        b.userAgent = "IrisTest";
        b.buildNumber = 1;
        // The third argument is passed as null; getInstance then returns the single session, which
        // starts CLOSED as the next line asserts.
        Session.initialize(app, new Session.SessionConfig(b), null);
        Session session = Session.getInstance();
        assertEquals(Session.SessionState.CLOSED, session.getState());

        // Open the session as IrisSessionProvider does.
        CountDownLatch opened = new CountDownLatch(1);
        AtomicReference<Status> openStatus = new AtomicReference<>();
        session.setCookie("Y=test-user");
        // The callback runs off the test thread, so the status goes into an AtomicReference and
        // the latch releases the wait; reading openStatus before await would race.
        session.nativeOpen(session.nativeRef, status -> {
            openStatus.set(status);
            opened.countDown();
        });
        assertTrue(opened.await(60, TimeUnit.SECONDS));
        assertTrue(openStatus.get().isOk());
        assertTrue(session.isOpen());

        // Create a group and post two messages, as the composer does.
        CountDownLatch posted = new CountDownLatch(1);
        AtomicReference<Key> groupKey = new AtomicReference<>();
        // The job runs on the data thread. sendDraft is called once on the group itself, then once
        // per message after that message's text is set on the group's current draft item.
        session.sendAction(actions -> {
            Key group = actions.getDraftGroup().getKey();
            actions.setGroupName(group, "General");
            actions.setGroupIsPrivate(group, false);
            actions.sendDraft(group);
            for (String text : new String[] {"first message", "second message"}) {
                Item draft = actions.getDraftItem(group);
                // The three empty arrays carry no span data, so only the plain text is set.
                actions.nativeSetItemRichMessage(draft.getKey().getData(), text, new int[0], new String[0], new byte[0][]);
                actions.sendDraft(group);
            }
            groupKey.set(group);
            posted.countDown();
        });
        assertTrue(posted.await(60, TimeUnit.SECONDS));
        // Lets the posts and whatever they posted to main finish before the model query is built.
        drain();

        // Read them back through a model query.
        List<String> read = new ArrayList<>();
        AtomicReference<String> name = new AtomicReference<>();
        AtomicReference<ConversationModel> started = new AtomicReference<>();
        ModelQuery.ModelQueryBuilder<ConversationModel> builder =
                ModelQuery.newBuilder(globals -> new ConversationModel(groupKey.get()));
        builder.modelHandler = (query, model) -> {
            started.set(model);
            // The name reaches the test only through this binding's callback, so the name
            // assertion after drain checks that the bound value was delivered on main.
            query.bindVariable(model.name, name::set, true);
            // The messages are copied out once, here in the handler; later inserts are seen only
            // through the sink below.
            for (int i = 0; i < model.messages.size(); i++) {
                read.add(model.messages.get(i));
            }
        };
        // Any error the query reports becomes an AssertionError thrown from the handler.
        builder.errorHandler = t -> {
            throw new AssertionError(t);
        };
        ModelQuery<ConversationModel> query = builder.build();
        drain();

        // started is set only inside the model handler, so a non-null value proves the handler ran
        // during drain.
        assertNotNull(started.get());
        assertEquals("General", name.get());
        assertEquals(2, read.size());
        assertEquals("first message", read.get(0));
        assertEquals("second message", read.get(1));

        // A later message reaches the open sequence's listener.
        List<Integer> inserted = new ArrayList<>();
        // The sink is made after the first read, so only the third message counts as an insert. It
        // is closed once this step ends.
        ScopedObject sink = started.get().messages.createSink(new Sequence.ChangeListener<String>() {
            @Override
            public void onItemInserted(int index) {
                inserted.add(index);
            }

            @Override
            public void onItemRemoved(int index) {
            }

            @Override
            public void onRangeChanged(int fromIndex, int count) {
            }

            @Override
            public void onChangesComplete() {
            }
        });
        session.sendAction(actions -> {
            Item draft = actions.getDraftItem(groupKey.get());
            actions.nativeSetItemRichMessage(draft.getKey().getData(), "third message", new int[0], new String[0], new byte[0][]);
            actions.sendDraft(groupKey.get());
        });
        drain();
        assertEquals(1, inserted.size());
        // Index 2: two messages are already in the sequence, so the third one lands after them at
        // position 2.
        assertEquals(2, (int) inserted.get(0));
        assertEquals("third message", started.get().messages.get(2));
        sink.close();

        // Like the first message, as the message actions do; the item's counts follow.
        AtomicReference<int[]> counts = new AtomicReference<>();
        session.sendAction(actions -> {
            // first() is taken as the oldest post, the first message. The counts are read in the
            // same job right after the like, so they already include it.
            Item first = Group.get(groupKey.get()).getPostedItems().first();
            actions.nativeSetItemLiked(first.getKey().getData(), true);
            // likedByMe is stored as 1 or 0, so both values fit in one int array for the test
            // thread to read.
            counts.set(new int[] {first.getLikeCount(), first.getLikedByMe() ? 1 : 0});
        });
        drain();
        assertEquals(1, counts.get()[0]);
        assertEquals(1, counts.get()[1]);
        // The query is closed here; the photo and side-bar steps read the store directly inside
        // their jobs.
        query.close();

        // A photo posted with a message comes back as the item's medium.
        AtomicReference<String> media = new AtomicReference<>();
        session.sendAction(actions -> {
            Item draft = actions.getDraftItem(groupKey.get());
            // The 640 and 480 passed here are what come back as the medium's width and height.
            actions.addItemMedia(draft.getKey(), new MediaSource(android.net.Uri.parse("file:///photo.jpg"),
                    "image/jpeg", "photo.jpg", "hash", 640, 480, 1000L, 1));
            actions.sendDraft(groupKey.get());
            // forEach walks every posted item, and only the photo post has media, so media ends up
            // as the kind plus the size, "photo 640x480". Returning true keeps the walk going.
            Group.get(groupKey.get()).getPostedItems().forEach(item -> {
                if (item.getMediaCount() > 0) {
                    Media m = item.getMedia().first().getMedia();
                    media.set(item.getMediaKind() + " " + m.getWidth() + "x" + m.getHeight());
                }
                return true;
            });
        });
        drain();
        assertEquals("photo 640x480", media.get());

        // The side bar lists the new group after the direct-messages header, then their "add" row.
        List<String> entries = new ArrayList<>();
        AtomicReference<String> userId = new AtomicReference<>();
        session.sendAction(actions -> {
            userId.set(session.getGlobals().getUserPrivate().getUserId());
            // The TeamList is built, read and closed within the one job, in sidebar mode.
            TeamList teamList = new TeamList(TeamList.NavigationMode.SIDEBAR_NAVIGATION);
            teamList.results.forEach(result -> {
                Group group = result.getGroup();
                entries.add(result.getType() + (group != null ? ":" + group.getName() : ""));
                return true;
            });
            teamList.close();
        });
        drain();
        // Three rows: the direct-messages header, the single group, then the add row. A group row
        // reads its type plus ":" and its name; the other rows read their type alone.
        assertEquals(3, entries.size());
        assertEquals("dmStart", entries.get(0));
        assertEquals("group:General", entries.get(1));
        assertEquals("add", entries.get(2));
        assertNotNull(userId.get());
    }

    /** Lets queued data-thread work finish and then runs what it posted to main. */
    private static void drain() throws InterruptedException {
        // Three rounds. Each posts a marker to the data thread and waits for it, so work queued
        // before it has run, then idles the main looper so that results posted back run. Repeating
        // the round covers work that schedules further work.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            Dispatch.data.post(done::countDown);
            assertTrue(done.await(60, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
