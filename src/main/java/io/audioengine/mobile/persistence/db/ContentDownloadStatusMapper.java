package io.audioengine.mobile.persistence.db;

import android.database.Cursor;

import io.audioengine.mobile.DownloadStatus;

import rx.c.e_2;

/**
 * Same folding as ChapterDownloadStatusMapper, except that QUEUED counts as DOWNLOADING.
 */
public class ContentDownloadStatusMapper implements e_2<Cursor, DownloadStatus> {

    @Override
    public DownloadStatus call(Cursor cursor) {

        boolean hasQueueOrDownloading=false;
        boolean hasPaused=false;
        boolean hasDownloaded=false;
        boolean hasNotDownloaded=false;

        // Starts at the cursor's current position. Each row's status is read up to four times,
        // once for each comparison.
        while (!cursor.isAfterLast()) {
            if (Db.getString(cursor, "downloadStatus").equals(DownloadStatus.DOWNLOADING.toString()) ||
                    Db.getString(cursor, "downloadStatus").equals(DownloadStatus.QUEUED.toString())
                    ) {
                hasQueueOrDownloading =true;
            }else if (Db.getString(cursor, "downloadStatus").equals(DownloadStatus.PAUSED.toString())) {
                hasPaused=true;
            }else if (Db.getString(cursor, "downloadStatus").equals(DownloadStatus.DOWNLOADED.toString())) {
                hasDownloaded =true;
            }else if (Db.getString(cursor, "downloadStatus").equals(DownloadStatus.NOT_DOWNLOADED.toString())) {
                hasNotDownloaded =true;
            }
            cursor.moveToNext();
        }

        //If there's any DOWNLOADING or QUEUED return DOWNLOADING
        if(hasQueueOrDownloading){
            return DownloadStatus.DOWNLOADING;
        }

        //If there's any PAUSED return PAUSED
        //Or if there are DOWNLOADED and NOT_DOWNLOADED return PAUSED
        else if(hasPaused || (hasDownloaded && hasNotDownloaded)){
            return DownloadStatus.PAUSED;
        }
        //Only return DOWNLOADED when there are no NOT_DOWNLOADED
        else if(hasNotDownloaded){
            return DownloadStatus.NOT_DOWNLOADED;
        }
        else if(hasDownloaded){
            return DownloadStatus.DOWNLOADED;
        }

        //No rows or only unsupported statuses.
        return DownloadStatus.NOT_DOWNLOADED;
    }
}
