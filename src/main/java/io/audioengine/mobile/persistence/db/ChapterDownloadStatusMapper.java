/*
 * Reduces the downloadStatus values in a chapter query's rows to one DownloadStatus. The loop
 * records which of four statuses appear, and the checks after it rank them: DOWNLOADING first,
 * then PAUSED or a mix of DOWNLOADED and NOT_DOWNLOADED, then NOT_DOWNLOADED, then DOWNLOADED.
 */
package io.audioengine.mobile.persistence.db;

import android.database.Cursor;

import io.audioengine.mobile.DownloadStatus;

import rx.c.e_2;

public class ChapterDownloadStatusMapper implements e_2<Cursor, DownloadStatus> {

    @Override
    public DownloadStatus call(Cursor cursor) {

        boolean hasDownloading=false;
        boolean hasPaused=false;
        boolean hasDownloaded=false;
        boolean hasNotDownloaded=false;

        // No moveToFirst is called, so counting starts at the cursor's current position. A value
        // matching none of the four statuses, such as QUEUED, sets no flag.
        while (!cursor.isAfterLast()) {
            if (Db.getString(cursor, "downloadStatus").equals(DownloadStatus.DOWNLOADING.toString())) {
                hasDownloading=true;
            }else if (Db.getString(cursor, "downloadStatus").equals(DownloadStatus.PAUSED.toString())) {
                hasPaused=true;
            }else if (Db.getString(cursor, "downloadStatus").equals(DownloadStatus.DOWNLOADED.toString())) {
                hasDownloaded =true;
            }else if (Db.getString(cursor, "downloadStatus").equals(DownloadStatus.NOT_DOWNLOADED.toString())) {
                hasNotDownloaded =true;
            }
            cursor.moveToNext();
        }

        //If there's any DOWNLOADING return DOWNLOADING
        if(hasDownloading){
            return DownloadStatus.DOWNLOADING;
        }

        //If there's any PAUSED return PAUSED
        //Or if there are DOWNLOADED and NOT_DOWNLOADED return PAUSED
        else if(hasPaused || (hasDownloaded && hasNotDownloaded)){
            // Example: one DOWNLOADED row and one NOT_DOWNLOADED row give PAUSED here, even with
            // no PAUSED row.
            return DownloadStatus.PAUSED;
        }

        //Only return DOWNLOADED when there are no NOT_DOWNLOADED
        else if(hasNotDownloaded){
            // Reached only when nothing is downloading, paused or mixed, so a lone NOT_DOWNLOADED
            // is returned before DOWNLOADED is checked.
            return DownloadStatus.NOT_DOWNLOADED;
        }
        else if(hasDownloaded){
            return DownloadStatus.DOWNLOADED;
        }


        // An empty cursor, or rows holding only unmatched statuses, ends here.
        return DownloadStatus.NOT_DOWNLOADED;
    }
}
