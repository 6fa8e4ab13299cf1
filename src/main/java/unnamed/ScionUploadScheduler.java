/*
 * Schedules a one-off upload job through JobScheduler for the hosting measurement component.
 * scheduleUpload returns early if a job with the same id is already pending. Otherwise it calls
 * checkUploadEligibility and builds and submits the job only on result 2. Any other result is
 * logged as the reason for not scheduling. Both methods call checkInitialized and checkThread
 * before doing anything else.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.PersistableBundle;

public final class ScionUploadScheduler extends InitializableComponent {
    public JobScheduler jobScheduler;

    @Override
    public final boolean onInitialize() {
        return true;
    }

    public final void scheduleUpload(long delayMillis) {
        AppMeasurementImpl appMeasurement = (AppMeasurementImpl) this.host;
        this.checkInitialized();
        this.checkThread();
        JobScheduler pendingScheduler = this.jobScheduler;
        // The job id is the hash of a fixed prefix joined to the package name, so the same app
        // always computes the same id, and the pending-job check finds a job scheduled earlier.
        if (pendingScheduler != null
                && pendingScheduler.getPendingJob("measurement-client".concat(String.valueOf(appMeasurement.context.getPackageName())).hashCode()) != null) {
            LoggerHolder logger = appMeasurement.logger;
            AppMeasurementImpl.ensureInitialized(logger);
            logger.debug.log("[sgtm] There's an existing pending job, skip this schedule.");
            return;
        }

        int result = this.checkUploadEligibility();
        if (result == 2) {
            LoggerHolder logger = appMeasurement.logger;
            AppMeasurementImpl.ensureInitialized(logger);
            logger.debug.log(delayMillis, "[sgtm] Scheduling Scion upload, millis");
            PersistableBundle bundle = new PersistableBundle();
            bundle.putString("action", "com.google.android.gms.measurement.SCION_UPLOAD");
            // Requires network type 1, may run no sooner than delayMillis and must run by twice
            // that; for example, 30000 gives a window from 30000 to 60000 ms.
            JobInfo jobInfo = new JobInfo
                    .Builder("measurement-client".concat(String.valueOf(appMeasurement.context.getPackageName())).hashCode(),
                             new ComponentName(appMeasurement.context, "com.google.android.gms.measurement.AppMeasurementJobService"))
                    .setRequiredNetworkType(1)
                    .setMinimumLatency(delayMillis)
                    .setOverrideDeadline(delayMillis + delayMillis)
                    .setExtras(bundle)
                    .build();

            JobScheduler jobScheduler = this.jobScheduler;
            LayoutResult.checkNotNull(jobScheduler);
            // Only a result of 1 is logged as SUCCESS; anything else is logged as FAILURE.
            int jobResult = jobScheduler.schedule(jobInfo);
            LoggerHolder logger2 = appMeasurement.logger;
            AppMeasurementImpl.ensureInitialized(logger2);
            logger2.debug.log(jobResult == 1 ? "SUCCESS" : "FAILURE", "[sgtm] Scion upload job scheduled with result");
            return;
        }

        LoggerHolder logger = appMeasurement.logger;
        AppMeasurementImpl.ensureInitialized(logger);
        logger.debug.log(BuilderHelper.toReasonString(result), "[sgtm] Not eligible for Scion upload");
    }

    // Returns 2 when an upload may be scheduled; any other value gives the reason it may not.
    public final int checkUploadEligibility() {
        AppMeasurementImpl appMeasurement = (AppMeasurementImpl) this.host;
        this.checkInitialized();
        this.checkThread();
        // Checks run in a fixed order and the first failure decides the result: no scheduler gives
        // 7, flag off gives 8, service version below 119000 gives 6, an ineligible context gives
        // 3, and a state that is not ready gives 5.
        if (this.jobScheduler != null) {
            Boolean enabled = appMeasurement.config.getBooleanFlag("google_analytics_sgtm_upload_enabled");
            // A missing flag counts as disabled.
            if (enabled == null ? false : enabled.booleanValue()) {
                if (appMeasurement.getAppInfo().serviceVersion >= 119000L) {
                    if (!CallbackClient.isEligibleContext(appMeasurement.context)) {
                        return 3;
                    } else if (!appMeasurement.getState().isReady()) {
                        return 5;
                    } else {
                        return 2;
                    }
                } else {
                    return 6;
                }
            } else {
                return 8;
            }
        } else {
            return 7;
        }
    }

    public ScionUploadScheduler(AppMeasurementImpl appMeasurement) {
        super(appMeasurement);
    }
}
