/*
 * Runs one content download in the background. It fetches the content record and its chapter
 * playlist from the remote service, then downloads each chapter that is not already marked
 * downloaded, one at a time, through a DownloadChapterTask. Chapter tasks receive this task as a
 * callback, and failures reach it through chapterFailed. pause and cancel set flags that the
 * polling loop in doInBackground checks about once a second. The integer result, or the flags if
 * this task is cancelled, decide the status written to the content provider and the event sent to
 * DownloadEngine, and both completion paths remove the content id from
 * DownloadEngine.curDownloadTasks.
 */
package com.norleno.audioengine;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.norleno.audioengine.crypt.MrCrypto;
import com.norleno.audioengine.crypt.MrCrypto.MrCryptoException;
import com.norleno.audioengine.exceptions.AudioEngineException;
import com.norleno.audioengine.model.AudioEngineError;
import com.norleno.audioengine.model.Chapter;
import com.norleno.audioengine.model.Content;
import com.norleno.audioengine.model.DownloadStatus;
import com.norleno.audioengine.model.util.AudioEngineTypeAdapterFactory;
import com.norleno.audioengine.util.ContentAuthenticationManager;
import com.norleno.audioengine.util.ContentUtils;
import com.norleno.audioengine.util.FindawayLog;
import com.norleno.audioengine.util.StorageUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import retrofit.RestAdapter;
import retrofit.RestAdapter.Builder;
import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;

/**
 * Takes String parameters (session key, content id, then an identifier whose meaning depends on
 * the parameter count), publishes Long progress totals and finishes with one of the four result
 * codes below.
 */
public class DownloadContentTask extends AsyncTask<String, Long, Integer> {

    private static final String TAG = "DownloadContentTask";

    /**
     * Result codes returned by doInBackground and mapped to a stored status and an engine event in
     * onPostExecute.
     */
    private static final int FAILED = -1;
    private static final int CANCELLED = 0;
    private static final int COMPLETED = 1;
    private static final int PAUSED = 2;
    private final RestAdapter audioRestAdapter;
    private DownloadEngine dlEngine;
    private AudioEngineService audioEngineService;
    private Content mContent;
    private Long totalDownloaded;
    private ContentUtils mContentUtils;
    private AssetManager assetManager;
    private Context mContext;

    /**
     * Set by pause, cancel and chapterFailed while doInBackground is waiting on a chapter task;
     * the wait loop stops as soon as any of them is true.
     */
    private boolean paused;
    private boolean failed;
    private boolean cancelled;

    private Properties props;
    /**
     * Reference to this task that is handed to each DownloadChapterTask, so the chapter task can
     * call back into it.
     */
    private DownloadContentTask contentTask;

    private DownloadChapterTask chapterTask;

    private GsonBuilder gsonBuilder;
    private Gson gson;
    private Integer errorCode;
    private String errorMessage;

    /**
     * Builds the Gson converter with the engine's type adapter factory and the REST service proxy,
     * then loads the properties asset. A missing or unreadable asset surfaces as
     * AudioEngineException, so no task is created without it.
     */
    public DownloadContentTask(DownloadEngine dlEngine) throws AudioEngineException {
        this.dlEngine = dlEngine;

        mContext = AudioEngine.getContext();

        gsonBuilder = new GsonBuilder();

        gsonBuilder.registerTypeAdapterFactory(new AudioEngineTypeAdapterFactory());

        gson = gsonBuilder.create();

        audioRestAdapter = new Builder()
				    .setEndpoint("https://api.audioservice.example/v2")
				    .setConverter(new GsonConverter(gson))
				    .build();

        audioEngineService = audioRestAdapter.create(AudioEngineService.class);
	
        mContentUtils = new ContentUtils();
        assetManager = mContext.getResources().getAssets();
        props = new Properties();
        try {
            InputStream in = assetManager.open("findaway.properties");
            try {
                props.load(in);
            } finally {
                // Closing in finally releases the asset stream even when load throws.
                in.close();
            }
        } catch (IOException e) {
            throw new AudioEngineException(e.getMessage());
        }

        // Running byte total. It starts at zero for each task and only grows through
        // updateProgress.
        totalDownloaded = 0L;
        contentTask = this;

    }

