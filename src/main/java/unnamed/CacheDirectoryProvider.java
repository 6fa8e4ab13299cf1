/*
 * Resolves one of three cache directories on each invoke, chosen by the kind fixed at
 * construction. Kind 0 picks the media3 cache folder. It probes an external and an internal
 * candidate for existing files, logs the choice, and creates the folder when it is missing. Kind 1
 * and every other kind only build File paths to fixed subfolders under the owner's cache root,
 * with no disk access here.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Returns the audio cache directories (media3 cache, playback cache, downloads).
 */
public final class CacheDirectoryProvider implements Function0 {

    /**
     * Selects the directory: 0 for the media3 cache, 1 for the playback cache, and any other value
     * for downloads.
     */
    public final int kind;

    public final AudioCacheManager holder;

    public Object invoke() {
        AudioCacheManager holder = this.holder;
        switch (kind) {
            case 0:
                // The first element may be null and is checked before each use. The second is
                // dereferenced with no check, so it must be non-null.
                Pair<File, File> storageDirs = InteropUtils.getStorageSubdir(holder.application, "exoplayer_v3");
                File externalDir = storageDirs.getFirst();
                File internalDir = storageDirs.getSecond();

                // Check if external storage appears usable and has existing data
                boolean externalExistsWithData = externalDir != null && externalDir.exists()
                        && externalDir.listFiles() != null && externalDir.listFiles().length > 0;
                // listFiles returns null for a non-directory or on an I/O error. Both null and an
                // empty array count as no data, for both candidates.
                boolean internalExistsWithData = internalDir.exists()
                        && internalDir.listFiles() != null
                        && internalDir.listFiles().length > 0;

                File exoCacheDir;
                // Existing data wins over availability. If internal has files and external is
                // present but empty, internal is chosen. External without data is used only when
                // internal is empty too.
                if (externalExistsWithData) {
                    exoCacheDir = externalDir;
                    Logger.logInfoWithTag(
                            "AudioCacheManager", "Using external storage with existing data: "
                                    + externalDir.getAbsolutePath());
                } else if (internalExistsWithData) {
                    // Use internal storage if it has data
                    exoCacheDir = internalDir;
                    Logger.logInfoWithTag(
                            "AudioCacheManager",
                            "Using internal storage with existing data: "
                                    + internalDir.getAbsolutePath());
                } else if (externalDir != null) {
                    // Use external if available, even without existing data
                    exoCacheDir = externalDir;
                    Logger.logInfoWithTag(
                            "AudioCacheManager",
                            "Using external storage (no data exists): "
                                    + externalDir.getAbsolutePath());
                } else {
                    // Fallback to internal storage
                    Logger.logWarningWithTag(
                            "AudioCacheManager",
                            "External storage unavailable (state: "
                                    + Environment.getExternalStorageState()
                                    + "), using internal storage (no data exists): "
                                    + internalDir.getAbsolutePath());
                    exoCacheDir = internalDir;
                }

                // Create the directory if it doesn't exist
                if (!exoCacheDir.exists()) {
                    Logger.logInfoWithTag(
                            "AudioCacheManager",
                            "Creating media3 directory: " + exoCacheDir.getAbsolutePath());
                    // A failed mkdirs is only logged. The directory is still returned, so callers
                    // must cope with a folder that does not exist.
                    if (!exoCacheDir.mkdirs()) {
                        Logger.logError(
                                "AudioCacheManager",
                                "Failed to create media3 directory: " + exoCacheDir.getAbsolutePath());
                    }
                }

                return exoCacheDir;

            case 1:
                // Unlike kind 0, this path and the downloads path do no existence check or
                // directory creation.
                return new File(holder.cacheRootDir.getValue(), "playback_cache_v4");

            default:
                return new File(holder.cacheRootDir.getValue(), "downloads_v3");
        }
    }

    public CacheDirectoryProvider(final AudioCacheManager audioCacheManager, final int kind) {
        this.kind = kind;
        this.holder = audioCacheManager;
    }
}
