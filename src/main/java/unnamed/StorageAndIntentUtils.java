/*
 * Static helpers around platform APIs: the ordinals of several NIO open options, a pending intent
 * that starts the audio playback service in the foreground, and a low-storage constraint set on a
 * job builder.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.app.job.JobInfo;
import android.content.Intent;

import com.solvirel.controller.audioplayer.AudioPlaybackService;

import java.nio.file.LinkOption;
import java.nio.file.StandardOpenOption;

public abstract class StorageAndIntentUtils {
    public static int getSyncOption() {
        // An ordinal follows the enum's declaration order, not any flag value of the option.
        return StandardOpenOption.SYNC.ordinal();
    }

    public static int getWriteOption() {
        return StandardOpenOption.WRITE.ordinal();
    }

    public static PendingIntent getForegroundServiceIntent(AudioPlaybackService service, int requestCode, Intent startServiceIntent) {
        // FLAG_IMMUTABLE keeps receivers from altering the intent, and FLAG_UPDATE_CURRENT
        // replaces the extras of a matching pending intent that already exists.
        return PendingIntent.getForegroundService(service, requestCode, startServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void getNoFollowLinks() {
        LinkOption option = LinkOption.NOFOLLOW_LINKS;
    }

    public static void requireStorageNotLow(JobInfo.Builder builder) {
        // A job built this way waits until the device is not low on storage.
        builder.setRequiresStorageNotLow(true);
    }

    public static void castRemoteAction(Object it) {
        RemoteAction action = (RemoteAction) it;
    }

    public static int getDsyncOption() {
        return StandardOpenOption.DSYNC.ordinal();
    }
}
