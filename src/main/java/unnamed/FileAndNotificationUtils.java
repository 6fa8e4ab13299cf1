/*
 * Thin static wrappers over java.nio.file, FileTime, notification-channel and StrictMode calls,
 * each forwarding its arguments directly.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.StrictMode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.FileTime;
import java.time.Instant;
import java.util.concurrent.TimeUnit;

public abstract class FileAndNotificationUtils {
    public static void deleteFile(Path path) throws IOException {
        // Not an error when the path is already absent.
        Files.deleteIfExists(path);
    }

    public static void createDirectories(Path path, FileAttribute[] fileAttributeArr) throws IOException {
        // Creates missing parent directories too; an existing directory is not an error.
        Files.createDirectories(path, fileAttributeArr);
    }

    public static long toEpochSeconds(FileTime fileTime) {
        // Converting to a coarser unit truncates, e.g. 1500 ms becomes 1 second.
        return fileTime.to(TimeUnit.SECONDS);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null until a channel with this id has been created through the manager.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // Only builds the channel object; it is registered once it is passed to
        // NotificationManager.createNotificationChannel.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static FileTime fileTimeFromSeconds(long seconds) {
        return FileTime.from(seconds, TimeUnit.SECONDS);
    }

    public static void loadFileTimeClass() {
        FileTime.from(Instant.EPOCH);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
