/*
 * Runs two scheduled jobs that sync licenses for audiobooks stored offline, and only while a user
 * is logged in. The sync job loads offline audiobook ids from the documents database and passes
 * them to LicenseSync. It saves any ids that failed into LicensePrefs and schedules the retry job.
 * The retry job reads the saved ids and syncs them again. It then either stores the ids that still
 * fail and asks for a reschedule, or clears the stored list.
 */
package com.solvirel.app.sync;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import unnamed.UserManager2;
import com.solvirel.app.constants.JobIds;
import com.solvirel.app.db.AsyncLoader;
import com.solvirel.app.db.DocumentsDbAdapter;
import com.solvirel.app.prefs.PreferencesStore;
import com.solvirel.app.util.BackgroundTasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AudioBookLicenseJobService extends JobService {

    public static final Companion Companion = new Companion();

    @Override
    public boolean onStartJob(final JobParameters params) {
        UserManager2 userManager = UserManager2.instance;
        // Returning false tells the system there is no work pending, so neither job does anything
        // while logged out.
        if (!userManager.isLoggedIn()) {
            //Only run license sync when a user is logged in.
            return false;
        }

        // The id lookup runs through AsyncLoader and the sync runs in onResult. Returning true
        // keeps the job open until applyLicenses calls jobFinished.
        if (params.getJobId() == JobIds.JOB_ID_LICENSE_SYNC) {
            final AsyncLoader.Task<List<Integer>> task = new AsyncLoader.Task<List<Integer>>() {

                @Override
                public List<Integer> doInBackground() {
                    return loadOfflineAudioBookIds();
                }

                @Override
                public void onResult(List<Integer> audioDocumentIds) {
                    applyLicenses(audioDocumentIds);
                }

                protected List<Integer> loadOfflineAudioBookIds() {
                    DocumentsDbAdapter documentDb = DocumentsDbAdapter.getInstance();
                    return documentDb.getOfflineAudiobookIds();
                }

                protected void applyLicenses(List<Integer> offlineAudioBooksIds) {
                    List<Integer> failedLicenseSyncIds = LicenseSync.Companion.getInstance().sync(offlineAudioBooksIds);

                    // Failed ids replace whatever set was stored. Retries go to a separate job, so
                    // this job passes false and is not rescheduled itself.
                    if (!failedLicenseSyncIds.isEmpty()) {
                        LicensePrefs.Companion.getInstance().setFailedLicenseIds(failedLicenseSyncIds);
                        scheduleRetry();
                    }

                    jobFinished(params, false);
                }
            };

            AsyncLoader.execute(task);
            return true;
        } else if (params.getJobId() == JobIds.JOB_ID_LICENSE_RETRY) {
            // The retry path runs on BackgroundTasks and also returns true, keeping the job open
            // until jobFinished.
            BackgroundTasks.execute(new Runnable() {
                @Override
                public void run() {
                    final List<Integer> idsToLicense = LicensePrefs.Companion.getInstance().getFailedLicenseIds();
                    final List<Integer> failedLicenseSyncIds = LicenseSync.Companion.getInstance().sync(idsToLicense);

                    boolean needsRetry = !failedLicenseSyncIds.isEmpty();
                    if (needsRetry) {
                        LicensePrefs.Companion.getInstance().setFailedLicenseIds(failedLicenseSyncIds);
                    } else {
                        LicensePrefs.Companion.getInstance().clearFailedLicenseIds();
                    }

                    // needsRetry asks the system to reschedule this retry job only when some ids
                    // still failed. At that point the stored list holds just those ids.
                    jobFinished(params, needsRetry);
                }
            });

            return true;

        }

        // Any other job id is not handled here.
        return false;
    }

    private void scheduleRetry() {
        // Schedules the retry job on this same service, so onStartJob is called again with
        // JOB_ID_LICENSE_RETRY.
        JobScheduler.get().schedule(this, AudioBookLicenseJobService.class, JobIds.JOB_ID_LICENSE_RETRY, -1);
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        return true; //Requests this job be rescheduled for a later time.
    }


    /**
     * Keeps the ids whose license sync failed under one key of the PREFS_NAME store passed to
     * PreferencesStore. A single lazily created instance is reached through Companion.getInstance.
     */
    static final class LicensePrefs extends PreferencesStore {

        private static final String PREFS_NAME = "solvirel_preferences";
        private static final String DOC_IDS_FOR_FAILED_LICENSE_SYNC = "doc_ids_for_failed_license_sync";

        public static final Companion Companion = new Companion();

        /**
         * Built on the first getInstance call through LicensePrefsInitializer and reused after
         * that.
         */
        private static final kotlin.Lazy instanceLazy = kotlin.LazyKt.lazy(LicensePrefsInitializer.INSTANCE);

        public LicensePrefs(final Context context) {
            super(context, PREFS_NAME);
        }

        /**
         * Ids are written as decimal strings in a set, so duplicates are stored once. For example,
         * [5, 5, 9] becomes {"5", "9"}.
         */
        public final void setFailedLicenseIds(final List<Integer> docIds) {
            final List<String> documentIds = new ArrayList<>(docIds.size());
            for (Integer docId : docIds) {
                documentIds.add(String.valueOf(docId.intValue()));
            }
            getPreferences().edit().putStringSet(DOC_IDS_FOR_FAILED_LICENSE_SYNC, new LinkedHashSet<>(documentIds)).apply();
        }

        /**
         * Returns an empty list when nothing is stored. Otherwise each stored string is parsed
         * back to an int with Integer.parseInt.
         */
        public final List<Integer> getFailedLicenseIds() {
            final Set<String> documentIds = getPreferences()
                    .getStringSet(DOC_IDS_FOR_FAILED_LICENSE_SYNC, Collections.<String>emptySet());
            final List<Integer> docIds = new ArrayList<>(documentIds.size());
            for (String documentId : documentIds) {
                docIds.add(Integer.parseInt(documentId));
            }
            return docIds;
        }

        public final void clearFailedLicenseIds() {
            getPreferences().edit().remove(DOC_IDS_FOR_FAILED_LICENSE_SYNC).apply();
        }

        public static final class Companion {
            private Companion() {
            }

            public final LicensePrefs getInstance() {
                return (LicensePrefs) instanceLazy.getValue();
            }


        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Lets code outside this class drop the stored failed ids without touching the
         * package-private LicensePrefs.
         */
        public final void clearFailedLicenses() {
            LicensePrefs.Companion.getInstance().clearFailedLicenseIds();
        }
    }
}
