/*
 * Checks at start-up whether the app version changed and, in a second step, decides from that
 * whether the home stores are cleared; a third method downloads one parcelled file request for a
 * download service. As an AsyncTask, doInBackground runs the version check on a worker thread for
 * every mode and returns whether this launch is not the first one. onPostExecute then receives
 * that Boolean on the main thread and acts only in mode 3, using upgraded, which doInBackground
 * set, and target, which must be a HomeContentTypeStore. downloadFileRequest stands alone: it
 * picks a destination file, downloads into it and posts exactly one completion or failure event.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;

import com.caverock.androidsvg.SVGImageView;
import com.fullstory.FS;
import com.iterable.iterableapi.IterableFirebaseMessagingService;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.build.BuildConfig;
import com.solvirel.data.download.DownloadService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

// Unbuilt cases (kept out like a twin): the modes of BackgroundTask2 that no file builds (the version-update check of doInBackground's default branch and mode 3's onPostExecute, with the constructor that builds them), moved word for word.
public final class BackgroundTask2UnbuiltCases extends AsyncTask {
    /**
     * Picks the branch in onPostExecute; doInBackground's switch has only a default branch, so
     * every mode runs the same version check.
     */
    public final int mode;
    public Object target;
    /**
     * Written only in doInBackground, before its result is returned, and read afterwards in
     * onPostExecute; it stays false when the stored and current versions match.
     */
    private boolean upgraded;

    public final Object doInBackground(Object[] objArgs) {
        switch (this.mode) {
            default: {
                Void[] voidArr = (Void[]) objArgs;
                SharedPreferences prefs = PreferenceStore.get("solvirel_preferences");
                int versionCode = UiHelpers2.getVersionCode(SolvirelApp.instance);
                boolean isFirstLaunch = UiHelpers2.isFirstLaunchCheck();
                boolean notFirstLaunch = !isFirstLaunch;
                // -1 means no version has been stored yet, as on the first run after a fresh
                // install.
                int lastVersion = prefs.getInt("lastversion", -1);
                Logger.logInfo("UpdateUtils", "Last: " + lastVersion + ", current: " + versionCode);
                // firstversion is written only while lastversion is still absent, so it keeps the
                // version the app was first run with.
                if (lastVersion == -1) {
                    prefs.edit().putInt("firstversion", versionCode).apply();
                }
                // Example: stored 40, current 42, not first launch, non-store build. lastversion
                // becomes 42, upgraded is true, progress true is published and UpdateTracker is
                // told, and the result is true.
                if (lastVersion != versionCode) {
                    prefs.edit().putInt("lastversion", versionCode).apply();
                    this.upgraded = true;
                    // A first launch or a store build still records the new version and sets
                    // upgraded, but publishes nothing and skips UpdateTracker.
                    if (!isFirstLaunch && BuildConfig.isNonStore()) {
                        Logger.logInfo("UpdateUtils", "Update detected from version " + lastVersion + " to " + versionCode);
                        publishProgress(new Boolean[]{true});
                        UpdateTracker.onAppUpdated(SolvirelApp.instance);
                    }
                }
                // True when this is not the first launch; onPostExecute inverts it back into
                // UpdateTracker's firstLaunch flag.
                return Boolean.valueOf(notFirstLaunch);
            }
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        switch (this.mode) {
            case 3:
                // The home stores are cleared only on a non-first launch that follows a version
                // change.
                UpdateTracker.getInstance().firstLaunch = !((Boolean) obj).booleanValue();
                // firstLaunch is set before this check, so UpdateTracker holds the result even
                // when nothing is cleared; a run with an unchanged version leaves upgraded false
                // and the stores untouched.
                if (!UpdateTracker.getInstance().firstLaunch && this.upgraded) {
                    Logger.logInfo("UpdateUtils", "userUpgraded; clear home cache");
                    ((HomeContentTypeStore) this.target).clearStores();
                }
                return;

            // Any mode other than 3 gets AsyncTask's default handling and ignores the Boolean.
            default:
                super.onPostExecute(obj);
                return;
        }
    }

    public BackgroundTask2UnbuiltCases(int i) {
        this.mode = i;
    }

    /**
     * BackgroundTask2 mode 0's handling of a parcelled file request (the "ARG_FILE_REQUEST" extra),
     * moved word for word: no file sends one (DownloadService.startDownload, its only builder, is
     * called by no file and stands in DownloadServiceUnbuiltCases), and its request type (customPath,
     * relativePath, usesCustomPath), URIBuilder, ResourceLoader.downloadAndUnzip, BusProvider and the
     * DownloadFailedEvent/DownloadCompletedEvent are in no file.
     */
    public final Object downloadFileRequest(Intent intent, Reference weakReference) {
                // The request is read from the intent's parcelled extra and is then dereferenced
                // with no null check.
                DownloadRequest downloadRequest = (DownloadRequest) intent.getParcelableExtra("ARG_FILE_REQUEST");
                boolean waitForConnection = true;
                    String customPath = downloadRequest.customPath;
                    String relativePath = downloadRequest.relativePath;
                    int id = downloadRequest.docId;
                    // Example: relativePath "books" with usesCustomPath() false gives true; both
                    // paths null gives false; any request that uses a custom path gives false.
                    waitForConnection = (relativePath != null || customPath != null) && !downloadRequest.usesCustomPath();
                    // The service is reached only through the weak reference; once it is gone
                    // nothing is downloaded or posted, yet the computed flag is still returned.
                    if (weakReference.get() != null) {
                        DownloadService downloadService = (DownloadService) weakReference.get();
                        ResourceLoader resourceLoader = new ResourceLoader();
                        resourceLoader.httpClient = downloadService.httpClient;
                        ServiceException serviceException = null;

                        try {
                            File file;
                            // Destination order: the custom path when the request uses one, else
                            // the documents directory plus the docId as the file name when there
                            // is no relative path, else the relative file.
                            if (downloadRequest.usesCustomPath()) {
                                file = URIBuilder.getCustomFile(downloadService, customPath);
                            } else {
                                if (relativePath == null) {
                                    file = new File(URIBuilder.getDocumentsDir(downloadService), String.valueOf(id));
                                } else {
                                    file = URIBuilder.getRelativeFile(id, downloadService, relativePath);
                                }
                            }
                            // A destination that cannot be resolved becomes a ServiceException, so
                            // it is caught below and reported like any download failure.
                            if (file == null) {
                                throw new ServiceException(10007, "can't access directory");
                            }

                            resourceLoader.downloadAndUnzip(downloadRequest, file);
                        } catch (ServiceException e) {
                            serviceException = e;
                        }

                        // Each request that reaches this point posts exactly one event: a failure,
                        // which is also logged with the docId and relative path, or a completion.
                        if (serviceException != null) {
                            Logger.logErrorReport(serviceException, "DownloadServiceTask", "downloadDocFile() EXCEPTION: docId = " + id + "; filePath = " + (relativePath == null ? "null" : relativePath));
                            BusProvider.getInstance().post(new DownloadFailedEvent(downloadRequest, serviceException));
                        } else {
                            BusProvider.getInstance().post(new DownloadCompletedEvent(downloadRequest));
                        }
                    }
                return Boolean.valueOf(waitForConnection);
    }
}
