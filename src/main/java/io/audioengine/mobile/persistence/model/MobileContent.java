/*
 * Maps rows of the content table to Content objects and back. MAPPER reads one row into a Content,
 * splitting the comma-joined author, narrator and series columns into lists.
 * DOWNLOAD_STATUS_MAPPER folds the statuses of a cursor of chapter rows into one state for the
 * whole content. Builder writes ContentValues under the same column names MAPPER reads, and
 * QUERY_DOWNLOADING_AND_DOWNLOADED_IDS finds content with at least one chapter downloading or
 * downloaded.
 */
package io.audioengine.mobile.persistence.model;

import android.content.ContentValues;
import android.database.Cursor;

import io.audioengine.mobile.persistence.db.Db;
import io.audioengine.mobile.persistence.util.StringUtils;
import io.audioengine.model.DownloadStatus;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import rx.functions.Func1;

import timber.log.Timber;

public class MobileContent extends io.audioengine.model.Content {

  public static final String TABLE = "content";
  public static final String UPDATE_BY_ID = "contentId = ?";
  public static final String QUERY_BY_ID = "SELECT * FROM content WHERE contentId = ?";

  /**
   * Joins content to chapters on contentId. DISTINCT collapses content with several matching
   * chapters into one id, so content with ten downloaded chapters appears once.
   */
  public static final String QUERY_DOWNLOADING_AND_DOWNLOADED_IDS =
      "SELECT DISTINCT content.contentId FROM content, chapters WHERE "
          + "(chapters.downloadStatus = '" + DownloadStatus.DOWNLOADING.name()
          + "' OR chapters.downloadStatus = '" + DownloadStatus.DOWNLOADED.name() + "')"
          + " AND chapters.contentId = content.contentId";

  /**
   * Column names differ from field names in places (subtitle, abridgment, metaDataSignature,
   * titleAcquisitionStatus), and Builder uses these same spellings. Renaming a column means
   * changing both places.
   */
  public static final Func1<Cursor, io.audioengine.model.Content> MAPPER = new Func1<Cursor, io.audioengine.model.Content>() {
    @Override
    public io.audioengine.model.Content call(Cursor cursor) {
      Timber.d("Inside MAPPER. Cursor count is " + cursor.getCount());
      io.audioengine.model.Content content = new io.audioengine.model.Content();
      content.contentId = Db.getString(cursor, "contentId");
      content.title = Db.getString(cursor, "title");
      content.subTitle = Db.getString(cursor, "subtitle");
      content.description = Db.getString(cursor, "description");
      content.coverUrl = Db.getString(cursor, "coverUrl");
      content.sampleUrl = Db.getString(cursor, "sampleUrl");
      content.gradeLevel = Db.getString(cursor, "gradeLevel");
      content.commonCore = Db.getBoolean(cursor, "commonCore");
      content.chapterized = Db.getBoolean(cursor, "chapterized");
      content.publisher = Db.getString(cursor, "publisher");
      if (Db.getString(cursor, "author") != null) {
        // Splits on commas and the whitespace around them, so "Ann , Bo,Cy" becomes [Ann, Bo, Cy].
        // A null column leaves the list unset. Arrays.asList returns a fixed-size list.
        content.authors = Arrays.asList(Db.getString(cursor, "author").split("\\s*,\\s*"));
      }
      if (Db.getString(cursor, "narrator") != null) {
        content.narrators = Arrays.asList(Db.getString(cursor, "narrator").split("\\s*,\\s*"));
      }
      content.size = Db.getLong(cursor, "size");
      if (Db.getString(cursor, "series") != null) {
        content.series = Arrays.asList(Db.getString(cursor, "series").split("\\s*,\\s*"));
      }
      content.runtime = Db.getString(cursor, "runtime");
      content.language = Db.getString(cursor, "language");
      content.abridgement = Db.getString(cursor, "abridgment");
      content.copyright = Db.getString(cursor, "copyright");
      content.titleAcquisitionStastus = Db.getString(cursor, "titleAcquisitionStatus");
      content.streetDate = Db.getDate(cursor, "streetDate");
      content.timesBestSellerDate = Db.getDate(cursor, "timesBestSellerDate");
      content.metadataSignature = Db.getString(cursor, "metaDataSignature");
      return content;
    }
  };

