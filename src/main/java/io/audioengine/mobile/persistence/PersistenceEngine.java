/*
 * Stores content records and their chapters in two SQLite tables, content and chapters, where a
 * chapter is keyed by contentId, partNumber and chapterNumber. The two build methods turn Content
 * and Chapter objects into ContentValues, and the put and update methods write those rows. Queries
 * match the same three-column key and map the rows with the DatabaseHelper mappers or the two
 * download status mappers. Inserting a Content also inserts its chapters in one transaction, once
 * the content row goes in. Sizes are summed from the chapters' size column, and chapter files are
 * located through StorageUtils.
 */
package io.audioengine.mobile.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.b.a_2;

import io.audioengine.mobile.Chapter;
import io.audioengine.mobile.Content;
import io.audioengine.mobile.DownloadStatus;
import io.audioengine.mobile.persistence.db.ChapterDownloadStatusMapper;
import io.audioengine.mobile.persistence.db.ContentDownloadStatusMapper;
import io.audioengine.mobile.persistence.db.DatabaseHelper;
import io.audioengine.mobile.persistence.util.StorageUtils;

import java.io.File;
import java.util.List;

import rx.e_2;

public class PersistenceEngine {

    a_2 db;
    StorageUtils storageUtils;

    public PersistenceEngine(a_2 db, StorageUtils storageUtils ) {
        this.db = db;
        this.storageUtils = storageUtils;
    }

    public e_2<Content> getContent(String contentId) {
        // A null id is rejected here with IllegalArgumentException, before any SQL is built.
        if (contentId == null) {
            throw new IllegalArgumentException("Content id cannot be null.");
        }

        return db.a("content", "SELECT * FROM content WHERE contentId = ?", contentId)
                .a(DatabaseHelper.CONTENT_MAPPER, null);
    }

    public e_2<Chapter> getChapter(String contentId, Integer partNumber, Integer chapterNumber) {
        // Part and chapter numbers are bound as strings, so part 2 becomes "2". A null partNumber
        // or chapterNumber throws a NullPointerException here on unboxing, before the query runs.
        String[] args = {contentId, Integer.toString(partNumber), Integer.toString(chapterNumber)};
        h.a.a_2.a("Querying for chapter %s", Chapter.builder().part(partNumber).chapter(chapterNumber).build());
        e_2<Chapter> just = db.a("chapters", "SELECT * FROM chapters" +
                        " WHERE " +
                        "contentId = ? AND partNumber = ? AND chapterNumber = ?",
                args)
                .a(DatabaseHelper.CHAPTER_MAPPER, null);
        return just;
    }

    public e_2<List<Chapter>> getChapters(String contentId) {
        // Rows are ordered by part and then by chapter, so part 1 chapter 3 comes before part 2
        // chapter 1.
        e_2<List<Chapter>> just = db.a("chapters",
                "SELECT * FROM chapters" +
                        " WHERE contentId = ? " +
                        "ORDER BY partNumber ASC, " +
                        "chapterNumber ASC",
                contentId).a(DatabaseHelper.CHAPTER_MAPPER);
        return just;
    }

    /**
     * Copies every Content field into a content-table row; put(Content) inserts the result.
     */
    public ContentValues build(Content content) {
        return new DatabaseHelper.ContentBuilder()
                .contentId(content.id())
                .title(content.title())
                .subTitle(content.subTitle())
                .description(content.description())
                .coverUrl(content.coverUrl())
                .abridgement(content.abridgement())
                .publisher(content.publisher())
                .language(content.language())
                .size(content.size())
                .runtime(content.runtime())
                .copyright(content.copyright())
                .commonCore(content.commonCore())
                .chapterized(content.chapterized())
                .gradeLevel(content.gradeLevel())
                .sampleUrl(content.sampleUrl())
                .series(content.series())
                .aquisitionStatus(content.titleAcquisitionStastus())
                .streetDate(content.streetDate())
                .timesBestSellerDate(content.timesBestSellerDate())
                .metadataSignature(content.metadataSignature())
                .build();
    }

