/*
 * Moves downloaded book files from an old directory under the external storage root into
 * DownloadFileHelper's download directory, and asks the AudioEngine to migrate its own files.
 * Completion is recorded in the "has_migrated_document_cache" preference. migrateIfNeeded decides
 * whether to launch the activity. The hidden, untouchable activity marks documents with status 1
 * that lack a file, or are audiobooks, as status -6. It then copies files, needing
 * WRITE_EXTERNAL_STORAGE on Marshmallow and later, and resets each -6 document whose file now
 * exists, or that is an audiobook, to 1. Each step runs as its own BackgroundTask, and the
 * activity is finished on the main thread.
 */
package com.solvirel.app.download;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;
import unnamed.Logger;
import com.solvirel.app.util.BuildVersionUtils;
import unnamed.MainThreadPoster;
import com.solvirel.app.util.MainThreadTask;
import com.solvirel.app.util.PermissionUtils;
import com.solvirel.app.util.PrefsHelper;
import com.solvirel.app.data.BackgroundTask;
import com.solvirel.app.data.DocumentStore;
import com.solvirel.app.data.TaskExecutor;
import com.solvirel.app.config.AppBuildConfig;
import com.solvirel.app.features.FeatureFlags;
import com.solvirel.jscribd.resource.SolvirelDocument;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * One-time activity to migrate old book files to new storage location
 */
