/*
 * Scans the sender's report directory for native dump files left from earlier runs. For each dump
 * the sender still has room for, it builds a fatal multipart report from the dump and its saved
 * context, state and text, then queues it. When the scan ends it records whether any reports
 * exist, opens sendLatch, clears stale files and schedules an immediate send. It shares reportDir,
 * reporter, hasReports and sendLatch with the sender.
 */
package com.yahoo.mobile.client.share.crashmanager;

import android.app.Application;

import com.yahoo.mobile.client.crashinfo.collectors.DumpFileInspector;
import com.yahoo.mobile.client.support.app.PersistentState;
import com.yahoo.mobile.client.crash.CrashLogger;
import com.yahoo.mobile.client.crash.MultipartBuilder;

import java.io.File;

/**
 * Runs once at startup. It turns leftover native crash dumps into fatal reports, releases
 * sendLatch, and starts sending.
 */
final class NativeDumpQueueThread extends Thread {
    final CrashReportSender sender;

    NativeDumpQueueThread(CrashReportSender sender) {
        this.sender = sender;
    }

    @Override
    public final void run() {
        // Checked before any dump is queued, so it reflects only reports that existed before this
        // pass.
        boolean had = this.sender.hasPendingReports(false);
        String[] residualDumps = CrashReportUtil.listDumpFiles(sender.reportDir);

        for (String fileName : residualDumps) {
            File dir = new File(sender.reportDir, fileName);
            // Checked once per dump, so a long list can reach the limit partway, and the remaining
            // dumps are then skipped.
            if (sender.canQueueReport(YCrashSeverity.FATAL)) {
                ExceptionReporter exceptionReporter = sender.reporter;
                CrashContext.Snapshot crashContext = CrashReportUtil.loadContext(dir);
                MultipartBuilder multipartbody = null;
                // Without a saved context there is no process or version data, so the dump is
                // skipped.
                if (crashContext == null) {
                    CrashLogger.logInfo("Not queuing native crash (missing context): %s", dir);
                } else {

                    // For example, with versionCode 42 installed, a dump whose context holds 41 is
                    // skipped.
                    int versionCode = exceptionReporter.packageInfo != null ? exceptionReporter.packageInfo.versionCode : -1;
                    // A dump is only reported if it came from the same versionCode as the
                    // installed package. An unknown package counts as -1.
                    if (crashContext.statusCode != versionCode) {
                        CrashLogger.logInfo("Not queuing native crash (mismatched versionCode): %s", dir);
                    } else {
                        String errMsg = CrashReportUtil.loadReportText(dir);
                        PersistentState.Values state = CrashReportUtil.loadStateFile(dir);
                        Application application = exceptionReporter.application;
                        CrashReportInfo.Builder report;
                        // The file's last-modified time is used as the report time. Only
                        // microdumps also get a stack trace digest read from the file.
                        if (CrashReportInfo.dumpFileType(dir) == DumpFileInspector.FileType.MINIDUMP) {
                            report = new CrashReportInfo.Builder(application, "minidump").withDeviceInfo().withTimestamp(dir.lastModified());
                        } else {
                            report = new CrashReportInfo.Builder(application, "microdump").withDeviceInfo().withTimestamp(dir.lastModified());
                            report.report.stackTraceDigest = CrashReportInfo.stackTraceDigestFromFile(dir);
                        }
                        CrashReportInfo.Builder fatalReport = report.withFatal(true).withSeverity(YCrashSeverity.FATAL).withTitle(errMsg);
                        fatalReport.withProcessInfo(crashContext);
                        // The context's numeric fields are stored on the report as decimal
                        // strings.
                        fatalReport.report.bootTime = Long.toString(crashContext.bootTime);
                        fatalReport.report.totalMemory = Long.toString(crashContext.totalMemory);
                        fatalReport.report.availableMemory = Long.toString(crashContext.availableMemory);
                        fatalReport.report.totalStorage = Long.toString(crashContext.totalStorage);
                        // The report gets its state, package info and the logcat of the crashed
                        // pid, then becomes a form together with the context and the dump file.
                        multipartbody = exceptionReporter.buildForm(fatalReport.withState(state).withPackageInfo(exceptionReporter.packageInfo).withExtraPackageInfo().withLogCat(crashContext.pid).report, crashContext, dir);
                    }
                }

                if (multipartbody != null) {
                    sender.queueReport(multipartbody, YCrashSeverity.FATAL);
                }
            }

            // Every dump is deleted after it is looked at, whether it was queued, skipped or over
            // the daily limit. This stops the same dump from being processed again.
            CrashReportUtil.deleteReport(dir);
        }

        // hasReports becomes true if reports were pending before or any dump was found, even if
        // every dump was then skipped.
        boolean hadDumps = residualDumps.length > 0;
        this.sender.hasReports = had || hadDumps;
        // Released only after every dump has been handled, so anyone waiting on the latch sees the
        // final hasReports value.
        this.sender.sendLatch.countDown();
        CrashReportUtil.cleanupStaleFiles(this.sender.reportDir);
        // A zero delay asks for the send to be scheduled right away.
        this.sender.scheduleSend(0L);
    }
}