    /**
     * Expects params[0] as the session key and params[1] as the content id. With four parameters,
     * params[2] is treated as a fulfillment id; otherwise it is a checkout id. The same array is
     * passed unchanged to every chapter task.
     */
    @Override
    protected Integer doInBackground(String... params) {
        Integer result = COMPLETED;

        Chapter chapter;

        FindawayLog.d(TAG, "Calling get content for " + params[1]);

        try {
            mContent = audioEngineService.getContent(params[0], params[1]);
        } catch (RetrofitError error) {
            // A placeholder Content carrying only the id keeps mContent non-null, so onPostExecute
            // can still write a status and send the failure event for this content.
            mContent = new Content(params[1]);

            // A network error gets a fixed, user-facing message instead of the exception text.
            if (error.isNetworkError()) {
                Log.d("DownloadContentTask", "Network error? "+error.isNetworkError());
                errorCode = AudioEngineException.ERROR_CONTENT_NOT_FOUND;
                errorMessage = "Error downloading. Please check your network connection.";
            } else {
                // For HTTP errors, the response body is read as the service's error object when
                // possible; otherwise a generic download-failed code is used with the exception
                // message.
                AudioEngineError aeErr = (AudioEngineError) error.getBodyAs(AudioEngineError.class);
                if (aeErr != null) {
                    errorCode = aeErr.code;
                    errorMessage = aeErr.message;
                } else {
                    errorCode = AudioEngineException.ERROR_DOWNLOAD_FAILED;
                    errorMessage = error.getMessage();
                }
            }

            return FAILED;

        }

        List<Chapter> chapters = new ArrayList<Chapter>();

        ContentValues chapterValues = new ContentValues();

        /*
         * Fetch the playlist
         */

        try {

            FindawayLog.d(TAG, "Got CONTENT " + mContent.title);

            // Exactly one of fulfillmentId and checkoutId is passed non-null, chosen by the
            // parameter count.
            if (params.length == 4) {
                chapters = getPlaylist(params[0], params[1], params[2], null);
            }
            else {
                chapters = getPlaylist(params[0], params[1], null, params[2]);
            }

            if (chapters != null)
                FindawayLog.d(TAG, "Got playlist of size " + chapters.size());

            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(AudioEngine.getContext());

            // Remembers which identifier was used, under a key derived from the content id. For
            // example, content "abc" with four parameters stores params[2] under
            // "abcDownloadIdentifierR", and with three parameters under "abcDownloadIdentifier".
            if (params.length == 4) {
                settings.edit().putString(params[1] + "DownloadIdentifierR", params[2]).apply();
            }
            else {
                settings.edit().putString(params[1] + "DownloadIdentifier", params[2]).apply();
            }//end if/else

        } catch (AudioEngineException e) {

            FindawayLog.e(TAG, "Error getting playlist: " + e.getMessage());

            errorMessage = e.getMessage();
            result = FAILED;

            return result;

        }//end catch

            /*
             * Loop through and download each chapter
             */

        Iterator<Chapter> ci = chapters.iterator();

        // Each pass handles one chapter. Leaving the loop by break keeps whatever result was last
        // set: COMPLETED when the iterator runs out, or the code set at a failure, pause or
        // cancel.
        while (true) {

            if (ci.hasNext()) {

                chapter = ci.next();

                FindawayLog.d(TAG, "Inside playlist loop.");

                // The playlist entries are stamped with the requested content id before any
                // lookup, because the database queries and status checks below key on it.
                chapter.contentId = params[1];

                if (!alreadyDownloaded(chapter.contentId, chapter.partNumber, chapter.chapterNumber)) { //then let's start!

                    FindawayLog.d(TAG, "Updating chapter " + chapter + " Key.");

                    // update the stored key value
                    chapterValues.put("key", chapter.key);

                    Cursor c= null;
                    // Part and chapter numbers are passed as strings because ContentResolver
                    // selection arguments are strings.
                    String[] chapterArgs = {chapter.contentId, chapter.partNumber.toString(), chapter.chapterNumber.toString()};
                    try {
                        c = mContext.getContentResolver().query(AudioEngineProvider.CHAPTER_URI, null, "contentId = ? AND partNumber = ? AND chapterNumber = ?", chapterArgs, null);
                    } catch (SQLiteException ex) {
                        result = FAILED;
                        errorMessage = "There was an error downloading your book.";
                        break;
                    }

                    // Every stored row that matches is only converted and logged. The key itself
                    // is written by updateChapter below.
                    if (c != null && c.moveToFirst()) {
                        while (!c.isAfterLast()) {
                            mContentUtils.cursorToChapter(c);
                            FindawayLog.d(TAG, "DB has Chapter " + chapter);
                            c.moveToNext();
                        }
                    } else {// Handle empty result set.
                        FindawayLog.d(TAG, "Chapter cursor null or has 0 length");
                    }

                    if (c != null) {
                        c.close();
                    }

                    try {
                        // The key from the freshly fetched playlist is stored before the chapter
                        // download starts.
                        mContentUtils.updateChapter(chapter, chapterValues);
                    } catch (AudioEngineException e) {
                        result = FAILED;
                        errorMessage = "There was an error downloading your book.";
                        break;
                    }

                    FindawayLog.d(TAG, "Downloading part " + chapter.partNumber + ", chapter " + chapter.chapterNumber + " for content " + chapter.contentId);

                    chapterTask = new DownloadChapterTask(dlEngine, contentTask, chapter);

                    // From Honeycomb on, plain execute uses one serial executor. A chapter task
                    // queued there would wait behind this task, which is blocked polling below, so
                    // the thread pool lets both run.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        chapterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                    } else {
                        chapterTask.execute(params);
                    }

                    FindawayLog.d(TAG, "Looping while chapter task runs.");

                    // Polls once a second until the chapter task finishes or a pause, cancel or
                    // failure flag is raised; a chapter that finishes with no flag set lets the
                    // loop move on to the next chapter.
                    while (chapterTask.getStatus() != AsyncTask.Status.FINISHED && !paused && !cancelled && !failed) {

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // An interrupt while waiting ends the whole download as FAILED without
                            // checking the flags.
                            result = FAILED;
                            return result;
                        }

                    }//end of while done
                    // The flags are checked in this order, so if pause and cancel were both
                    // requested, the result is PAUSED.
                    if (paused) {
                        FindawayLog.d(TAG, "PAUSED!");
                        result = PAUSED;
                        break;
                    } else if (cancelled) {
                        FindawayLog.d(TAG, "CANCELLED!");
                        result = CANCELLED;
                        break;
                    } else if (failed) {
                        FindawayLog.d(TAG, "FAILED!");
                        result = FAILED;
                        break;
                    }

                } else {
                    FindawayLog.d(TAG, "Chapter already downloaded!");
                    Chapter dbChapter;
                    try {
                        // Chapters already on disk still add their stored size to the running
                        // total. For example, two stored chapters of 1000 and 2000 bytes bring the
                        // total to 3000 before any new data arrives.
                        dbChapter = mContentUtils.getChapter(chapter.contentId, chapter.partNumber, chapter.chapterNumber);
                        updateProgress(dbChapter.fileSize);
                    } catch (AudioEngineException e) {
                        FindawayLog.e(TAG, "Exception getting chapter info: " + e.getMessage());
                        result = FAILED;
                        errorMessage = e.getMessage();
                        break;
                    }
                }//end if !chapter already downloaded


            } else {

                FindawayLog.d(TAG, "No chapters left.");

                FindawayLog.d(TAG, "DOWNLOAD TASK COMPLETE. Returning...");

                break;

            }//end if more chapters

