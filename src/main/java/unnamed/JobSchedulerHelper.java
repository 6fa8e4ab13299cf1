/*
 * Gathers what is needed to schedule platform jobs for an audio download service: a fixed job id,
 * the component of media3's PlatformSchedulerService, the system JobScheduler and a set of
 * requirement flags.
 */
package unnamed;

import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.media3.exoplayer.scheduler.PlatformScheduler;

import com.solvirel.controller.audioplayer.EverandAudioDownloadService;

public final class JobSchedulerHelper {

    public static final int schedulerFlags;
    public final int jobId;
    public final ComponentName serviceName;
    public final JobScheduler jobScheduler;

    static {
        // The four low bits are always set, and 16 is added on API 26 (O) and later, so the value
        // is 15 or 31.
        schedulerFlags = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 16 : 0) | 0xf;
    }

    public JobSchedulerHelper(EverandAudioDownloadService service) {
        Context context = service.getApplicationContext();
        jobId = 453;
        serviceName = new ComponentName(context, PlatformScheduler.PlatformSchedulerService.class);
        this.jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
    }
}
