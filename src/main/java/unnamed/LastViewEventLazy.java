/*
 * Lazily produces values for CrashReporter2, the constructor's mode choosing which: 0 loads and
 * consumes the last stored view event, 1 builds the last_view_event path directly in the report
 * directory, 2 builds a BatchFileReader, and any other mode returns the reporter's bundleLazy
 * value. Mode 0 reads the file from fileLazy, falling back to last_view_event under
 * ndk_crash_reports_v2, decodes one entry as UTF-8 JSON and returns null when no file, no entry or
 * no valid object is found.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Lambda;

public final class LastViewEventLazy extends Lambda implements Function0 {
    public final int mode;
    public final CrashReporter2 this$0;

    public LastViewEventLazy(CrashReporter2 crashReporter2, int i) {
        super(0);
        this.mode = i;
        this.this$0 = crashReporter2;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        CrashReporter2 reporter = this.this$0;
        switch (mode) {
            case 0: {
                LazyValue fileLazy = reporter.fileLazy;
                File file = (File) fileLazy.getValue();
                SdkLogger logger = reporter.logger;
                boolean exists = ImageUrlBuilder.exists(file, logger);
                JsonObject lastViewEvent = null;
                File lastFile;
                if (exists) {
                    lastFile = (File) fileLazy.getValue();
                } else {
                    // Used only when the fileLazy file is absent; if this one is absent too,
                    // nothing is read.
                    File reportDir = reporter.getReportDir();
                    lastFile = new File(new File(reportDir, "ndk_crash_reports_v2"), "last_view_event");
                    if (!ImageUrlBuilder.exists(lastFile, logger)) {
                        lastFile = null;
                    }
                }
                if (lastFile != null) {
                    List list = new BatchFileReader(logger, 1).readData(lastFile);
                    if (!list.isEmpty()) {
                        // The JSON text is built from the raw bytes of one entry taken from the
                        // list, always decoded as UTF-8.
                        String json = new String(((FileEntry) CollectionsKt.T(list)).data, Charsets.UTF_8);
                        LogTarget telemetry = LogTarget.TELEMETRY;
                        LogTarget maintainer = LogTarget.MAINTAINER;
                        try {
                            // Both failure kinds are logged with the offending text and leave the
                            // result null, so the file is kept.
                            lastViewEvent = JsonParsing.parse(json).asObject();
                        } catch (JsonParseFailure exception) {
                            LogHelper.logWithDefaults(logger, 5, ListUtils.listOf(new LogTarget[]{maintainer, telemetry}), new MessageLambda(json, 18), exception, 48);
                        } catch (IllegalStateException exception) {
                            LogHelper.logWithDefaults(logger, 5, ListUtils.listOf(new LogTarget[]{maintainer, telemetry}), new MessageLambda(json, 19), exception, 48);
                        }
                    }
                }
                // A successfully read event is removed so it is only reported once
                if (lastViewEvent != null) {
                    if (ImageUrlBuilder.exists((File) fileLazy.getValue(), logger)) {
                        // The primary file wins again here, so when both files exist only the
                        // primary one is deleted.
                        ImageUrlBuilder.delete((File) fileLazy.getValue(), logger);
                    } else {
                        File reportDir = reporter.getReportDir();
                        File ndkFile = new File(new File(reportDir, "ndk_crash_reports_v2"), "last_view_event");
                        if (ImageUrlBuilder.exists(ndkFile, logger)) {
                            ImageUrlBuilder.delete(ndkFile, logger);
                        }
                    }
                }
                return lastViewEvent;
            }
            case 1:
                return new File(reporter.getReportDir(), "last_view_event");
            case 2: {
                SdkLogger logger = reporter.logger;
                // Fails with NullPointerException if the logger is null, before the reader is
                // built.
                logger.getClass();
                return new BatchFileReader(logger, 1);
            }
            default:
                return (JsonObject) reporter.bundleLazy.getValue();
        }
    }
}
