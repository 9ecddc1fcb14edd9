/*
 * Tests of crash reporting under Robolectric. Before every test a CrashServer is started on port 0
 * and the URL it returns is set as both upload properties, and after every test they are cleared
 * and the server stops. The start helper resets three private fields of the YCrashManager
 * singleton by reflection and restores the process's original default handler before initializing
 * again. Report files in the app's files directory are kept between two starts in one test, so a
 * second start can upload what the first left. After each start the helper waits until the
 * sender's latch opens and its send future is done. waitFor polls a condition while running the
 * main looper's queued work, for at most 60 seconds.
 */
package com.yahoo.mobile.client.share.crashmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yahoo.mobile.client.crash.MultipartBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Future;

import standin.crash.CrashServer;

/**
 * A handled exception is built into a multipart report and queued as a report file; started crash
 * reporting uploads a handled exception at once and a fatal one at the next start, to the loopback
 * crash server.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportSenderTest {

    /** The process's crash handler before any start of the crash manager. */
    private static final Thread.UncaughtExceptionHandler PLATFORM = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * JUnit makes a new instance for every test method, so every test has its own server and its
     * own list of received reports.
     */
    private final CrashServer server = new CrashServer();

    @Before
    public void pointAtServer() throws Exception {
        // One URL for crashes and for handled exceptions, so the tests tell the two apart only by
        // each report's kind.
        String url = server.start(0);
        System.setProperty("com.yahoo.crashmanager.crashes.url", url);
        System.setProperty("com.yahoo.crashmanager.exceptions.url", url);
    }

    @After
    public void stopServer() {
        // Cleared before stopping, so the properties never point at a server that has gone.
        System.clearProperty("com.yahoo.crashmanager.crashes.url");
        System.clearProperty("com.yahoo.crashmanager.exceptions.url");
        server.stop();
    }

    @Test
    public void handledExceptionArrivesAtServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        start(app);
        YCrashManager.logHandledException(new IllegalStateException("handled boom"));
        // the sender deletes the report's file once the server has answered
        waitFor(() -> server.reports.size() == 1 && CrashReportUtil.listReportsNewestFirst(app.getFilesDir()).length == 0);
        CrashServer.Report report = server.reports.get(0);
        assertEquals("hx", report.kind);
        assertEquals("test-app", report.appId);
        // A handled report carries is_silent "true"; the fatal test below checks that the key is
        // absent there.
        assertEquals("true", report.meta.get("is_silent").getAsString());
        assertTrue(report.raw.contains("handled boom"));
        assertEquals(0, CrashReportUtil.listReportsNewestFirst(app.getFilesDir()).length);
    }

    @Test
    public void fatalExceptionArrivesAtNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        start(app);
        // The exception is not caught on this thread, so it reaches the default handler that the
        // start left in place.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("fatal boom");
        });
        crashing.start();
        // join makes sure the handler has finished before the report files are counted.
        crashing.join();
        assertEquals(1, CrashReportUtil.listReportsNewestFirst(app.getFilesDir()).length);
        // One file written and nothing received: a fatal report is sent only by a later start.
        assertEquals(0, server.reports.size());

        // The second start acts as the next process, whose sender finds the file the crash left.
        start(app);
        assertTrue(YCrashManager.didCrashOnLastLoad());
        // the sender deletes the report's file once the server has answered
        waitFor(() -> server.reports.size() == 1 && CrashReportUtil.listReportsNewestFirst(app.getFilesDir()).length == 0);
        CrashServer.Report report = server.reports.get(0);
        assertEquals("crash", report.kind);
        assertEquals("true", report.meta.get("is_uncaught").getAsString());
        // Gson's JsonObject.get gives null for a key that is absent, so this asserts that
        // is_silent is missing.
        assertEquals(null, report.meta.get("is_silent"));
        assertTrue(report.raw.contains("fatal boom"));
        assertEquals(0, CrashReportUtil.listReportsNewestFirst(app.getFilesDir()).length);
    }

    @Test
    public void fatalReportKeepsEachDetailUnderItsKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        start(app);
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("fatal boom");
        }, "crashing-thread");
        crashing.start();
        crashing.join();
        start(app);
        waitFor(() -> server.reports.size() == 1);
        JsonObject raw = new JsonParser().parse(server.reports.get(0).raw).getAsJsonObject();
        assertTrue(String.valueOf(raw.get("thread_details")).contains("name: crashing-thread"));
        // The expected 35 is the SDK level that Robolectric runs this test at.
        assertTrue(String.valueOf(raw.get("android_build_details")).contains("VERSION.SDK_INT = 35"));
    }

    /**
     * Starts the crash manager as a new process of the app does (nothing of an earlier start left) and
     * waits until its sender has looked at the reports left from before.
     */
    private static void start(Application app) throws Exception {
        YCrashManager manager = YCrashManager.getInstance();
        // The names must match YCrashManager's private fields, or getDeclaredField throws
        // NoSuchFieldException; started becomes FALSE and the other two become null.
        for (String name : new String[] {"started", "submitter", "crashSession"}) {
            Field field = YCrashManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(manager, name.equals("started") ? Boolean.FALSE : null);
        }
        // So that initialize finds the handler a new process would have, not the one the previous
        // start installed.
        Thread.setDefaultUncaughtExceptionHandler(PLATFORM);
        YCrashManager.initialize(app, "test-app");
        Field submitter = YCrashManager.class.getDeclaredField("submitter");
        submitter.setAccessible(true);
        CrashReportSender sender = (CrashReportSender) submitter.get(manager);
        // await has no timeout, so a latch that is never counted down hangs the test.
        sender.sendLatch.await();
        Field sendFuture = CrashReportSender.class.getDeclaredField("sendFuture");
        sendFuture.setAccessible(true);
        // The future may still be null right after initialize, so it must exist and also be done.
        waitFor(() -> sendFuture.get(sender) != null && ((Future<?>) sendFuture.get(sender)).isDone());
    }

    private interface Condition {
        boolean holds() throws Exception;
    }

    private static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            // Runs the work queued on the Robolectric main looper; without this, anything posted
            // there would never run while the test waits.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition that came true at the deadline still
        // passes and only a real timeout fails.
        assertTrue("timed out", condition.holds());
    }

    @Test
    public void handledExceptionIsWrittenAsReportFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "ycrashes");
        // mkdirs returns false for a folder that already exists, which is why isDirectory also
        // counts.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        YCrashManagerConfig.FrozenConfig config = YCrashManagerConfig.defaultConfig().freeze("test-app", dir);
        ExceptionReporter reporter = new ExceptionReporter(app, config, new Breadcrumbs(),
                new CrashContext(app, System.currentTimeMillis(), 1));
        CrashReportSender sender = new CrashReportSender(app, config, reporter);

        CrashReportInfo info = CrashReportInfo.createReport(app, new IllegalStateException("boom"))
                .withSeverity(YCrashSeverity.ERROR).withTitle("title").report;
        MultipartBuilder form = reporter.buildForm(info, reporter.contextInfo.snapshot(), null);
        // The test requires buildForm to give a form when its last argument is null.
        assertNotNull(form);
        // The manager is never started in this test, so only the written file is checked.
        sender.queueReport(form, YCrashSeverity.ERROR);

        String[] reports = CrashReportUtil.listReportsNewestFirst(dir);
        assertEquals(1, reports.length);
        assertTrue(new File(dir, reports[0]).length() > 0);
    }
}
