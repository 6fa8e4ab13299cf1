/*
 * Checks, in the background, one content's chapters against their files on storage. A chapter with
 * no audio file, or a DOWNLOADED chapter whose file length differs from its recorded fileSize, is
 * reset to NOT_DOWNLOADED. If any chapter fails, the content becomes PAUSED when the first chapter
 * was downloaded at the right size, and NOT_DOWNLOADED otherwise. It ends by reporting the id to
 * DownloadIntegrityManager, which waits for every check.
 */
package com.norleno.audioengine;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.norleno.audioengine.crypt.MrCrypto;
import com.norleno.audioengine.exceptions.AudioEngineException;
import com.norleno.audioengine.model.Chapter;
import com.norleno.audioengine.model.Content;
import com.norleno.audioengine.model.DownloadStatus;
import com.norleno.audioengine.util.ContentUtils;
import com.norleno.audioengine.util.FindawayLog;
import com.norleno.audioengine.util.StorageUtils;

import java.io.File;
import java.io.IOException;

public class DownloadIntegrityCheck extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "DownloadIntegrityCheckTask";

    private final Context mContext;
    private final DownloadIntegrityManager mDownloadIntegrityManager;
    private final Content mContent;
    private ContentUtils mContentUtils;
    private StorageUtils mStorageUtils;

    public DownloadIntegrityCheck(Context context, DownloadIntegrityManager downloadIntegrityManager, Content content) {
        mContext = context;
        mDownloadIntegrityManager = downloadIntegrityManager;
        mContent = content;
        mContentUtils = new ContentUtils();
        mStorageUtils = new StorageUtils();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // One ContentValues serves every chapter and content update. Each put overwrites the same
        // downloadStatus key, so no earlier value carries over.
        ContentValues cv = new ContentValues();
        FindawayLog.i(TAG, "Checking integrity for " + mContent._id);
        try {
            // If the crypto helper can't be created, this is only logged and the check goes on.
            new MrCrypto(FindawayConstants.CHUNK_SIZE);
        } catch (MrCrypto.MrCryptoException e) {
            FindawayLog.e(TAG, "Exception getting encryption instance. " + e.getMessage());
        }

        // Set when any chapter fails a check or throws.
        boolean chapterCheckTwo = false;
        boolean firstChapter = true;
        boolean firstChapterCorrect = false;

        for (Chapter chapter : mContent.chapters) {
            FindawayLog.d(TAG, "Checking chapter " + chapter);
            try {
                // The file is resolved before its existence is checked; File.length() returns 0
                // for a file that does not exist.
                File encryptedFile = mStorageUtils.getChapterFile(mContext, chapter);

                FindawayLog.d(TAG, "File size is " + encryptedFile.length() + " and encrypted size is " + chapter.fileSize);

                // A missing file counts as a failure whatever the chapter's recorded status is.
                if (!mStorageUtils.audioFileExists(mContext, chapter)) {
                    FindawayLog.d(TAG, "No audio file for " + chapter);
                    cv.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name());
                    mContentUtils.updateChapter(chapter, cv);
                    chapterCheckTwo = true;
                } else if (chapter.downloadStatus == DownloadStatus.DOWNLOADED && encryptedFile.length() != chapter.fileSize.intValue()) {
                    // See if audio file is correct size
                    FindawayLog.d(TAG, "File size is " + encryptedFile.length() + " and encrypted size is " + chapter.fileSize);
                    // Only chapters marked DOWNLOADED get the size test. A file of 4096 bytes
                    // against a recorded 5000 is reset, while chapters still downloading are not
                    // compared.
                    FindawayLog.d(TAG, "Audio file not right size for " + chapter);
                    cv.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name());
                    mContentUtils.updateChapter(chapter, cv);
                    chapterCheckTwo = true;
                } else if (chapter.downloadStatus == DownloadStatus.DOWNLOADED && encryptedFile.length() == chapter.fileSize.intValue() && firstChapter) {
                    // Can be set only on the first chapter, and only when it is DOWNLOADED and its
                    // length matches fileSize.
                    firstChapterCorrect = true;
                }
            } catch (AudioEngineException e) {
                // An exception counts as a failed chapter but leaves that chapter's row unchanged.
                FindawayLog.e(TAG, "Exception checking download status: " + e.getMessage());
                chapterCheckTwo = true;
            } catch (IOException e) {
                FindawayLog.e(TAG, "Exception checking download status: " + e.getMessage());
                chapterCheckTwo = true;
            }
            // This is outside the try, so it is cleared even after a chapter throws.
            firstChapter = false;
        }
        // When any chapter failed the check, update the content status too
        if (chapterCheckTwo && firstChapterCorrect) {
            FindawayLog.d(TAG, "First chapter was downloaded, but one of the chapters was incorrect. Changing the content as well!");
            // For example, if chapters 1 and 2 match and chapter 3 is missing, the content becomes
            // PAUSED.
            cv.put("downloadStatus", DownloadStatus.PAUSED.name());
            mContentUtils.updateContent(mContent._id, cv);
        } else if (chapterCheckTwo && !firstChapterCorrect) {
            FindawayLog.d(TAG, "Some or all of the chapters (including the first) was incorrect. Changing the content as well!");
            // For example, if chapter 1 is missing, the content becomes NOT_DOWNLOADED even when
            // later chapters match.
            cv.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name());
            mContentUtils.updateContent(mContent._id, cv);
        }

        // When no chapter failed, the content's status is left as it was.
        FindawayLog.d(TAG, "Status should now be correct for " + mContent._id);
        // Removes this id from the manager's wait list. The manager's loop ends only after every
        // started check reaches this line.
        mDownloadIntegrityManager.contentChecked(mContent._id);
        return null;
    }
}
