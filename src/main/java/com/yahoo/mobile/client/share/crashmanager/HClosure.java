package com.yahoo.mobile.client.share.crashmanager;

import android.app.Application;

import com.yahoo.mobile.client.common.dump.DumpFile;
import com.yahoo.mobile.client.common.dump.StateFile;
import com.yahoo.mobile.client.common.util.Logger;
import com.yahoo.mobile.client.common.util.MultipartBody;

import java.io.File;

/**
 * Runs once at startup. It turns leftover native crash dumps into fatal reports, releases
 * sendLatch, and starts sending.
 */
final class HClosure extends Thread {
    final CrashReportSender sender;

    HClosure(CrashReportSender sender) {
        this.sender = sender;
    }

    @Override
    public final void run() {
        boolean had = this.sender.hasPendingReports(false);
        CrashReportSender crashReportSender = this.sender;
        String[] residualDumps = CrashReportUtil.listDumpFiles(crashReportSender.reportDir);

        for (String fileName : residualDumps) {
            File dir = new File(crashReportSender.reportDir, fileName);
            if (crashReportSender.canQueueReport(YCrashSeverity.FATAL)) {
                ExceptionReporter exceptionReporter = crashReportSender.context;
                CrashContext.Snapshot crashContext = CrashReportUtil.loadContext(dir);
                MultipartBody multipartbody = null;
                if (crashContext == null) {
                    Logger.info("Not queuing native crash (missing context): %s", dir);
                } else {

                    int versionCode = exceptionReporter.packageInfo != null ? exceptionReporter.packageInfo.versionCode : -1;
                    // A dump is only reported if it came from the same versionCode as the
                    // installed package. An unknown package counts as -1.
                    if (crashContext.versionCode != versionCode) {
                        Logger.info("Not queuing native crash (mismatched versionCode): %s", dir);
                    } else {
                        String errMsg = CrashReportUtil.loadReportText(dir);
                        StateFile.State state = CrashReportUtil.loadStateFile(dir);
                        Application application = exceptionReporter.application;
                        CrashReportInfo.Builder report;
                        if (CrashReportInfo.getDumpFileType(dir) == DumpFile.Type.MINIDUMP) {
                            report = new CrashReportInfo.Builder(application, "minidump").withDeviceInfo().withTimestamp(dir.lastModified());
                        } else {
                            report = new CrashReportInfo.Builder(application, "microdump").withDeviceInfo().withTimestamp(dir.lastModified());
                            report.report.stackTraceDigest = CrashReportInfo.getStackTraceDigest(dir);
                        }
                        CrashReportInfo.Builder fatalReport = report.withFatal(true).withSeverity(YCrashSeverity.FATAL).withTitle(errMsg);
                        fatalReport.withProcessInfo(crashContext);
                        fatalReport.report.bootTime = Long.toString(crashContext.bootTime);
                        fatalReport.report.totalMemory = Long.toString(crashContext.totalMemory);
                        fatalReport.report.availableMemory = Long.toString(crashContext.availableMemory);
                        fatalReport.report.totalStorage = Long.toString(crashContext.totalStorage);
                        multipartbody = exceptionReporter.buildReport(fatalReport.withState(state).withPackageInfo(exceptionReporter.packageInfo).withExtraPackageInfo().withLogCat(crashContext.pid).report, crashContext, dir);
                    }
                }

                if (multipartbody != null) {
                    crashReportSender.queueReport(multipartbody, YCrashSeverity.FATAL);
                }
            }

            // Every dump is deleted after it is looked at, whether it was queued, skipped or over
            // the daily limit. This stops the same dump from being processed again.
            CrashReportUtil.deleteReport(dir);
        }

        boolean hadDumps = residualDumps.length > 0;
        this.sender.hasReports = had || hadDumps;
        // Released only after every dump has been handled, so anyone waiting on the latch sees the
        // final hasReports value.
        this.sender.sendLatch.countDown();
        CrashReportUtil.cleanupStaleRecords(this.sender.reportDir);
        this.sender.scheduleSend(0L);
    }
}
