/*
 * Turns caught throwables into multipart crash or exception reports, stores each as a file in
 * reportDir and uploads them over HTTP on one background thread. reportCrash builds the report,
 * with extra device and config details for FATAL severity, and saves it through queueReport and
 * saveReport. For non-fatal reports it then calls scheduleSend. Each scheduled run picks a file in
 * the order listReportsNewestFirst returns, waits out the delay CrashReportUtil reports, posts the
 * file to the crashes or exceptions URL by severity, and reschedules itself while files remain.
 * retryDelay and throttleCount carry backoff state from one send to the next.
 */
package com.yahoo.mobile.client.share.crashmanager;

import android.app.Application;

import com.yahoo.mobile.client.crash.CrashLogger;
import com.yahoo.mobile.client.crash.MultipartBuilder;
import com.yahoo.mobile.client.crash.Utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class CrashReportSender {
   /**
    * With a single worker thread, scheduled send runs execute one at a time and never overlap.
    */
   private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
   /**
    * The most recently scheduled send run; it is read and replaced only under the instance lock in
    * scheduleSend and cancelScheduledSend.
    */
   private Future sendFuture;
   /**
    * Milliseconds to wait before the next send. sendReport resets it to 10 s after a 2xx or 4xx
    * response, sets it to 60 s after a 429, and otherwise multiplies it by 1.5, capped at one
    * hour.
    */
   long retryDelay = 10000L;
   /**
    * Counts consecutive 429 responses, capped at 3, and is reset to 0 by a 2xx or 4xx response.
    */
   int throttleCount = 0;
   boolean hasReports = false;
   final File reportDir;
   final URL crashesURL;
   final URL exceptionsURL;
   /**
    * Released once by NativeDumpQueueThread after leftover dumps have been queued and hasReports has been set.
    */
   final CountDownLatch sendLatch = new CountDownLatch(1);
   final Application application;
   final ExceptionReporter reporter;

   /**
    * Both URLs must be non-null, otherwise the constructor throws NullPointerException before
    * reporter is assigned.
    */
   public CrashReportSender(Application application, YCrashManagerConfig.FrozenConfig config, ExceptionReporter reporter) {
      this.application = application;
      this.reportDir = config.reportDir;
      this.crashesURL = config.crashesURL();
      this.exceptionsURL = config.exceptionsURL();
      if (this.crashesURL == null) {
         throw new NullPointerException("crashesURL is null");
      } else if (this.exceptionsURL == null) {
         throw new NullPointerException("exceptionsURL is null");
      } else {
         this.reporter = reporter;
      }
   }

   final void reportCrash(Throwable exception, YCrashSeverity severity, Thread thread) {
      // Any severity whose level is at or above FATAL counts as fatal here. The detailed-report
      // branch below and the URL choice in sendReport test for equality with FATAL only.
      boolean fatal = severity.level >= YCrashSeverity.FATAL.level;
      if (this.canQueueReport(severity)) {
         if (fatal) {
            // Cancels a scheduled send that has not started yet; a run already in progress is not
            // interrupted because cancel is called with false.
            this.cancelScheduledSend();
         }

         CrashContext.Snapshot context = reporter.contextInfo.snapshot();
         String title = reporter.reportStore.toString();
         CrashReportInfo crash;
         if(severity == YCrashSeverity.FATAL) {
            // withFatal(thread != null) marks a FATAL report as non-fatal when no thread is given.
            CrashReportInfo.Builder builder = CrashReportInfo.createReport(reporter.application, exception).withFatal(thread != null).withSeverity(severity).withTitle(title).withProcessInfo(context).withPackageInfo(reporter.packageInfo).withExtraPackageInfo();
            builder.report.threadDetails = CrashReportInfo.threadDetails(thread);
            builder.report.logFile = CrashReportInfo.logFile(builder.context);
            // The remaining detail fields are set on the builder returned by withLogCat, not on
            // the earlier builder.
            CrashReportInfo.Builder detailsBuilder = builder.withLogCat(context.pid);
            detailsBuilder.report.configurationDetails = CrashReportInfo.configurationDetails(detailsBuilder.context);
            detailsBuilder.report.googlePlayServices = CrashReportInfo.googlePlayServicesAvailability(detailsBuilder.context);
            detailsBuilder.report.osBuildDetails = CrashReportInfo.osBuildDetails();
            YCrashManagerConfig.FrozenConfig config = reporter.config;
            // An empty includeBuildConfigDetails array leaves buildConfigDetails unset.
            if (config.includeBuildConfigDetails.length > 0) {
               detailsBuilder.report.buildConfigDetails = CrashReportInfo.buildConfigDetails(config.includeBuildConfigDetails);
            }
            if (config.includeDisplayDetails) {
               detailsBuilder.report.displayDetails = CrashReportInfo.displayDetails(detailsBuilder.context);
            }
            if (config.includeEnvironmentDetails) {
               detailsBuilder.report.environmentDetails = CrashReportInfo.environmentDetails();
            }
            if (config.includeSystemFeatureDetails) {
               detailsBuilder.report.systemFeatureDetails = CrashReportInfo.systemFeatureDetails(detailsBuilder.context);
            }
            if (config.includeSystemSettingDetails) {
               detailsBuilder.report.systemSettingDetails = CrashReportInfo.systemSettingDetails(detailsBuilder.context);
            }
            crash = detailsBuilder.report;
         } else {
            CrashReportInfo.Builder builder = CrashReportInfo.createReport(reporter.application, exception);
            // handled is set to the string "true", not a boolean.
            builder.report.handled = "true";
            crash = builder.withSeverity(severity).withTitle(title).withProcessInfo(context).withPackageInfo(reporter.packageInfo).report;
         }

         // If buildForm returns null, nothing is saved and no send is scheduled.
         MultipartBuilder multipartbody = reporter.buildForm(crash, context, null);
         if (multipartbody != null) {
            this.queueReport(multipartbody, severity);
            // Fatal reports are only written to disk, not sent here. They are uploaded by a later
            // scheduleSend, for example the one NativeDumpQueueThread makes.
            if (!fatal) {
               this.scheduleSend(0L);
            }

         }
      }
   }

   /**
    * Synchronized so that concurrent reports do not interleave saving and pruning. Pruning runs
    * only after a save succeeds.
    */
   final synchronized void queueReport(MultipartBuilder multipartbody, YCrashSeverity severity) {
      if(this.saveReport(multipartbody, severity)) {
          /* The crash report queue has grown, so let's prune */
          CrashReportUtil.pruneReports(this.reportDir);
      }
   }

   final void scheduleSend(long delay) {
      final CrashReportSender sender = this;
      Runnable runnable = new Runnable() {
         @Override
         public final void run() {
            String currentReportName = sender.findNextReport();

            if (currentReportName == null) {
               return;
            }

            long remainingDelay = CrashReportUtil.getRemainingReportDelay(sender.application, sender.retryDelay);
            // Only a zero remaining delay allows an upload now, and markReportSent is called
            // before the upload starts.
            if (remainingDelay == 0L) {
               CrashReportUtil.markReportSent(sender.application);
               sender.sendReport(currentReportName);

               // When more files remain, the next run waits a full retryDelay, which sendReport
               // may just have changed. For example, a 503 response with retryDelay at 10000
               // schedules the next attempt in 15000 ms.
               if (sender.findNextReport() != null) {
                  remainingDelay = sender.retryDelay;
               }
            }

            // A zero delay with no files left ends the chain of self-rescheduling runs.
            if (remainingDelay > 0L) {
               CrashLogger.logDebug("Next send attempt in %s seconds", remainingDelay / 1000L);
               sender.scheduleSend(remainingDelay);
            }

         }
      };
      synchronized(this) {
         // A zero-delay request is ignored while an earlier run is still pending, because that run
         // will pick up the newly queued file. A positive delay always schedules a new run and
         // replaces sendFuture.
         if (this.sendFuture == null || this.sendFuture.isDone() || delay > 0L) {
            this.sendFuture = this.executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
         }

      }
   }

   private synchronized void cancelScheduledSend() {
      if (this.sendFuture != null) {
         this.sendFuture.cancel(false);
      }
   }

   final boolean canQueueReport(YCrashSeverity severity) {
      // A report is refused once the sent count reaches 100; getReportSentCount keeps separate
      // counts for FATAL and all other severities.
      if (CrashReportUtil.getReportSentCount(this.application, severity == YCrashSeverity.FATAL) >= 100) {
         CrashLogger.logInfo("Not queueing %s report - maximum per day reached", severity.label);
         return false;
      } else {
         return true;
      }
   }

   /**
    * Reads the file layout that saveReport writes: an int content length, a UTF content type, then
    * the multipart body. A 2xx or 4xx response, a 429 that ends the report's retries, or an
    * IOException deletes the file. Any other status, including -1 when no response was obtained,
    * keeps the file and grows retryDelay.
    */
   final void sendReport(final String reportName) {
      CrashLogger.logInfo("Uploading %s", reportName);
      boolean sendSuccess = false;
      FileInputStream fis = null;

      try {
         fis = this.openReport(reportName);
         // A file that no longer exists is skipped silently and the retry state stays unchanged.
         if (fis != null) {
            DataInputStream dataInput = new DataInputStream(fis);
            int contentLength = dataInput.readInt();
            String contentType = dataInput.readUTF();
            YCrashSeverity severity = CrashReportUtil.parseReportSeverity(reportName);
            boolean fatal = severity == YCrashSeverity.FATAL;
            URL reportURL = fatal ? this.crashesURL : this.exceptionsURL;
            CrashLogger.logDebug("ReportURL is %s", reportURL);
            CrashReportSender.ResponseHolder result = postReport(reportURL, contentLength, contentType, dataInput);
            CrashLogger.logInfo("Uploaded %s code=%s response=%s", reportName, result.statusCode, result.body);
            boolean throttled = result.statusCode == 429;
            // Trace for fatal reports: the first 429 sets throttleCount to 1 and keeps the file,
            // and the third consecutive 429 deletes it. Once the count is 3, any later 429 deletes
            // the file until a 2xx or 4xx response resets it. A non-fatal report is deleted on its
            // first 429.
            if (throttled) {
               this.retryDelay = 60000L;
               ++this.throttleCount;
               if (this.throttleCount >= 3) {
                  this.throttleCount = 3;
               }

               // Fatal reports survive a few throttled attempts before being dropped
               if (fatal && this.throttleCount < 3) {
                  return;
               }

               CrashLogger.logDebug("Deleting report due to throttling");
               this.deleteReport(reportName);
            } else {
               // A 4xx response is handled like success: the file is deleted and counted against
               // the sent limit.
               sendSuccess = 200 <= result.statusCode && result.statusCode < 300;
               boolean errorSent = 400 <= result.statusCode && result.statusCode < 500;
               if (sendSuccess || errorSent) {
                  this.retryDelay = 10000L;
                  this.throttleCount = 0;
                  this.deleteReport(reportName);
                  boolean isFatal = CrashReportUtil.parseReportSeverity(reportName) == YCrashSeverity.FATAL;
                  CrashReportUtil.incrementReportSentCount(this.application, isFatal);
                  return;
               }

               // Backoff sequence from the default: 10000, 15000, 22500 and so on, clamped to
               // 3600000 ms once it passes one hour. The file is kept for the next attempt.
               this.retryDelay = (long)(1.5D * (double)this.retryDelay);
               if (this.retryDelay <= 3600000L) {
                  return;
               }

               this.retryDelay = 3600000L;
               return;
            }
         }

      } catch (IOException e) {
         CrashLogger.logThrowable(e, "in YCrashReportSender.sendReport(\"%s\")", reportName);
         this.deleteReport(reportName);
      } finally {
         Utils.closeQuietly(fis);
      }

   }

   final void deleteReport(String name) {
      CrashReportUtil.deleteFile(new File(this.reportDir, name));
   }

   final boolean hasPendingReports(boolean ignoreNewer) {
      return CrashReportUtil.checkAndSetHadUncaughtException(this.reportDir, ignoreNewer);
   }

   private boolean saveReport(MultipartBuilder multipartbody, YCrashSeverity severity) {
      if (multipartbody == null) {
         return false;
      } else {
         // Writing goes to a temp file that is renamed at the end, so a half-written body never
         // appears under a report name that findNextReport would pick up.
         File temp = CrashReportUtil.createReportTempFile(this.reportDir);
         if (temp == null) {
            return false;
         }
         DataOutputStream out = null;
         boolean success = false;


         try {
            out = new DataOutputStream(new FileOutputStream(temp));
            out.writeInt(multipartbody.buffer.size());
            out.writeUTF("multipart/form-data; boundary=" + multipartbody.boundary);
            multipartbody.finish();
            multipartbody.buffer.writeTo(out);
            multipartbody.close();
            out.close();
            File reportFile = new File(this.reportDir, CrashReportUtil.createReportName(severity));
            // A failed rename is turned into an IOException so the finally block deletes the temp
            // file.
            success = temp.renameTo(reportFile);
            if (!success) {
               throw new IOException("Renaming " + temp + " to " + reportFile + " failed");
            }

            CrashLogger.logInfo("Wrote %s (%s bytes)", reportFile, reportFile.length());
         } catch (IOException e) {
            success = false;
            CrashLogger.logThrowable(e, "in YCrashReportSender.saveReport");
         } finally {
            Utils.closeQuietly(multipartbody);
            Utils.closeQuietly(out);
            if (!success) {
               temp.delete();
            }

         }

         return success;
      }
   }

   /**
    * Returns null when the file is missing, for example if it was deleted between listing and
    * sending.
    */
   final FileInputStream openReport(String name) {
      try {
         return new FileInputStream(new File(this.reportDir, name));
      } catch (FileNotFoundException e) {
         return null;
      }
   }

   /**
    * Errors while connecting or while writing the body are logged and not thrown. In those cases
    * the holder still has statusCode -1, and sendReport treats that as a retryable failure. Only
    * IOExceptions from reading the input stream propagate to the caller.
    */
   static CrashReportSender.ResponseHolder postReport(URL reportURL, int contentLength, String contentType, InputStream stream) throws IOException {
      CrashReportSender.ResponseHolder response = new CrashReportSender.ResponseHolder();
      HttpURLConnection urlConnection = null;
      InputStream responseStream = null;
      OutputStream output = null;

      int chunkSize;
      try {
         try {
            urlConnection = (HttpURLConnection)reportURL.openConnection();
            urlConnection.setConnectTimeout(20000);
            urlConnection.setRequestProperty("Content-type", contentType);
            urlConnection.setRequestProperty("User-Agent", "YCrashManager-Android/3.3.0");
            urlConnection.setRequestProperty("connection", "close");
            urlConnection.setDoOutput(true);
            // Fixed-length streaming mode requires exactly contentLength bytes to be written
            // before the response is read.
            urlConnection.setFixedLengthStreamingMode(contentLength);
            output = urlConnection.getOutputStream();
            // The chunk size is the smaller of contentLength and 4096. For example, 10000 bytes
            // are sent in chunks of 4096, 4096 and 1808 bytes.
            chunkSize = contentLength > 4096 ? 4096 : contentLength;
         } catch (IOException ex) {
            CrashLogger.logError("IOException connecting to server");
            return response;
         }
         byte[] buffer = new byte[chunkSize];

         while(true) {
            int i;
            // A read result of 0 or less ends the body. That happens at end of stream, or at once
            // when contentLength is 0 and the buffer is empty.
            if ((i = stream.read(buffer)) <= 0) {
               Utils.closeQuietly(output);

               try {
                  // The status code is read only after the output stream is closed, which
                  // completes the request.
                  response.statusCode = urlConnection.getResponseCode();

                  try {
                     // getInputStream throws for error statuses, so the body of an error response
                     // is taken from getErrorStream instead.
                     responseStream = urlConnection.getInputStream();
                  } catch (IOException e) {
                     responseStream = urlConnection.getErrorStream();
                  }

                  // A response without a body has no error stream.
                  response.body = responseStream == null ? null : Utils.readAll(responseStream);
                  break;
               } catch (IOException ex) {
                  CrashLogger.logError("IOException reading response");
                  break;
               }
            }

            try {
               output.write(buffer, 0, i);
            } catch (IOException ex) {
               CrashLogger.logError("IOException writing content");
               return response;
            }
         }
      } finally {
         Utils.closeQuietly(output);
         Utils.closeQuietly(responseStream);
         if(urlConnection != null)
            urlConnection.disconnect();
      }

      return response;
   }

   // Returns the first report whose per-day send limit has not been reached
   private String findNextReport() {
      for (String filename : CrashReportUtil.listReportsNewestFirst(this.reportDir)) {
         YCrashSeverity severity = CrashReportUtil.parseReportSeverity(filename);
         if (CrashReportUtil.getReportSentCount(this.application, severity == YCrashSeverity.FATAL) < 100) {
            return filename;
         }
      }
      return null;
   }

   /**
    * Result of one upload. The initial statusCode of -1 means no response was obtained.
    */
   private static final class ResponseHolder {
      int statusCode;
      String body;

      private ResponseHolder() {
         this.statusCode = -1;
         this.body = null;
      }

   }
}
