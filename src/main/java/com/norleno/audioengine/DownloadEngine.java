/*
 * Coordinates content downloads by first writing a requested status to the content database
 * through ContentUtils, then starting, pausing or cancelling a DownloadContentTask kept in a table
 * keyed by content id. The context, content resolver, task table and listener list are static, so
 * every instance shares them. Deletes run a DeleteContentTask in the background. Registered
 * listeners are told of events through the protected send methods, whose loops keep going
 * correctly when a listener unregisters itself during its own callback.
 */
package com.norleno.audioengine;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.norleno.audioengine.exceptions.AudioEngineException;
import com.norleno.audioengine.model.Chapter;
import com.norleno.audioengine.model.Content;
import com.norleno.audioengine.model.DownloadStatus;
import com.norleno.audioengine.util.ContentUtils;
import com.norleno.audioengine.util.FindawayLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class DownloadEngine {
    private static final String TAG = "DownloadEngine";
    public static final int MAX_DOWNLOADS = 10;
    /**
     * Every action string is this namespace plus a name, so START_DOWNLOAD is the prefix followed
     * by "START_DOWNLOAD".
     */
    private static final String PREFIX = "com.norleno.audioengine.action.";
    public static final String START_DOWNLOAD = PREFIX + "START_DOWNLOAD";
    public static final String PAUSE_DOWNLOAD = PREFIX + "PAUSE_DOWNLOAD";
    public static final String CANCELL_DOWNLOAD = PREFIX + "CANCELL_DOWNLOAD";
    public static final String DOWNLOAD_COMPLETE = PREFIX + "DOWNLOAD_COMPLETE";
    public static final String DOWNLOAD_CHAPTER_COMPLETE = PREFIX + "DOWNLOAD_CHAPTER_COMPLETE";
    public static final String DOWNLOAD_PROGRESS = PREFIX + "DOWNLOAD_PROGRESS";
    public static final String DOWNLOAD_PAUSED = PREFIX + "DOWNLOAD_PAUSED";
    public static final String DOWNLOAD_CANCELLED = PREFIX + "DOWNLOAD_CANCELLED";
    public static final String DOWNLOAD_ERROR = PREFIX + "DOWNLOAD_ERROR";
    public static final String DOWNLOAD_MESSAGE = PREFIX + "DOWNLOAD_MESSAGE";

    /**
     * Shared by all instances and keyed by content id. Entries are removed only by download(),
     * when it finds the stored task FINISHED, so pause and cancel leave their tasks listed here.
     */
    public static Hashtable<String, DownloadContentTask> curDownloadTasks;
    static final String SESSION_ID_KEY = "com.norleno.audioengine.session.id";
    static final String CONTENT_ID_KEY = "com.norleno.audioengine.content.id";
    static final String CHECKOUT_ID_KEY = "com.norleno.audioengine.checkout.id";

    /**
     * Static, so each new instance overwrites the context and resolver for every other instance,
     * and the last one constructed wins.
     */
    private static Context context;
    private static ContentResolver contentResolver;
    private String sessionId;
    private boolean mBound;
    protected static ArrayList<DownloadListener> downloadListeners;
    private ContentUtils contentUtils;

    /**
     * The context and resolver are replaced on every construction, but the task table and listener
     * list are created only once and then kept, so tasks and listeners outlive the instance that
     * made them.
     */
    protected DownloadEngine(Context context, String sessionId) {
        this.context = context;
        this.sessionId = sessionId;
        if (curDownloadTasks == null) {
            this.curDownloadTasks = new Hashtable<>();
        }
        if (downloadListeners == null) {
            this.downloadListeners = new ArrayList<>();
        }

        this.contentResolver = context.getContentResolver();
        contentUtils = new ContentUtils();
    }

    protected String getSession(){
        return sessionId;
    }
    protected void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    /**
     * Static, so it can be called without an instance; it returns null until an engine has been
     * constructed.
     */
    public static Context getContext() {
        return context;
    }

    public static ContentResolver getContentResolver() {
        return contentResolver;
    }

    /**
     * Replaces the shared resolver for all instances, including the one deleteAll uses.
     */
    protected void setContentResolver(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * Returns a copy of the ids, so the caller can iterate it while tasks are added or removed.
     */
    public List<String> getCurrentDownloads() {
        return new ArrayList<String>(curDownloadTasks.keySet());
    }

    /**
     * The row is marked DOWNLOAD_REQUESTED before the task table is checked, so the status is
     * written even when a task already exists for this id.
     */
    public void download(String contentId, String checkoutId, String downloadLocation) {
        // update content in database
        ContentValues values = new ContentValues();
        values.put("downloadStatus", DownloadStatus.DOWNLOAD_REQUESTED.name());
        contentUtils.updateContent(contentId, values);
        FindawayLog.d(TAG, "Request to download " + contentId + " made!");
        String[] arguments;
        // With a checkout id the task gets three arguments (session, content, checkout) and
        // downloadLocation is not passed. Without one it gets session, content, location and the
        // literal "Account".
        if (checkoutId != null) {
            arguments = new String[]{sessionId, contentId, checkoutId};
        } else {
            arguments = new String[]{sessionId, contentId, downloadLocation, "Account"};
        }
        try {
            // A task is started only when none is recorded for this id, and it is stored right
            // after it starts.
            if (!curDownloadTasks.containsKey(contentId)) {
                FindawayLog.d(TAG, "No current download task. Downloading now.");
                DownloadContentTask task = new DownloadContentTask(DownloadEngine.this);
                // From Honeycomb on, execute() uses a serial executor, so the thread pool is
                // chosen to let several downloads run at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, arguments);
                } else {
                    task.execute(arguments);
                }
                curDownloadTasks.put(contentId, task);
            } else {
                FindawayLog.d(TAG, "Already have a download task for " + contentId);
                // A finished task is stale: it is dropped and download() recurses once, which then
                // takes the start branch. A task that is still pending or running is left alone,
                // so a duplicate request only rewrites the status.
                if (curDownloadTasks.get(contentId).getStatus() == AsyncTask.Status.FINISHED) {
                    curDownloadTasks.remove(contentId);
                    download(contentId, checkoutId, downloadLocation);
                }
            }
        } catch (AudioEngineException e){
            // The error is printed and not rethrown, and the status written above stays
            // DOWNLOAD_REQUESTED.
            e.printStackTrace();
        }
    }

    public void pause(String contentId) {
        FindawayLog.d(TAG, "Got request to pause download " + contentId + ", session " + sessionId);
        // update content in database
        ContentValues values = new ContentValues();
        values.put("downloadStatus", DownloadStatus.PAUSE_REQUESTED.name());
        contentUtils.updateContent(contentId, values);

        if (curDownloadTasks.containsKey(contentId)) {
            FindawayLog.d(TAG, "Found download task. Calling cancel now!!!!");
            DownloadContentTask downloadTask = curDownloadTasks.get(contentId);
            // The task's own pause() runs before AsyncTask.cancel(true), which also interrupts the
            // worker thread if it is running.
            downloadTask.pause();
            downloadTask.cancel(true);
        }
    }

    /**
     * Unlike pause, the status is set to NOT_DOWNLOADED and delete() is queued even when no task
     * is recorded, so cancelling an idle id still removes its content.
     */
    public void cancel(String contentId) {
        FindawayLog.d(TAG, "Got request to cancel download " + contentId + ", session " + sessionId);
        if (curDownloadTasks.containsKey(contentId)) {
            FindawayLog.i(TAG, "Found download task. Calling cancel.");
            DownloadContentTask downloadTask = curDownloadTasks.get(contentId);
            downloadTask.cancel();
            downloadTask.cancel(true);
        }
        // update content in database
        ContentValues values = new ContentValues();
        values.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name());
        contentUtils.updateContent(contentId, values);
        delete(contentId);
    }

    public void cancelAll() {
        FindawayLog.d(TAG, "Got request to cancel all downloads, session " + sessionId);
        // Collections.list copies the keys first, so the loop works over a snapshot of the ids
        // present when it starts. Ids without a task are not touched.
        for (String key : Collections.list(curDownloadTasks.keys())) {
            FindawayLog.i(TAG, "Found download task. Calling cancel.");
            DownloadContentTask downloadTask = curDownloadTasks.get(key);
            downloadTask.cancel();
            downloadTask.cancel(true);
            // update content in database
            ContentValues values = new ContentValues();
            values.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name());
            contentUtils.updateContent(key, values);
            delete(key);
        }
    }

    /**
     * Runs the delete for one id on the thread pool and returns before it finishes.
     */
    public void delete(String contentId) {
        String[] arguments = new String[]{contentId};
        DeleteContentTask task = new DeleteContentTask();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, arguments);
        } else {
            task.execute(arguments);
        }
    }

    public void deleteAll() {
        FindawayLog.i("AUDIO-235", "Deleting all content and chapters from the database.");
        DeleteContentTask task = new DeleteContentTask();
        // Concatenation is evaluated left to right, so chapter rows are deleted before content
        // rows, both on the calling thread. The logged counts are the row counts the resolver
        // returns.
        FindawayLog.i("AUDIO-235", "Deleted " + getContentResolver().delete(AudioEngineProvider.CHAPTER_URI, null, null) + " chapters and " + getContentResolver().delete(AudioEngineProvider.CONTENT_URI, null, null) + " books from the database.");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // After the rows are gone, DeleteContentTask is started with an empty argument array.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{});
        } else {
            task.execute(new String[]{});
        }
    }

    /**
     * Get the download status for the given content
     *
     * @param contentId id of the content
     */
    public DownloadStatus getStatus(String contentId) throws AudioEngineException {
        Content content = contentUtils.getContent(contentId, false);
        // A missing content row reads as NOT_DOWNLOADED, never as null.
        return (content != null ? content.downloadStatus : DownloadStatus.NOT_DOWNLOADED);
    }

    public DownloadStatus getStatus(String contentId, Integer chapterNumber, Integer partNumber) throws AudioEngineException {
        Chapter chapter = contentUtils.getChapter(contentId, chapterNumber, partNumber);
        return chapter.downloadStatus;
    }

    public Long getProgress(String contentId) {
        // The id is looked up in the task table, so an id with no recorded task makes this call
        // throw NullPointerException.
        return curDownloadTasks.get(contentId).getProgress();
    }

    public void register(DownloadListener downloadListener) {
        // Uses equals, so a listener that is already registered is not added twice.
        if (!downloadListeners.contains(downloadListener)) {
            downloadListeners.add(downloadListener);
        }
    }

    public void unregister(DownloadListener downloadListener) {
        if (downloadListeners.contains(downloadListener)) {
            downloadListeners.remove(downloadListener);
        }
    }

    protected void sendDownloadStarted(String contentId, Integer chapterNumber, Integer partNumber) {
        // If a listener unregisters itself in its callback, the next listener moves into the same
        // index. Stepping index back undoes the loop's increment so that listener is not skipped.
        // For example, with [A, B], A removes itself at 0, B moves to 0, index goes to -1 and then
        // 0, and B is called.
        for (int index = 0; index < downloadListeners.size(); index++) {
            DownloadListener listener = downloadListeners.get(index);
            listener.downloadStarted(contentId, chapterNumber, partNumber);
            if (index < downloadListeners.size() && downloadListeners.get(index) != listener) {
                index--;
            }
        }
    }

    protected void sendDownloadPaused(String contentId) {
        // Same removal-tolerant loop as sendDownloadStarted.
        for (int index = 0; index < downloadListeners.size(); index++) {
            DownloadListener listener = downloadListeners.get(index);
            listener.downloadPaused(contentId);
            if (index < downloadListeners.size() && downloadListeners.get(index) != listener) {
                index--;
            }
        }
    }

    protected void sendDownloadCancelled(String contentId) {
        // Same removal-tolerant loop as sendDownloadStarted.
        for (int index = 0; index < downloadListeners.size(); index++) {
            DownloadListener listener = downloadListeners.get(index);
            listener.downloadCancelled(contentId);
            if (index < downloadListeners.size() && downloadListeners.get(index) != listener) {
                index--;
            }
        }
    }

    protected void sendDownloadComplete(String contentId, Integer chapterNumber, Integer partNumber) {
        // Same removal-tolerant loop as sendDownloadStarted.
        for (int index = 0; index < downloadListeners.size(); index++) {
            DownloadListener listener = downloadListeners.get(index);
            listener.downloadComplete(contentId, chapterNumber, partNumber);
            if (index < downloadListeners.size() && downloadListeners.get(index) != listener) {
                index--;
            }
        }
    }

    protected void sendDownloadFailed(String contentId, Integer errorCode, String message) {
        // Same removal-tolerant loop as sendDownloadStarted.
        for (int index = 0; index < downloadListeners.size(); index++) {
            DownloadListener listener = downloadListeners.get(index);
            listener.downloadFailed(contentId, errorCode, message);
            if (index < downloadListeners.size() && downloadListeners.get(index) != listener) {
                index--;
            }
        }
    }

    protected void sendDownloadStatus(String contentId, Long downloaded, Long total) {
        // Same removal-tolerant loop as sendDownloadStarted, passing bytes downloaded and the
        // total.
        for (int index = 0; index < downloadListeners.size(); index++) {
            DownloadListener listener = downloadListeners.get(index);
            listener.downloadStatus(contentId, downloaded, total);
            if (index < downloadListeners.size() && downloadListeners.get(index) != listener) {
                index--;
            }
        }
    }
}
