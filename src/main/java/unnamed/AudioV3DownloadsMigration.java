/*
 * Detects, once per instance, whether the user has just moved to the V3 audio player by reading
 * and then overwriting the "using_audio_v3_player" preference, and keeps the outcome as the switch
 * status. That status decides shouldMigrate and picks which player cache directory
 * onDownloadResult deletes before it starts a job for the document on the lazily provided player.
 * The other overrides give the base migration fixed settings: a log tag, retry status codes, a
 * byte size limit and four preference keys for redownload bookkeeping.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import com.solvirel.app.features.DevSettings;

import dagger.Lazy;

import java.io.File;
import java.util.ArrayList;

import kotlin.Pair;

public final class AudioV3DownloadsMigration extends DownloadMigration {
    public final String logTag;
    public final Application application;
    public final Lazy playerProvider;
    public final SwitchResult switchStatus;
    public final boolean enabled;
    public final long migrationLimitBytes;
    public final int[] statusCodes;
    public final DownloadMigrationPrefKeys redownloadKeys;

    @Override
    public final String serializeDocIds(final DownloadDocsInfo downloadDocsInfo) {
        return "";
    }

    @Override
    public final String serializeDocSizes(final DownloadDocsInfo downloadDocsInfo) {
        return "";
    }

    public AudioV3DownloadsMigration(final Application application, final PreferenceStore preferenceStore, final Lazy playerProvider) {
        super();
        application.getClass();
        preferenceStore.getClass();
        playerProvider.getClass();
        this.application = application;
        this.playerProvider = playerProvider;
        final SharedPreferences preferences = (SharedPreferences) preferenceStore.preferences;
        // Read before the write below; a missing key defaults to false, so a first run counts as a
        // switch.
        final boolean b = preferences.getBoolean("using_audio_v3_player", false);
        Logger.logDebugWithTag("AudioV3DownloadsMigration", "User was using Audio Player V3 last time: " + b + ", user is now using Audio Player V3: " + true);
        preferences.getClass();
        final SharedPreferences.Editor editor = preferences.edit();
        editor.getClass();
        // Written as true unconditionally, so an instance built after this one finds the flag
        // already set and gets NO_SWITCH.
        editor.putBoolean("using_audio_v3_player", true);
        editor.apply();
        // Only two outcomes are possible: SWITCHED_TO_V3 when the stored flag was false or absent,
        // NO_SWITCH when it was already true.
        final SwitchResult switchStatus = (!b) ? SwitchResult.SWITCHED_TO_V3 : SwitchResult.NO_SWITCH;
        Logger.logDebugWithTag("AudioV3DownloadsMigration", "switch status: " + switchStatus);
        this.switchStatus = switchStatus;
        this.logTag = "AudioV3DownloadsMigration";
        // 1048576 bytes is 1 MiB and 104857600 bytes is 100 MiB; the smaller limit applies only
        // while the developer setting is on.
        this.migrationLimitBytes = (DevSettings.Features.INSTANCE.getReduceDownloadMigrationLimit().isOn() ? 1048576L : 104857600L);
        this.enabled = true;
        // Returned as-is by getRetryCodes, so every caller gets this same array.
        this.statusCodes = new int[]{1, -4, -1};
        this.redownloadKeys = new DownloadMigrationPrefKeys("audio_v3_redownload_doc_ids", "audio_v3_redownload_file_size_in_bytes", "audio_v3_redownload_required_alert_shown", "audio_v3_redownload_work_complete");
    }

    @Override
    public final String getTag() {
        return this.logTag;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Ignores the given list and only sets the player's state store to true.
     */
    @Override
    public final void redownloadDocs(ArrayList docs) {
        ((CoroutineScopeOwnerImpl) (CoroutineScopeOwner) this.playerProvider.get()).stateStore.set(true);
    }

    @Override
    public final boolean isDownloadable(final DownloadedDocument document) {
        return document.isDownloadable();
    }

    @Override
    public final boolean shouldMigrate() {
        // True only when the constructor detected a switch.
        return this.switchStatus != SwitchResult.NO_SWITCH;
    }

    @Override
    public final int[] getRetryCodes() {
        return this.statusCodes;
    }

    @Override
    public final long getSizeLimit() {
        return this.migrationLimitBytes;
    }

    @Override
    public final DownloadMigrationPrefKeys getPreferenceKeys() {
        return this.redownloadKeys;
    }

    @Override
    public final void onDownloadResult(final DownloadedDocument document) {
        final SwitchResult switchStatus = this.switchStatus;
        Logger.logDebugWithTag(this.logTag, "Switch status: " + switchStatus);
        // Ordinal 0 deletes the older "exoplayer" directory and ordinal 1 deletes "exoplayer_v3";
        // any other ordinal deletes nothing and starts no job.
        final int ordinal = switchStatus.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                try {
                    // The pair's first element may be null and is checked, while the second is
                    // used without a check.
                    final Pair<File, File> storageSubdir = InteropUtils.getStorageSubdir(this.application, "exoplayer_v3");
                    final Object d = storageSubdir.d;
                    final Object e = storageSubdir.e;
                    if (d != null) {
                        Logger.logDebugWithTag(this.logTag, "Deleting exoplayer_v3 from external: " + ((File)d).getAbsolutePath());
                        if (((File)d).exists()) {
                            ResultUtils.deleteRecursively((File)d);
                            Logger.logDebugWithTag(this.logTag, "Delete external exoplayer_v3 successful: " + !((File)d).exists());
                        }
                    }
                    Logger.logDebugWithTag(this.logTag, "Deleting exoplayer_v3 from internal: " + ((File)e).getAbsolutePath());
                    if (((File)e).exists()) {
                        ResultUtils.deleteRecursively((File)e);
                        Logger.logDebugWithTag(this.logTag, "Delete internal exoplayer_v3 successful: " + !((File)e).exists());
                    }
                }
                catch (Exception ex) {
                    // A deletion failure is reported but not rethrown, so the job below still
                    // starts.
                    Logger.logErrorReport(ex, this.logTag, "Failed to delete exoplayer_v3 directory");
                }
                // Lazy.get() supplies the player on which a job keyed by the document's id is
                // started.
                final Object value = this.playerProvider.get();
                value.getClass();
                CoroutineScopeOwner.startJob((CoroutineScopeOwner) value, document.getDocumentId());
            }
        } else {
            try {
                // Same external-then-internal deletion as the other branch, aimed at the older
                // player's directory.
                final Pair<File, File> storageSubdir2 = InteropUtils.getStorageSubdir(this.application, "exoplayer");
                final Object d2 = storageSubdir2.d;
                final Object e2 = storageSubdir2.e;
                if (d2 != null) {
                    Logger.logDebugWithTag(this.logTag, "Deleting exoplayer (V2) from external: " + ((File)d2).getAbsolutePath());
                    if (((File)d2).exists()) {
                        ResultUtils.deleteRecursively((File)d2);
                        Logger.logDebugWithTag(this.logTag, "Delete external exoplayer (V2) successful: " + !((File)d2).exists());
                    }
                }
                Logger.logDebugWithTag(this.logTag, "Deleting exoplayer (V2) from internal: " + ((File)e2).getAbsolutePath());
                if (((File)e2).exists()) {
                    ResultUtils.deleteRecursively((File)e2);
                    Logger.logDebugWithTag(this.logTag, "Delete internal exoplayer (V2) successful: " + !((File)e2).exists());
                }
            }
            catch (Exception ex2) {
                Logger.logErrorReport(ex2, this.logTag, "Failed to delete exoplayer directory");
            }
            final Object value2 = this.playerProvider.get();
            value2.getClass();
            CoroutineScopeOwner.startJob((CoroutineScopeOwner) value2, document.getDocumentId());
        }
    }
}
