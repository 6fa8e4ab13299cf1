/*
 * Helpers around the platform JobScheduler. getJobScheduler fetches the system service and, on API
 * 34 and later, passes it through AdsApiFactory.forWorkManagerNamespace. getPendingJobs lists the
 * pending jobs and returns null instead of throwing when the platform call fails.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import java.util.List;

public abstract class JobSchedulerUtils {
    public static final String TAG = WorkLogger.tagWithPrefix("SystemJobScheduler");

    public static final List getPendingJobs(JobScheduler scheduler) {
        scheduler.getClass();
        try {
            List<JobInfo> allPendingJobs = scheduler.getAllPendingJobs();
            allPendingJobs.getClass();
            return allPendingJobs;
        } catch (Throwable e) {
            WorkLogger.get().warn(e, TAG, "getAllPendingJobs() is not reliable on this device.");
            return null;
        }
    }

    public static final JobScheduler getJobScheduler(Context context) {
        context.getClass();
        Object systemService = context.getSystemService("jobscheduler");
        systemService.getClass();
        JobScheduler jobScheduler = (JobScheduler) systemService;
        // JobScheduler namespaces exist only from API 34, so older devices keep the default
        // scheduler.
        if (Build.VERSION.SDK_INT >= 34) {
            jobScheduler = AdsApiFactory.forWorkManagerNamespace(jobScheduler);
            jobScheduler.getClass();
        }
        return jobScheduler;
    }
}
