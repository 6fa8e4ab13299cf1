/*
 * Thin static wrappers that each forward to one platform call with fixed arguments, so callers
 * need not reference newer Android APIs directly. No state is shared, and the calls can come in
 * any order.
 */
package unnamed;

import android.app.FragmentManager;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.solvirel.app.SolvirelApp;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class ApiCompat3 {
    public static void registerLifecycleCallbacks(FragmentManager fragmentManager, FragmentManager.FragmentLifecycleCallbacks fragmentLifecycleCallbacks) {
        // The true argument makes the callbacks also fire for fragments held in child
        // FragmentManagers, not only for this manager's own fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true);
    }

    public static NotificationChannel createNotificationChannel(String str, String str2) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW. str is the channel ID and str2 is
        // its user-visible name.
        return new NotificationChannel(str, str2, 2);
    }

    public static PendingIntent createForegroundServicePendingIntent(Context context, Intent intent, int i) {
        // The request code is always 0, so intents that compare equal resolve to the same
        // PendingIntent, and the flags in i decide whether it is reused or updated.
        return PendingIntent.getForegroundService(context, 0, intent, i);
    }

    public static JobWorkItem newJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static void noop() {
    }

    public static void enqueueJob(JobScheduler jobScheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }

    public static void registerReceiver(SolvirelApp solvirelApp, ReceiverHandler receiver, IntentFilter intentFilter) {
        // Flag 2 is Context.RECEIVER_EXPORTED, which lets broadcasts from other apps reach the
        // receiver.
        solvirelApp.registerReceiver(receiver, intentFilter, 2);
    }

    public static void createSymlink(Path path, Path path2, FileAttribute<?>[] fileAttributeArr) {
        try {
            // path is the link that gets created, and path2 is the target it points to.
            Files.createSymbolicLink(path, path2, fileAttributeArr);
        } catch (Throwable undeclared) {
            // sneakyThrow always throws, so this throw never runs; it only tells the compiler the
            // branch ends. An IOException or any other failure reaches the caller unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original Throwable is
        // thrown unchanged.
        throw (T) thrown;
    }
}