    /**
     * The key columns come from the content's id and the chapter's part and chapter numbers, so
     * update, status and exists can later match this row with the same three values.
     */
    public ContentValues build(Content content, Chapter chapter) {
        return new DatabaseHelper.ChapterBuilder()
                .contentId(content.id())
                .partNumber(chapter.part())
                .chapterNumber(chapter.chapter())
                .downloadStatus(chapter.downloadStatus())
                .url(chapter.url())
                .duration(chapter.duration())
                .size(chapter.size())
                .key(chapter.key())
                .playlistToken(chapter.playlistToken())
                .build();
    }

    /**
     * Overwrites the stored chapter row with all of the chapter's current fields; the count of
     * changed rows is dropped.
     */
    public void update(Content content, Chapter chapter) {
        update(content, chapter, build(content, chapter));
    }

    /**
     * Applies the values only to the row with this content id, part and chapter, and returns the
     * int the call gives back.
     */
    public int update(Content content, Chapter chapter, ContentValues values) {
        return db.a("chapters", values,
                "contentId = ? AND partNumber = ? AND chapterNumber = ?",
                content.id(), Integer.toString(chapter.part()), Integer.toString(chapter.chapter()));
    }

    /**
     * Applies the same values to each listed chapter's row inside one transaction. The call after
     * the loop is reached only if no update throws, and close runs in finally either way.
     */
    public void update(Content content, List<Chapter> chapters, ContentValues values) {
        a_2.c_2 transaction = db.c();
        try {
            for (Chapter chapter : chapters) {
                db.a("chapters", values,
                        "contentId = ? AND partNumber = ? AND chapterNumber = ?",
                        content.id(), Integer.toString(chapter.part()), Integer.toString(chapter.chapter()));
            }
            transaction.a();
        } finally {
            transaction.close();
        }
    }

    /**
     * Inserts the content row with CONFLICT_FAIL. Its chapters are inserted only when the result
     * is not -1 and the content has at least one chapter, so a Content with no chapters stores
     * just its own row.
     */
    public long put(Content content) {
        long affectedRows = db.a("content", build(content), SQLiteDatabase.CONFLICT_FAIL);
        //bulk insert should be done here once we know the Content was inserted in the DB
        if (affectedRows != -1 && content.chapters().size() > 0) {
            put(content, content.chapters());
        }
        return affectedRows;
    }

    /**
     * Uses CONFLICT_FAIL, unlike the list form below, so a constraint conflict on this chapter is
     * not skipped silently.
     */
    public long put(Content content, Chapter chapter) throws SQLiteConstraintException {
        return db.a("chapters", build(content, chapter), SQLiteDatabase.CONFLICT_FAIL);
    }

    public void put(Content content, List<Chapter> chapters) throws SQLiteConstraintException {
        a_2.c_2 transaction = db.c();
        try {
            for (Chapter chapter : chapters) {
                // CONFLICT_IGNORE skips a row that a constraint rejects instead of stopping the
                // loop, so the remaining chapters are still inserted.
                db.a("chapters", build(content, chapter), SQLiteDatabase.CONFLICT_IGNORE);
            }
            transaction.a();
        } finally {
            transaction.b();
        }
    }