            FindawayLog.d(TAG, "Done! Next chapter...");

        }//end chapters while loop

        return result;

    }

    /**
     * Returns true only when a stored chapter exists with status DOWNLOADED. Lookup errors are
     * logged and read as "not downloaded", so that chapter is fetched again.
     */
    protected boolean alreadyDownloaded(String contentId, Integer part, Integer chapter) {

        Chapter dbChapter;
        boolean downloaded = false;
        try {
            dbChapter = mContentUtils.getChapter(contentId, part, chapter);
            if (dbChapter != null)
                if (dbChapter.downloadStatus == DownloadStatus.DOWNLOADED) downloaded = true;
        } catch (AudioEngineException e) {
            FindawayLog.e(TAG, "Exception checking for existing chapter: " + e.getMessage());
        }

        return downloaded;

    }

    /**
     * Builds a fresh authentication manager on each call and passes the fixed argument "1" along
     * with the session, content and identifier values. Its exception propagates to doInBackground,
     * which turns it into FAILED.
     */
    protected List<Chapter> getPlaylist(String sessionKey, String contentId, String fulfillmentId, String checkoutId) throws AudioEngineException {

        ContentAuthenticationManager authManager = new ContentAuthenticationManager();
        FindawayLog.d(TAG, "Getting playlist with session " + sessionKey + ", checkout " + checkoutId);
        List<Chapter> chapters = authManager.getPlaylist(contentId, sessionKey, "1", fulfillmentId, checkoutId);
        return chapters;

    }

    /**
     * Runs on the main thread. It ignores the published value and sends the current
     * totalDownloaded field, which may have grown since publishProgress was called, together with
     * the content's total size.
     */
    @Override
    protected void onProgressUpdate(Long... total) {

        if (mContent != null) {
            dlEngine.sendDownloadStatus(mContent._id, mContent.size, totalDownloaded);
        }

    }

    /**
     * Runs only when this task was not itself cancelled. Each result code becomes a stored status
     * plus the matching engine event.
     */
    @Override
    protected void onPostExecute(Integer result) {

        FindawayLog.d(TAG, "Complettion code is " + result);

        try {

            if (mContent != null) {

                if (result == COMPLETED) {

                    updateDownloadStatus(DownloadStatus.DOWNLOADED);
                    dlEngine.sendDownloadComplete(mContent._id, null, null);

                } else if (result == PAUSED) {

                    updateDownloadStatus(DownloadStatus.PAUSED);
                    dlEngine.sendDownloadPaused(mContent._id);

                } else if (result == CANCELLED) {

                    updateDownloadStatus(DownloadStatus.NOT_DOWNLOADED);
                    dlEngine.sendDownloadCancelled(mContent._id);

                } else if (result == FAILED) {

                    FindawayLog.d(TAG, "Download failed! Need to set download state. First chapter downloaded? " + firstChapterDownloaded(mContent._id));

                    // A failed download is kept resumable as PAUSED only when the first chapter is
                    // fully on disk; otherwise it reverts to NOT_DOWNLOADED.
                    if (firstChapterDownloaded(mContent._id)) { // paused if the first chapter is on disk, otherwise not downloaded
                        updateDownloadStatus(DownloadStatus.PAUSED);
                    } else {
                        updateDownloadStatus(DownloadStatus.NOT_DOWNLOADED);
                    }

                    dlEngine.sendDownloadFailed(mContent._id, errorCode, errorMessage);

                }

                FindawayLog.i(TAG, "Removing content " + mContent._id + " from download tasks!");

            }

        } catch (SQLiteException ex) {

            errorCode = AudioEngineException.ERROR_DOWNLOAD_FAILED;
            errorMessage = ex.getMessage();

            // A database error while writing the status is reported to the engine as a failed
            // download with the SQLite message.
            dlEngine.sendDownloadFailed(mContent._id, errorCode, errorMessage);

        } finally {

            // Always runs, so the content id leaves the engine's active-task map whatever the
            // outcome.
            if (mContent != null) {
                DownloadEngine.curDownloadTasks.remove(mContent._id);
            }

        }

    }


    /**
     * Runs instead of onPostExecute when this AsyncTask itself is cancelled. If neither the paused
     * nor the cancelled flag is set, it only removes the task entry and sends no event.
     */
    @Override
    protected void onCancelled() {

        try {

            if (mContent != null) {
                FindawayLog.d(TAG, "Task cancelled.");
                if (paused) {
                    FindawayLog.d(TAG, "Updating status to paused.");
                    updateDownloadStatus(DownloadStatus.PAUSED);
                    dlEngine.sendDownloadPaused(mContent._id);
                } else if (cancelled) {
                    FindawayLog.d(TAG, "Updating status to not downloaded.");
                    updateDownloadStatus(DownloadStatus.NOT_DOWNLOADED);
                    dlEngine.sendDownloadCancelled(mContent._id);
                }

            }

        } catch (SQLiteException e) {
            errorMessage = e.getMessage();
            FindawayLog.e(TAG, "SQLiteException: " + errorMessage);
            errorCode = AudioEngineException.ERROR_DOWNLOAD_FAILED;
            dlEngine.sendDownloadFailed(mContent._id, errorCode, errorMessage);
        } finally {
            if (mContent != null) {
                DownloadEngine.curDownloadTasks.remove(mContent._id);
            }
        }

    }

    /**
     * Adds the given amount to the running total and publishes it; doInBackground uses this to
     * count chapters that are already downloaded.
     */
    public void updateProgress(Integer progress) {
        totalDownloaded = totalDownloaded + progress;
        publishProgress(new Long[]{totalDownloaded});
    }

    /**
     * Forwards a single chapter's completion to the engine with its part and chapter numbers,
     * unlike the whole-content event, which passes nulls.
     */
    public void chapterComplete(Chapter chapter) {
        dlEngine.sendDownloadComplete(chapter.contentId, chapter.partNumber, chapter.chapterNumber);
    }

    /**
     * Keeps the chapter's error for the failure event and raises the failed flag, which ends the
     * wait loop so doInBackground returns FAILED.
     */
    public void chapterFailed(Chapter chapter, Integer errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        failed = true;
    }

    /**
     * Stores the status enum by name in the content table. It inserts a row with the content id
     * when none exists and updates it when exactly one exists. A SQLiteException is rethrown after
     * closing the cursor, so callers must catch it.
     */
    protected void updateDownloadStatus(DownloadStatus downloadStatus) {

        if (mContent != null) {

            if (mContent._id != null) { // just in case...

                String contentId = mContent._id;
                String where = "contentId = ?";
                String[] args = {contentId};
                Cursor cursor = null;
                String[] projection = {"contentId", "downloadStatus"};
                ContentValues values = new ContentValues();

                values.put("downloadStatus", downloadStatus.name());

                FindawayLog.i(TAG, "Updating download status for " + mContent.contentId);

                try {

                    cursor = DownloadEngine.getContentResolver().query(AudioEngineProvider.CONTENT_URI, projection, where, args, null);

                    if (cursor.getCount() <= 0) {
                        cursor.close();
                        values.put("contentId", mContent._id);
                        DownloadEngine.getContentResolver().insert(AudioEngineProvider.CONTENT_URI, values);
                    } else if (cursor.getCount() == 1) {
                        cursor.close();
                        DownloadEngine.getContentResolver().update(AudioEngineProvider.CONTENT_URI, values, where, args);
                    }

                } catch (SQLiteException ex) {
                    if (cursor != null)
                        cursor.close();
                    throw ex;
                }

            }
        }

    }

    /**
     * Interrupt-cancels the running chapter task and sets paused. This task is not cancelled; its
     * wait loop sees the flag within about a second and returns PAUSED, which onPostExecute then
     * stores.
     */
    public void pause() {

        if (chapterTask != null) {

            FindawayLog.d(TAG, "Calling cancel on chapter task.");
            chapterTask.cancel(true);

        }

        paused = true;

    }

    /**
     * Works like pause, but the resulting CANCELLED outcome stores NOT_DOWNLOADED and sends a
     * cancellation event.
     */
    public void cancel() {

        if (chapterTask != null) {

            FindawayLog.d(TAG, "Calling cancel on chapter task.");
            chapterTask.cancel(true);

        }

        cancelled = true;

    }

    public Long getProgress() {
        return totalDownloaded;
    }

    /**
     * True only if the first stored chapter is marked DOWNLOADED and its file length equals the
     * stored fileSize. IO, engine and crypto exceptions are logged and give false.
     */
    private boolean firstChapterDownloaded(String contentId) {

        boolean downloaded = false;

        StorageUtils storage = new StorageUtils();

        try {

            MrCrypto crypt = new MrCrypto(20480);

            ArrayList<Chapter> chapters = (ArrayList<Chapter>) mContentUtils.getChapters(contentId); // get all chapters

            Chapter firstChapter = chapters.get(0); // get the first chapter

            File firstChapterFile = storage.getChapterFile(mContext, firstChapter);

            // The size computed by originalSize appears only in this log line; the check below
            // compares the raw file length with fileSize.
            FindawayLog.d(TAG, "File size is " + firstChapterFile.length() + " and calculated original size is " + crypt.originalSize(firstChapter.fileSize.intValue()));

            if (firstChapter.downloadStatus == DownloadStatus.DOWNLOADED && firstChapterFile.length() == firstChapter.fileSize.intValue())
                downloaded = true;

        } catch (IOException e) {
            FindawayLog.e(TAG, "Exception checking download status: " + e.getMessage());
        } catch (AudioEngineException e) {
            FindawayLog.e(TAG, "Exception checking download status: " + e.getMessage());
        } catch (MrCryptoException e) {
            FindawayLog.e(TAG, "Exception checking download status: " + e.getMessage());
        }

        return downloaded;

    }

}
