/*
 * Downloads one chapter's audio on an AsyncTask background thread. It builds a signed URL from
 * params, records the expected size and local path in the chapter row, and streams the HTTP body
 * in 20480-byte chunks into the chapter file, reporting each chunk to the owning
 * DownloadContentTask. The result code from doInBackground drives onPostExecute, which saves the
 * final downloadStatus through updateDownloadStatus and tells the content task whether the chapter
 * completed or failed; onCancelled resets the status instead. Error text and code are kept in
 * fields set on the background thread and read after it returns.
 */
package com.norleno.audioengine;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;

import com.norleno.audioengine.crypt.MrCrypto;
import com.norleno.audioengine.crypt.MrCrypto.MrCryptoException;
import com.norleno.audioengine.exceptions.AudioEngineException;
import com.norleno.audioengine.model.Chapter;
import com.norleno.audioengine.model.DownloadStatus;
import com.norleno.audioengine.util.ContentAuthenticationManager;
import com.norleno.audioengine.util.ContentUtils;
import com.norleno.audioengine.util.FindawayLog;
import com.norleno.audioengine.util.StorageUtils;

import hugo.weaving.DebugLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadChapterTask extends AsyncTask<String, Integer, Integer>{

    private static final String TAG = "DownloadChapterTask";
    private DownloadEngine mDownloadEngine;
    private DownloadContentTask mContentTask;
    private Chapter mChapter;
    /**
     * errorMessage and errorCode are filled by whichever step fails and handed to chapterFailed;
     * an errorCode left null is defaulted to ERROR_DOWNLOAD_FAILED in onPostExecute.
     */
    private String errorMessage;
    private Integer errorCode;
    private ContentUtils contentUtils;
    private StorageUtils storageUtils;
    private ContentAuthenticationManager authManager;
    /**
     * Guards the started notification so the loop sends it on its first pass only.
     */
    private boolean sentDownloadStarted;

    /**
     * Result codes passed from doInBackground to onPostExecute, which updates the database for
     * COMPLETED, PAUSED and FAILED; after cancel(), AsyncTask routes to onCancelled instead.
     */
    private final static int CANCELLED = 0;
    private final static int COMPLETED = 1;
    private final static int PAUSED = 2;
    private final static int FAILED = -1;

    public DownloadChapterTask (DownloadEngine downloadEngine, DownloadContentTask contentTask, Chapter chapter) {
        mContentTask = contentTask;
        mChapter = chapter;
        contentUtils = new ContentUtils();
        storageUtils = new StorageUtils();
        sentDownloadStarted = false;
        mDownloadEngine = downloadEngine;
    }

    @Override
    protected Integer doInBackground(String... params) {
        InputStream input = null;
        FileOutputStream output = null;
        int i;
        // One chunk buffer; its size matches the 20480 used by the read loop, the buffered stream
        // and the cipher.
        byte data[] = new byte[20480];
        URL url;
        ContentValues cv = new ContentValues();
        // build-time switch: write the audio directly instead of through MrCrypto
        final boolean openSslDownload = "1".equals("1");
        MrCrypto mrCrypto;

        // The cipher buffer size matches the 20480-byte read chunk. If setup fails, the task
        // fails and no connection is opened.
        try {
            mrCrypto = new MrCrypto(20480);
        }
        catch (MrCryptoException e) {
            FindawayLog.e(TAG, "Error initializing encryption: " + e.getMessage());
            errorCode = AudioEngineException.ERROR_DOWNLOAD_FAILED;
            errorMessage = "Download failed.";
            return FAILED;
        }

        try {
            // A four-element params array selects the retail URL form, and any other length uses
            // the standard form. Both read params[0] as the base URL and params[2] as the key, so
            // an array of fewer than three elements throws, which the generic catch turns into
            // FAILED.
            if(4 == params.length) {
                final String sessionKey = params[2];
                url = getRetailSecureUrl(params[0], sessionKey);
            }
            else {
                final String sessionKey = params[2];
                url = getSecureUrl(params[0], sessionKey);
            }

            FindawayLog.i(TAG, "Audio URL is " + url);
            HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();

            // total length of the chapter, used to track download progress
            int lengthOfFile = httpConnection.getContentLength();
            int totalBytesRead = 0;

            // The header value, -1 when the server sends no length, is stored as the chapter size
            // before the response code is checked. A non-200 reply therefore still leaves this
            // size and the local path in the chapter row.
            mChapter.fileSize = lengthOfFile;

            cv.clear();
            cv.put("size", mChapter.fileSize);
            // For example, contentId abc, part 1 and chapter 3 give /abc/abc-1-3.mp3.
            cv.put("localFile", "/" + mChapter.contentId + "/" + mChapter.contentId + "-" + mChapter.partNumber + "-" + mChapter.chapterNumber + ".mp3");
            contentUtils.updateChapter(mChapter, cv);

            FindawayLog.d(TAG, "Actual length of file: " + lengthOfFile + " response shortMessage: " + httpConnection.getResponseCode());
            // A non-200 reply fails without setting errorCode, so onPostExecute falls back to
            // ERROR_DOWNLOAD_FAILED and passes the server's reason phrase as the message.
            if (httpConnection.getResponseCode() != 200) {
                errorMessage = httpConnection.getResponseMessage();
                FindawayLog.e(TAG,"Error response from HTTP server: " + errorMessage);
                return FAILED;
            } else {
                // input stream to read file - with 20k buffer
                input = new BufferedInputStream(httpConnection.getInputStream(), 20480);

                // Output stream to write file
                final File outputFile = storageUtils.getChapterFile(AudioEngine.getContext(), mChapter);

                FindawayLog.d(TAG, "Downloading file to " + outputFile.getPath());
                output = new FileOutputStream(outputFile);

                if ("1".equals("0")) {
                    mrCrypto.encryptTo(output, mChapter.key);
                }

                try {
                    // Marks the chapter row DOWNLOADING before any bytes arrive. A database
                    // failure here aborts before the loop, and the finally block closes the
                    // streams already opened.
                    updateDownloadStatus(DownloadStatus.DOWNLOADING);
                }
                catch (SQLiteException e) {
                    errorMessage = e.getMessage();
                    FindawayLog.e(TAG, "Error response from HTTP server: " + errorMessage);
                    return FAILED;
                }

                // totalBytesRead grows by at most 20480 per pass, and the loop stops once it
                // reaches the reported content length, or at end of stream when none is reported.
                while ((lengthOfFile < 0 || totalBytesRead < lengthOfFile)) {
                    int bufferIndex = 0;

                    // The first pass notifies the engine, using params[1] and the chapter's part
                    // and chapter numbers, and moves the content task to DOWNLOADING.
                    if (!sentDownloadStarted) {
                        FindawayLog.d(TAG, "Sending download started!");
                        mDownloadEngine.sendDownloadStarted(params[1], mChapter.partNumber, mChapter.chapterNumber);
                        mContentTask.updateDownloadStatus(DownloadStatus.DOWNLOADING);
                        sentDownloadStarted = true;
                    }

                    //until all 20480 bytes are read or we hit end of file and read less than 20480
                    do {
                        // Fills the buffer until it is full or the stream ends, since read may
                        // return fewer bytes than requested. For example, reads of 8192, 8192 and
                        // 4096 fill 20480 in three calls, while a read of 500 followed by -1
                        // leaves bufferIndex at 500.
                        i = input.read(data, bufferIndex, 20480-bufferIndex);
                        if (-1 == i) {
                            break;
                        }
                        bufferIndex += i;
                    } while (bufferIndex != 20480 &&  -1 != i);

                    // bufferIndex is this chunk's byte count. It feeds the running total, and the
                    // value published to the content task is this chunk's size, not the running
                    // total.
                    totalBytesRead += bufferIndex;

                    publishProgress(bufferIndex);

                    // Cancellation is checked after each chunk is counted but before it is
                    // written, so a cancelled task returns without writing that chunk; the finally
                    // block still closes both streams.
                    if(isCancelled()) {
                        return CANCELLED;
                    }

                    if (openSslDownload) {
                        output.write(data, 0 ,bufferIndex);
                    }
                    else {
                        mrCrypto.write(data, 0 , bufferIndex);
                    }

                    // An empty chunk means end of stream. With an unknown length that is the
                    // normal finish. With a known length it arrives before totalBytesRead reached
                    // the header value, so the transfer counts as cut off; for example, a header
                    // of 100000 with a stream ending after 60000 bytes fails here.
                    if(0 == bufferIndex) {
                        if (lengthOfFile < 0) {
                            break;
                        }
                        errorMessage = "Download has stopped. Please check connection.";
                        return FAILED;
                    }
                }

                // With no reported length, the chapter row gets the size actually downloaded.
                if (lengthOfFile < 0) {
                    mChapter.fileSize = totalBytesRead;
                    cv.put("size", mChapter.fileSize);
                    contentUtils.updateChapter(mChapter, cv);
                }

                FindawayLog.d(TAG, "Done with part " + mChapter.partNumber + ", mChapter " + mChapter.chapterNumber );
                // With the direct-write switch on, the file stream is closed here, and the finally
                // block closes it again.
                if(openSslDownload){
                    output.close();
                }
                else {
                    mrCrypto.close();
                }
            }
            return COMPLETED;
        }
        catch (SQLiteException e) {
            errorMessage = e.getMessage();
            FindawayLog.e(TAG, "SQLiteException downloading file: " + e.getMessage());
            return FAILED;
        }
        catch (Exception e) {
            errorMessage = "Error downloading audio file. Check network?";
            FindawayLog.e(TAG, "Exception downloading file: " + e.getMessage());
            return FAILED;
        }
        finally {
            // Runs on every exit path, including returns from the try. An IOException on close
            // replaces whatever result was being returned with FAILED, even after a completed
            // download.
            try {
                if (input != null) {
                    input.close();
                }
                if (null != output) {
                    output.close();
                }
            }
            catch (IOException e) {
                FindawayLog.e(TAG, "Exception downloading file: " + e.getMessage());
                errorMessage = "I/O error saving audio file. Please check filesystem.";
                return FAILED;
            }
        }
    }

    /**
     * Signs the chapter's path against the base URL and builds the standard URL with the license
     * key. Encoding and URL-format errors are rethrown as AudioEngineException, which the generic
     * catch in doInBackground maps to FAILED. Each call replaces the authManager field with a new
     * instance.
     */
    protected URL getSecureUrl(String baseUrl, String licenseKey) throws AudioEngineException {
        String postfix = mChapter.path;
        authManager = new ContentAuthenticationManager();
        try {
            String signature = authManager.getSignature(baseUrl, postfix);
            return new URL(authManager.buildURL(postfix, signature, baseUrl, "1", licenseKey));
        }
        catch (AudioEngineException e) {
            FindawayLog.e(TAG, "Exception getting audio url: " + e.getMessage());
            throw e;
        }
        catch (UnsupportedEncodingException e) {
            FindawayLog.e(TAG, "Exception getting audio url: " + e.getMessage());
            throw new AudioEngineException(e.getMessage());
        }
        catch (MalformedURLException e) {
            FindawayLog.e(TAG, "Exception getting audio url: " + e.getMessage());
            throw new AudioEngineException(e.getMessage());
        }
    }

    /**
     * Works like getSecureUrl except that it builds the URL with buildRetailURL.
     */
    protected URL getRetailSecureUrl(String baseUrl, String licenseKey) throws AudioEngineException {
        String postfix = mChapter.path;
        authManager = new ContentAuthenticationManager();
        try {
            String signature = authManager.getSignature(baseUrl, postfix);
            return new URL(authManager.buildRetailURL(postfix, signature, baseUrl, "1", licenseKey));
        }
        catch (AudioEngineException e) {
            FindawayLog.e(TAG, "Exception getting audio url: " + e.getMessage());
            throw e;
        }
        catch (UnsupportedEncodingException e) {
            FindawayLog.e(TAG, "Exception getting audio url: " + e.getMessage());
            throw new AudioEngineException(e.getMessage());
        }
        catch (MalformedURLException e) {
            FindawayLog.e(TAG, "Exception getting audio url: " + e.getMessage());
            throw new AudioEngineException(e.getMessage());
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        mContentTask.updateProgress(progress[0]);
    }

    /**
     * Upserts the downloadStatus column for the row matching contentId, partNumber and
     * chapterNumber. No match inserts a new row with those keys and exactly one match updates it;
     * two or more matches, or a null cursor, change nothing. The cursor is closed on every branch,
     * and on SQLiteException before the rethrow, so callers must catch that exception.
     */
    protected void updateDownloadStatus(DownloadStatus newStatus) {
        final String selection =  "contentId = ? AND partNumber = ? AND chapterNumber = ? ";
        final String selectArgs[] =  {mChapter.contentId, mChapter.partNumber.toString(), mChapter.chapterNumber.toString()};
        final String projection [] = {"contentId", "partNumber", "chapterNumber", "downloadStatus"};

        ContentValues cv = new ContentValues();
        cv.put("downloadStatus", newStatus.name());

        // query to get number of rows matching this mChapter
        Cursor cursor = null;
        try {
            cursor = DownloadEngine.getContentResolver().query(AudioEngineProvider.CHAPTER_URI, projection, selection, selectArgs, null);
            if(null != cursor && cursor.getCount() <= 0) {
                cursor.close();

                cv.put("contentId", mChapter.contentId);
                cv.put("partNumber", mChapter.partNumber);
                cv.put("chapterNumber", mChapter.chapterNumber);
                DownloadEngine.getContentResolver().insert(AudioEngineProvider.CHAPTER_URI, cv);
            }
            else if(null != cursor && cursor.getCount() == 1) {
                cursor.close();

                DownloadEngine.getContentResolver().update(AudioEngineProvider.CHAPTER_URI, cv, selection, selectArgs);
            }
            else {
                if(null != cursor) {
                    cursor.close();
                }
            }
        }
        catch (SQLiteException e) {
            if(null != cursor) {
                cursor.close();
            }
            throw e;
        }
    }

    @Override
    @DebugLog
    protected void onPostExecute(Integer result){
        try {
            if (result == COMPLETED){
                FindawayLog.d(TAG, "Chapter complete. Updating and calling complete on content task.");
                updateDownloadStatus(DownloadStatus.DOWNLOADED);
                mContentTask.chapterComplete(mChapter);
            }
            else if (result == PAUSED){
                FindawayLog.d(TAG, "Chapter paused. Updating and calling paused on content task.");
                updateDownloadStatus(DownloadStatus.PAUSED);
            }
            else if (result == FAILED){
                FindawayLog.d(TAG, "Chapter FAILED! Updating and calling failed on content task.");
                updateDownloadStatus(DownloadStatus.NOT_DOWNLOADED);
                if (errorCode == null) {
                    errorCode = AudioEngineException.ERROR_DOWNLOAD_FAILED;
                }
                mContentTask.chapterFailed(mChapter, errorCode, errorMessage);
            }
        }
        catch (SQLiteException e) {
            errorCode = AudioEngineException.ERROR_DOWNLOAD_FAILED;
            errorMessage = e.getMessage();
            mContentTask.chapterFailed(mChapter, errorCode, errorMessage);
        }
    }

    @Override
    @DebugLog
    protected void onCancelled(){
        FindawayLog.d(TAG, "Chapter Task CANCELLED!");
        try {
            updateDownloadStatus(DownloadStatus.NOT_DOWNLOADED);
        }
        catch (SQLiteException e) {
            errorMessage = e.getMessage();
            FindawayLog.e(TAG, "SQLiteException: " + errorMessage);
        }
    }
}