  public static final Func1<Cursor, DownloadStatus> DOWNLOAD_STATUS_MAPPER = new Func1<Cursor, DownloadStatus>() {
    @Override
    public DownloadStatus call(Cursor cursor) {
      /**
       *
       * PROCEDURE DETERMINE STATE OF CONTENT FROM CHAPTER STATUSES
       *
       * IF ANY CHAPTER IS DOWNLOADING THE CONTENT STATE IS DOWNLOADING
       * IF THERE ARE MIXED DOWNLOADED AND NOT DOWNLOADED THEN THE CONTENT STATE IS PAUSED
       * IF ALL CHAPTERS ARE DOWNLOADED THEN CONTENT STATE IS DOWNLOADED
       * IF ALL CHAPTERS ARE NOT DOWNLOADED THEN CONTENT STATE IS NOT DOWNLOADED
       *
       */

      boolean hasDownloading = false;
      boolean hasPaused = false;
      boolean hasDownloaded = false;
      boolean hasNotDownloaded = false;
      // Scans from the cursor's current position to its end, consuming the cursor. Rows whose
      // status matches none of the four constants set no flag.
      while (!cursor.isAfterLast()) {
        if (Db.getString(cursor, "downloadStatus").equals(DownloadStatus.DOWNLOADING.toString())) {
          hasDownloading = true;
        } else if (Db.getString(cursor, "downloadStatus").equals(DownloadStatus.PAUSED.toString())) {
          hasPaused = true;
        } else if (Db.getString(cursor, "downloadStatus").equals(DownloadStatus.DOWNLOADED.toString())) {
          hasDownloaded = true;
        } else if (Db.getString(cursor, "downloadStatus").equals(DownloadStatus.NOT_DOWNLOADED.toString())) {
          hasNotDownloaded = true;
        }
        cursor.moveToNext();
      }

      // Priority settles mixed input: any DOWNLOADING wins, then any PAUSED or a mix of finished
      // and unfinished. Example: DOWNLOADED and NOT_DOWNLOADED set both flags and give PAUSED;
      // DOWNLOADED twice gives DOWNLOADED; DOWNLOADING and PAUSED give DOWNLOADING.
      if (hasDownloading) {
        return DownloadStatus.DOWNLOADING;
      } else if (hasPaused || (hasDownloaded && hasNotDownloaded)) {
        return DownloadStatus.PAUSED;
      } else if (hasNotDownloaded) {
        // Reached only when no downloading, paused or downloaded flag is set, so every recognized
        // status was NOT_DOWNLOADED.
        return DownloadStatus.NOT_DOWNLOADED;
      } else if (hasDownloaded) {
        return DownloadStatus.DOWNLOADED;
      } else {
        // No chapter statuses were found
        return DownloadStatus.NOT_DOWNLOADED;
      }
    }
  };

  public static final class Builder {
    /**
     * Only setters that are called add keys, and build() hands back this instance itself, not a
     * copy.
     */
    private final ContentValues values = new ContentValues();

    public Builder contentId(String contentId) {
      values.put("contentId", contentId);
      return this;
    }

    public Builder title(String title) {
      values.put("title", title);
      return this;
    }

    public Builder subTitle(String subTitle) {
      values.put("subtitle", subTitle);
      return this;
    }

    public Builder description(String description) {
      values.put("description", description);
      return this;
    }

    public Builder coverUrl(String coverUrl) {
      values.put("coverUrl", coverUrl);
      return this;
    }

    public Builder genre(String genre) {
      values.put("genre", genre);
      return this;
    }

    public Builder copyright(String copyright) {
      values.put("copyright", copyright);
      return this;
    }

    public Builder gradeLevel(String gradeLevel) {
      values.put("gradeLevel", gradeLevel);
      return this;
    }

    public Builder chapterized(Boolean chapterized) {
      // Booleans are stored as Boolean values, and MAPPER reads them back with Db.getBoolean.
      values.put("chapterized", chapterized);
      return this;
    }

    public Builder commonCore(Boolean commonCore) {
      values.put("commonCore", commonCore);
      return this;
    }

    public Builder author(List<String> author) {
      // Stores the list joined into one string by StringUtils.concatAttributeList. MAPPER later
      // splits that column on commas.
      values.put("author", StringUtils.concatAttributeList(author));
      return this;
    }

    public Builder narrator(List<String> narrator) {
      values.put("narrator", StringUtils.concatAttributeList(narrator));
      return this;
    }

    public Builder series(List<String> series) {
      values.put("series", StringUtils.concatAttributeList(series));
      return this;
    }

    /**
     * Writes the titleAcquisitionStatus column, which MAPPER reads into titleAcquisitionStastus.
     */
    public Builder aquisitionStatus(String acquisitionStatus) {
      values.put("titleAcquisitionStatus", acquisitionStatus);
      return this;
    }

    public Builder publisher(String publisher) {
      values.put("publisher", publisher);
      return this;
    }

    public Builder size(Long size) {
      values.put("size", size);
      return this;
    }

    public Builder runtime(String runtime) {
      values.put("runtime", runtime);
      return this;
    }

    public Builder language(String language) {
      values.put("language", language);
      return this;
    }

    public Builder sampleUrl(String sampleUrl) {
      values.put("sampleUrl", sampleUrl);
      return this;
    }

    public Builder abridgement(String abridgement) {
      values.put("abridgment", abridgement);
      return this;
    }

    public Builder metadataSignature(String metadataSignature) {
      values.put("metaDataSignature", metadataSignature);
      return this;
    }

    public Builder streetDate(Date streetDate) {
      // A null date adds no key. An insert then leaves the column at its default, and an update
      // leaves the stored value unchanged. Otherwise the date is stored as epoch milliseconds from
      // getTime().
      if (streetDate != null) {
        values.put("streetDate", streetDate.getTime());
      }
      return this;
    }

    public Builder timesBestSellerDate(Date timesBestSellerDate) {
      if (timesBestSellerDate != null) {
        values.put("timesBestSellerDate", timesBestSellerDate.getTime());
      }
      return this;
    }

    public ContentValues build() {
      return values;
    }

  }
}
