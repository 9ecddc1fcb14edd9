package com.yahoo.mobile.client.share.crashmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yahoo.mobile.client.crash.MultipartBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A handled exception is built into a multipart report and queued as a report file. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportSenderTest {

    @Test
    public void handledExceptionIsWrittenAsReportFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "ycrashes");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        YCrashManagerConfig.FrozenConfig config = YCrashManagerConfig.defaultConfig().freeze("test-app", dir);
        ExceptionReporter reporter = new ExceptionReporter(app, config, new Breadcrumbs(),
                new CrashContext(app, System.currentTimeMillis(), 1));
        CrashReportSender sender = new CrashReportSender(app, config, reporter);

        CrashReportInfo info = CrashReportInfo.createReport(app, new IllegalStateException("boom"))
                .withSeverity(YCrashSeverity.ERROR).withTitle("title").report;
        MultipartBuilder form = reporter.buildForm(info, reporter.contextInfo.snapshot(), null);
        assertNotNull(form);
        sender.queueReport(form, YCrashSeverity.ERROR);

        String[] reports = CrashReportUtil.listReportsNewestFirst(dir);
        assertEquals(1, reports.length);
        assertTrue(new File(dir, reports[0]).length() > 0);
    }
}
