/*
 * Checks that the feedback screen's send button delivers the typed fields to a local
 * FeedbackServer, whose received list holds one map of fields per submission. openScreen sets the
 * product key and builds UserFeedbackActivity. Only after that does it start the server, on the
 * port read from the feedback_server string, so the screen's request reaches it. @After stops the
 * server after every test. The cases send with the cookie in place, with it cleared, and with an
 * e-mail typed while its field has focus.
 */
package com.yahoo.mobile.client.android.libs.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.valvatec.events.PrivacyCore;
import com.valvatec.events.PrivacyEvents;
import com.yahoo.iris.sdk.JobsTestSupport;
import com.yahoo.mobile.client.android.snoopy.YIDCookie;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.feedback.FeedbackServer;

/** The feedback screen sends what the user typed to the stand-in feedback server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackScreenTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a server of its own.
     */
    private final FeedbackServer server = new FeedbackServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sendSubmitsTheTypedComments() throws Exception {
        // as at the app's start: the privacy core starts the B-cookie provider that the request's cookie header reads
        PrivacyCore.initialize(new PrivacyEvents.SnoopyConfigBuilder(RuntimeEnvironment.getApplication(), "standin-key", 0L, (byte) 0));
        // Waits up to 60 s: each round advances the main looper by 100 ms and sleeps 50 ms of real
        // time so background threads can set the cookie; the test goes on even if none appears by
        // the deadline.
        long cookieDeadline = System.currentTimeMillis() + 60000;
        while (YIDCookie.getCookieValue() == null && System.currentTimeMillis() < cookieDeadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        UserFeedbackActivity activity = openScreen();

        ((EditText) activity.findViewById(R.id.comments)).setText("The send button is hard to find");
        activity.findViewById(R.id.feedback_send_button).performClick();

        // The same kind of bounded wait for the send; afterwards exactly one submission must have
        // arrived.
        long deadline = System.currentTimeMillis() + 60000;
        while (server.received.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(1, server.received.size());
        assertEquals("The send button is hard to find", server.received.get(0).get("description"));
        // The product field carries the flurryKey that openScreen set.
        assertEquals("standin-product", server.received.get(0).get("product"));
    }

    /** Opens the feedback screen, with the stand-in listening where the feedback server setting points. */
    private UserFeedbackActivity openScreen() throws Exception {
        // Set before the activity is built, so the screen has it from the start.
        FeedbackManager.getInstance().flurryKey = "standin-product";
        UserFeedbackActivity activity = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        // The server listens on the port of the address the screen sends to, read from the same
        // string resource.
        server.start(Uri.parse(activity.getString(R.string.feedback_server)).getPort());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void sendWorksBeforeTheCookieIsThere() throws Exception {
        // the B-cookie provider has not produced a cookie yet
        YIDCookie.cookie = null;
        // The static cookie was cleared just before the screen opens, so the send runs with no
        // cookie value.
        UserFeedbackActivity activity = openScreen();

        ((EditText) activity.findViewById(R.id.comments)).setText("Sent early");
        JobsTestSupport.tap(activity.findViewById(R.id.feedback_send_button));

        JobsTestSupport.until("the feedback reaches the server", () -> !server.received.isEmpty());
        assertEquals("Sent early", server.received.get(0).get("description"));
    }

    @Test
    public void sendTakesTheTypedEmailWhileItsFieldHasFocus() throws Exception {
        UserFeedbackActivity activity = openScreen();

        // the last sender option is "Other email…", which shows the e-mail field and focuses it
        Spinner sender = activity.findViewById(R.id.by_id);
        // getCount() - 1 selects the spinner's last entry.
        sender.setSelection(sender.getCount() - 1);
        EditText email = activity.findViewById(R.id.etEmailId);
        JobsTestSupport.until("the e-mail field shows", () -> email.getVisibility() == View.VISIBLE);
        // The e-mail field keeps focus while its text is set and send is tapped; this is the case
        // where its value must still be picked up.
        email.requestFocus();
        email.setText("pat@example.com");
        ((EditText) activity.findViewById(R.id.comments)).setText("From my own address");
        JobsTestSupport.tap(activity.findViewById(R.id.feedback_send_button));

        JobsTestSupport.until("the feedback reaches the server", () -> !server.received.isEmpty());
        // The address typed into the e-mail field is sent under "email".
        assertEquals("pat@example.com", server.received.get(0).get("email"));
    }
}
