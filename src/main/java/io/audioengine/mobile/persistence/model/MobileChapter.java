/*
 * Maps rows of the chapters table to and from Chapter objects. The SQL constants select rows by
 * the key of content id, part number and chapter number. MAPPER turns the current cursor row into
 * a Chapter, DOWNLOAD_STATUS_MAPPER reads only its status, and Builder assembles ContentValues for
 * inserts and updates.
 */
package io.audioengine.mobile.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;

import io.audioengine.mobile.persistence.db.Db;
import io.audioengine.model.DownloadStatus;

import rx.functions.Func1;

public class MobileChapter extends io.audioengine.model.Chapter {

  private static final String TAG = "MobileChapter";

  public static final String TABLE = "chapters";

  /**
   * Where clause for updates. Its three ? placeholders bind in order to content id, part number
   * and chapter number, the same key as QUERY_BY_ID_PART_CHAPTER.
   */
  public static final String UPDATE_CLAUSE = "contentId = ? AND partNumber = ? AND chapterNumber = ?";

  /**
   * Selects a single chapter by content id, part number and chapter number
   */
  public static final String QUERY_BY_ID_PART_CHAPTER =
      "SELECT * FROM chapters WHERE contentId = ? AND partNumber = ? AND chapterNumber = ?";

  /**
   * Orders by part, then by chapter, so part 1 chapter 3 comes before part 2 chapter 1.
   */
  public static final String QUERY_BY_CONTENT_ID =
      "SELECT * FROM chapters WHERE contentId = ? ORDER BY partNumber ASC, chapterNumber ASC";

  public static final String QUERY_STATUS_BY_ID_PART_CHAPTER =
      "SELECT downloadStatus FROM chapters WHERE contentId = ? AND partNumber = ? AND chapterNumber = ?";

  public static final String QUERY_STATUS_BY_CONTENT_ID =
      "SELECT downloadStatus FROM chapters WHERE contentId = ?";

  /**
   * Reads only the row the cursor currently points at and never moves it. The status column holds
   * a constant name, and valueOf throws IllegalArgumentException for a name that matches no
   * constant. duration is read through getInt and widened to long.
   */
  public static final Func1<Cursor, io.audioengine.model.Chapter> MAPPER = new Func1<Cursor, io.audioengine.model.Chapter>() {
    @Override
    public io.audioengine.model.Chapter call(Cursor cursor) {
      io.audioengine.model.Chapter chapter = new io.audioengine.model.Chapter();
      chapter.contentId = Db.getString(cursor, "contentId");
      chapter.partNumber = Db.getInt(cursor, "partNumber");
      chapter.chapterNumber = Db.getInt(cursor, "chapterNumber");
      chapter.downloadStatus = DownloadStatus.valueOf(Db.getString(cursor, "downloadStatus"));
      chapter.duration = (long) Db.getInt(cursor, "duration");
      chapter.size = Db.getLong(cursor, "size");
      chapter.key = Db.getString(cursor, "key");
      chapter.path = Db.getString(cursor, "path");
      chapter.playlistToken = Db.getString(cursor, "playlistToken");
      return chapter;
    }
  };

  public static final Func1<Cursor, DownloadStatus> DOWNLOAD_STATUS_MAPPER = new Func1<Cursor, DownloadStatus>() {
    @Override
    public DownloadStatus call(Cursor cursor) {
      return DownloadStatus.valueOf(Db.getString(cursor, "downloadStatus"));
    }
  };

  public static final class Builder {
    /**
     * Only setters that are called add keys, so an update changes just those columns. build()
     * returns this same ContentValues rather than a copy, so later setter calls still alter it.
     */
    private final ContentValues values = new ContentValues();

    public Builder contentId(String contentId) {
      values.put("contentId", contentId);
      return this;
    }

    public Builder partNumber(Integer partNumber) {
      values.put("partNumber", partNumber);
      return this;
    }

    public Builder chapterNumber(Integer chapterNumber) {
      values.put("chapterNumber", chapterNumber);
      return this;
    }

    public Builder downloadStatus(DownloadStatus downloadStatus) {
      // Stores the constant name, which MAPPER reads back with valueOf. A null status throws
      // NullPointerException here.
      values.put("downloadStatus", downloadStatus.name());
      return this;
    }

    public Builder duration(Long duration) {
      values.put("duration", duration);
      return this;
    }

    public Builder size(Long size) {
      values.put("size", size);
      return this;
    }

    public Builder path(String path) {
      values.put("path", path);
      return this;
    }

    public Builder key(String key) {
      values.put("key", key);
      return this;
    }

    public Builder playlistToken(String playlistToken) {
      values.put("playlistToken", playlistToken);
      return this;
    }

    public ContentValues build() {
      return values;
    }

  }
}