    /**
     * Only unfinished chapters of this content are reset. Example: chapters in DOWNLOADING, PAUSED
     * and DOWNLOADED become NOT_DOWNLOADED, NOT_DOWNLOADED and DOWNLOADED.
     */
    public void resetDownloadStatus(Content content) {
        ContentValues values = new ContentValues();
        values.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name());
        db.a("chapters", values, "contentId = ? AND downloadStatus != ?", content.id(), DownloadStatus.DOWNLOADED.name());
    }

    /**
     * Same reset as above, but across the chapters of all content; chapters in DOWNLOADED are
     * kept.
     */
    public void resetAllDownloadStatus() {
        ContentValues values = new ContentValues();
        values.put("downloadStatus", DownloadStatus.NOT_DOWNLOADED.name());
        db.a("chapters", values, "downloadStatus != ?", DownloadStatus.DOWNLOADED.name());
    }

    /**
     * Removes every chapter row for this content and returns the int the call gives back; the
     * content row itself stays.
     */
    public int deleteChapters(Content content) {
        return db.b("chapters", "contentId = ?", content.id());
    }

    /**
     * DISTINCT returns at most one row per status value. That is all ContentDownloadStatusMapper
     * needs, since it only records which statuses occur and counts QUEUED with DOWNLOADING.
     */
    e_2<DownloadStatus> status(String contentId) {
        return db.a("chapters", "SELECT DISTINCT downloadStatus FROM chapters WHERE contentId = ?", contentId).a(new ContentDownloadStatusMapper(), DownloadStatus.NOT_DOWNLOADED);
    }

    public void enableLogging(boolean enabled) {
        db.a(enabled);
    }

    /**
     * Reads the status of this one chapter and ranks it with ChapterDownloadStatusMapper; for
     * example, a single stored PAUSED row maps to PAUSED.
     */
    e_2<DownloadStatus> status(Content content, Chapter chapter) {
        return db.a("chapters",
                "SELECT downloadStatus FROM chapters WHERE contentId = ? AND partNumber = ? AND chapterNumber = ?",
                content.id(), Integer.toString(chapter.part()), Integer.toString(chapter.chapter()))
                .a(new ChapterDownloadStatusMapper(), DownloadStatus.NOT_DOWNLOADED);
    }

    /**
     * Sums size over the chapters marked DOWNLOADED. Example: chapters of size 10, 20 and 30, with
     * the first two downloaded, give 30. When the cursor has no first row the result is 0L, and
     * the cursor is closed in finally on every path.
     */
    public Long getDownloadedSize(String contentId) {
        Cursor cursor = db.a("SELECT SUM(size) from chapters WHERE contentId = ? AND downloadStatus = ?", contentId, DownloadStatus.DOWNLOADED.toString());
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        return 0L;
    }

    /**
     * Sums size over every chapter whatever its status, so the example above gives 60.
     */
    public Long getSize(String contentId) {
        Cursor cursor = db.a("SELECT SUM(size) from chapters WHERE contentId = ?", contentId);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        return 0L;
    }

    /**
     * Returns the size of one chapter, or 0L when no row has this key.
     */
    public Long getSize(String contentId, Integer partNumber, Integer chapterNumber) {
        Cursor cursor = db.a("SELECT size from chapters WHERE " +
                "contentId = ? AND partNumber = ? AND chapterNumber = ?",
                contentId, Integer.toString(partNumber), Integer.toString(chapterNumber));
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        return 0L;
    }

    /**
     * Updates every chapter of the content with CONFLICT_FAIL and returns the int the call gives
     * back.
     */
    public int updateChapters(Content content, ContentValues values) {
        return db.a("chapters", values, SQLiteDatabase.CONFLICT_FAIL, "contentId = ?", content.id());
    }

    public void updateAllChapters(ContentValues values) {
        // No where clause is given, so the values are not limited to any content id.
        db.a("chapters", values, null);
    }

    /**
     * Empties the chapters table first and the content table second, with no where clause for
     * either.
     */
    public void clear() {
        db.b("chapters", null);
        db.b("content", null);
    }

    /**
     * The database is not consulted here; the file comes from StorageUtils whether or not a
     * chapter row exists.
     */
    public File getChapterFile(Content content, Chapter chapter) {
        return storageUtils.getChapterFile(content, chapter);
    }

    /**
     * Gives true only when exactly one row has this key; zero rows, or two or more rows, give
     * false.
     */
    public boolean exists(Content content, Chapter chapter) {
        Cursor cursor = db.a("SELECT * FROM chapters WHERE " +
                        "contentId = ? AND partNumber = ? AND chapterNumber = ?",
                content.id(), Integer.toString(chapter.part()), Integer.toString(chapter.chapter()));
        try {
            return cursor.getCount() == 1;
        } finally {
            cursor.close();
        }
    }
}