public class FileMigrationActivity extends Activity {
    /**
     * Should always be no-op for new installs
     * @param context context used to start the migration activity
     */
    public static void migrateIfNeeded(Context context) {
        // Dev builds without the migration flag are marked as done at once, with no check and no
        // activity. Production builds, or dev builds with the flag, do the check in the
        // background.
        if (!AppBuildConfig.isProductionBuild() && !FeatureFlags.ALLOW_MIGRATION_ON_DEV.isEnabled()) {
            Logger.debug("FileMigrationActivity", "setting migration as complete because this is a dev build");
            PrefsHelper.getPrefs().edit().putBoolean("has_migrated_document_cache", true).apply();
        } else {
            TaskExecutor.execute(new BackgroundTask() {
                @Override
                public void run() {
                    // contains is tested rather than the stored value, so any stored value counts
                    // as already migrated.
                    if (!PrefsHelper.getPrefs().contains("has_migrated_document_cache")) {
                        // A fresh install has nothing to move, so it is marked done without
                        // starting the activity.
                        if (PermissionUtils.isFreshInstall()) {
                            Logger.debug("FileMigrationActivity", "setting migration as complete because this is a fresh install");
                            PrefsHelper.getPrefs().edit().putBoolean("has_migrated_document_cache", true).apply();
                        } else {
                            MainThreadPoster.post(new MainThreadTask() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(context, FileMigrationActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK is needed because the passed context
                                    // may not be an Activity, and Android requires it to start an
                                    // activity from such a context.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity stays invisible and ignores touches while it works, so the user cannot
        // interact with it.
        setVisible(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Flagging is queued before the migration so documents missing their file are recorded as
        // -6 for markMigratedDocuments to check afterwards.
        flagDocumentsToMigrate();
        startFileMigration();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 matches the request made from the dialog. When granted, startFileMigration runs
        // again and now passes the permission check. When denied, or the result is empty, the
        // activity finishes without setting the preference, so migrateIfNeeded starts it again
        // next time.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startFileMigration();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public static File getDocumentCacheDirectory() {
        // Builds the old location as "document_cache" under the external storage root.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "document_cache");
    }

    private void startFileMigration() {
        // On Marshmallow and later without write permission, the permission path runs instead of
        // copying.
        if (BuildVersionUtils.isAtLeastMarshmallow() && !PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestStoragePermissionIfNeeded();
        } else {
            TaskExecutor.execute(new BackgroundTask() {
                @Override
                public void run() {
                    try {
                        Logger.debug("FileMigrationActivity", "beginning file migration");

                        File oldDownloadPath = getDocumentCacheDirectory();
                        if (oldDownloadPath.exists()) {
                            // The old directory is removed only after copyDirectory returns. An
                            // IOException skips both the removal and the preference write below.
                            org.apache.commons.io.FileUtils.copyDirectory(oldDownloadPath, DownloadFileHelper.getDownloadDirectory(FileMigrationActivity.this));
                            DownloadFileHelper.removeDirectory(oldDownloadPath);
                        } else {
                            Logger.debug("FileMigrationActivity", "no Solvirel files to migrate");
                        }

                        // now migrate audioengine files
                        DownloadManager manager = DownloadManager.getInstance();

                        if (manager.hasAudioEngine()) {
                            Logger.debug("FileMigrationActivity", "now migrating AudioEngine files");
                            boolean audioEngineMigrationSuccess = manager.getAudioEngine().migrateExternalStorage();

                            // An AudioEngine failure is only logged; the migration is still
                            // recorded as done.
                            if (!audioEngineMigrationSuccess) {
                                Logger.warn("FileMigrationActivity", "AudioEngine file migration failed");
                            }
                        } else {
                            Logger.debug("FileMigrationActivity", "non pmp user - not migrating AudioEngine files");
                        }

                        // The preference is set only when the copy threw no IOException.
                        PrefsHelper.getPrefs().edit().putBoolean("has_migrated_document_cache", true).apply();

                        Logger.debug("FileMigrationActivity", "file migration successful");
                    } catch (IOException e) {
                        Logger.error("FileMigrationActivity", "file migration failed - cannot copy old directory to new directory", e);
                    }

                    // Documents are re-marked and the activity finished whether or not the copy
                    // failed.
                    markMigratedDocuments();
                    finishMigration();
                }
            });
        }
    }

    private void requestStoragePermissionIfNeeded() {
        Logger.debug("FileMigrationActivity", "storage permission not granted - checking if migration is necessary");

        TaskExecutor.execute(new BackgroundTask() {
            @Override
            public void run() {
                // if there is nothing to migrate, the permission is not needed
                if (!DocumentStore.getInstance().getDocumentsWithStatuses(new int[]{-6}).isEmpty()) {
                    Logger.debug("FileMigrationActivity", "there are files to migrate - requesting permission");

                    MainThreadPoster.post(new MainThreadTask() {
                        @Override
                        public void run() {
                    // The dialog cannot be cancelled, so OK, which requests the permission with
                    // code 0, is its only way out.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(FileMigrationActivity.this);
                    builder.setTitle(getString(R.string.file_migration_dialog_title));
                    builder.setMessage(getString(R.string.file_migration_dialog_message));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionUtils.requestPermission(FileMigrationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
                        }
                    });
                    builder.show();
                        }
                    });
                } else {
                    Logger.debug("FileMigrationActivity", "nothing to migrate - no need to request permission");
                    // With no -6 documents the permission is never requested; migration is marked
                    // done and the activity closes.
                    PrefsHelper.getPrefs().edit().putBoolean("has_migrated_document_cache", true).apply();
                    finishMigration();
                }
            }
        });
    }

    private void flagDocumentsToMigrate() {
        TaskExecutor.execute(new BackgroundTask() {
            @Override
            public void run() {
                DocumentStore ds = DocumentStore.getInstance();
                // Only documents with status 1 are examined here.
                List<SolvirelDocument> downloaded = ds.getDocumentsWithStatuses(new int[]{1});

                for (SolvirelDocument document : downloaded) {
                    File bookFile = DownloadFileHelper.getFileInfo(SolvirelApp.instance, document.getDocumentId()).getFile();
                    // Audiobooks are flagged whether or not their book file exists.
                    if (!bookFile.exists() || document.isAudioBook()) {
                        ds.updateStatus(document, -6);
                    }
                }
            }
        });
    }

    private void markMigratedDocuments() {
        TaskExecutor.execute(new BackgroundTask() {
            @Override
            public void run() {
                DocumentStore ds = DocumentStore.getInstance();
                List<SolvirelDocument> migrating = ds.getDocumentsWithStatuses(new int[]{-6});

                for (SolvirelDocument document : migrating) {
                    File bookFile = DownloadFileHelper.getFileInfo(SolvirelApp.instance, document.getDocumentId()).getFile();
                    // A document goes back to 1 when its file now exists or it is an audiobook;
                    // otherwise it keeps status -6.
                    if (bookFile.exists() || document.isAudioBook()) {
                        ds.updateStatus(document, 1);
                    }
                }
            }
        });
    }

    private void finishMigration() {
        // Posted to the main thread because finishMigration is called from background tasks.
        MainThreadPoster.post(new MainThreadTask() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
