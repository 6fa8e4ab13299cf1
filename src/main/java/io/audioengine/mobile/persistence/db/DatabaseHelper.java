/*
 * Defines the SQLite store for audio content and its chapters: the schemas of two tables, the SQL
 * used to query them, and a migration that rebuilds both tables when the version changes. Reading
 * goes through CONTENT_MAPPER and CHAPTER_MAPPER, which turn the current cursor row into a Content
 * or Chapter. Writing goes through ContentBuilder and ChapterBuilder, which collect ContentValues
 * under the same column-name constants. The schemas, queries, mappers and builders all share those
 * constants, so changing one changes both the SQL and the stored column name. getInstance hands
 * out one helper per process, and that helper keeps the Context from the first call.
 */
package io.audioengine.mobile.persistence.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import h.a.a_2;

import io.audioengine.mobile.Chapter;
import io.audioengine.mobile.Content;
import io.audioengine.mobile.DownloadStatus;
import io.audioengine.mobile.util.StringUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.c.e_2;

/**
 * Because this extends SQLiteOpenHelper, the framework calls onCreate for a brand-new file and
 * onUpgrade when the stored version is below DATABASE_VERSION.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Builds a Content from the row the cursor is already on; the caller positions the cursor, and
     * the row needs the content table's columns, as the SELECT * in QUERY_CONTENT_BY_ID returns
     * them.
     */
    public static final e_2<Cursor, Content> CONTENT_MAPPER = new e_2<Cursor, Content>() {
        @Override
        public Content call(Cursor cursor) {
            a_2.a("Inside MAPPER. Cursor count is " + cursor.getCount(), new Object[0]);
            Content.Builder builder = Content.builder();
            builder.id(Db.getString(cursor, CONTENT_ID_COLUMN));

            builder.title(Db.getString(cursor, TITLE_COLUMN));
            builder.subTitle(Db.getString(cursor, SUBTITLE_COLUMN));
            builder.description(Db.getString(cursor, DESCRIPTION_COLUMN));
            builder.coverUrl(Db.getString(cursor, COVER_URL_COLUMN));
            builder.sampleUrl(Db.getString(cursor, SAMPLE_URL_COLUMN));
            builder.gradeLevel(Db.getString(cursor, GRADE_LEVEL_COLUMN));
            builder.commonCore(Db.getBoolean(cursor, COMMON_CORE_COLUMN));
            builder.chapterized(Db.getBoolean(cursor, CHAPTERIZED_COLUMN));
            builder.publisher(Db.getString(cursor, PUBLISHER_COLUMN));

            // Split comma-delimited strings into lists
            if (Db.getString(cursor, AUTHOR_COLUMN) != null) {
                // The regex splits on each comma together with any spaces around it, so "Ann Lee ,
                // Bo Chan,Cy" gives [Ann Lee, Bo Chan, Cy]. String.split drops trailing empty
                // pieces, so a trailing comma adds no entry. Arrays.asList returns a fixed-size
                // list, and a NULL column leaves authors unset on the builder.
                builder.authors(Arrays.asList(Db.getString(cursor, AUTHOR_COLUMN).split("\\s*,\\s*")));
            }
            if (Db.getString(cursor, NARRATOR_COLUMN) != null) {
                builder.narrators(Arrays.asList(Db.getString(cursor, NARRATOR_COLUMN).split("\\s*,\\s*")));
            }

            builder.size(Db.getLong(cursor, SIZE_COLUMN));
            if (Db.getString(cursor, SERIES_COLUMN) != null) {
                // Series uses the same comma split, so a single series name that itself contains a
                // comma comes back as two entries.
                builder.series(Arrays.asList(Db.getString(cursor, SERIES_COLUMN).split("\\s*,\\s*")));
            }
            builder.runtime(Db.getString(cursor, RUNTIME_COLUMN));
            builder.language(Db.getString(cursor, LANGUAGE_COLUMN));
            builder.abridgement(Db.getString(cursor, ABRIDGMENT_COLUMN));
            builder.copyright(Db.getString(cursor, COPYRIGHT_COLUMN));
            builder.titleAcquisitionStastus(Db.getString(cursor, TITLE_AQUISITION_STATUS_COLUMN));
            // ContentBuilder.streetDate writes this column from Date.getTime() and writes nothing
            // for a null date, so the column can be NULL here.
            builder.streetDate(Db.getDate(cursor, STREET_DATE_COLUMN));
            builder.timesBestSellerDate(Db.getDate(cursor, TIMES_BESTSELLER_DATE_COLUMN));
            builder.metadataSignature(Db.getString(cursor, META_DATA_SIGNATURE_COLUMN));

            return builder.build();
        }
    };

    /**
     * Builds a Chapter from the cursor's current row. That row needs every chapters column, as
     * QUERY_CHAPTER_BY_CONTENT_ID and QUERY_CHAPTER_BY_ID_PART_CHAPTER return them; the
     * status-only queries select just downloadStatus, so their rows lack the rest.
     */
    public static final e_2<Cursor, Chapter> CHAPTER_MAPPER = new e_2<Cursor, Chapter>() {
        @Override
        public Chapter call(Cursor cursor) {
            Chapter.Builder builder = Chapter.builder();
            builder.part(Db.getInt(cursor, PART_NUMBER_COLUMN));
            builder.chapter(Db.getInt(cursor, CHAPTER_NUMBER_COLUMN));
            // Enum.valueOf needs the exact constant name, which ChapterBuilder.downloadStatus
            // stores through name(). Any other text throws IllegalArgumentException, and a null
            // argument throws NullPointerException.
            builder.downloadStatus(DownloadStatus.valueOf(Db.getString(cursor, DOWNLOAD_STATUS_COLUMN)));
            builder.duration((long) Db.getInt(cursor, DURATION_COLUMN));
            builder.size(Db.getLong(cursor, SIZE_COLUMN));
            builder.key(Db.getString(cursor, KEY_COLUMN));
            builder.url(Db.getString(cursor, URL_COLUMN));
            builder.playlistToken(Db.getString(cursor, PLAYLIST_TOKEN_COLUMN));
            return builder.build();
        }
    };

    /**
     * SQLiteOpenHelper compares this number with the one stored in the file. Raising it sends
     * existing databases through onUpgrade the next time the database is opened, while a new file
     * runs onCreate.
     */
    private static final int DATABASE_VERSION = 5;

    /**
     * Both tables live in this one file, resolved under the app's database directory.
     */
    public static final String DATABASE_NAME = "audioengine.db";

    /**
     * The autoincrement key in both tables. onUpgrade does not copy it, so rows get new _id values
     * after a migration.
     */
    public static final String ID_COLUMN = "_id";

    /**
     * Links chapter rows to their content row. It is unique in the content table but repeats
     * across all chapters of one content.
     */
    public static final String CONTENT_ID_COLUMN = "contentId";

    public static final String TITLE_COLUMN = "title";

    public static final String SUBTITLE_COLUMN = "subtitle";

    public static final String DESCRIPTION_COLUMN = "description";

    public static final String GENRE_COLUMN = "genre";

    public static final String GENRE_LIST_COLUMN = "genreList";

    public static final String SERIES_COLUMN = "series";

    /**
     * Author, narrator and series each hold a whole list as one text value; ContentBuilder writes
     * it and CONTENT_MAPPER splits it back on commas.
     */
    public static final String AUTHOR_COLUMN = "author";

    public static final String NARRATOR_COLUMN = "narrator";

    public static final String PUBLISHER_COLUMN = "publisher";

    public static final String ABRIDGMENT_COLUMN = "abridgment";

    public static final String RUNTIME_COLUMN = "runtime";

    public static final String SAMPLE_URL_COLUMN = "sampleUrl";

    public static final String LANGUAGE_COLUMN = "language";

    public static final String STREET_DATE_COLUMN = "streetDate";

    public static final String GRADE_LEVEL_COLUMN = "gradeLevel";

    public static final String COVER_URL_COLUMN = "coverUrl";

    public static final String SIZE_COLUMN = "size";

    public static final String CHAPTERIZED_COLUMN = "chapterized";

    public static final String COMMON_CORE_COLUMN = "commonCore";

    public static final String COPYRIGHT_COLUMN = "copyright";

    public static final String BISAC1_COLUMN = "BISAC1";

    public static final String BISAC2_COLUMN = "BISAC2";

    public static final String BISAC3_COLUMN = "BISAC3";

    public static final String TIMES_BESTSELLER_DATE_COLUMN = "timesBestSellerDate";

    public static final String AWARDS_COLUMN = "awards";

    public static final String META_DATA_SIGNATURE_COLUMN = "metaDataSignature";

    public static final String TITLE_AQUISITION_STATUS_COLUMN = "titleAcquisitionStatus";

    public static final String PART_NUMBER_COLUMN = "partNumber";

    public static final String CHAPTER_NUMBER_COLUMN = "chapterNumber";

    public static final String DURATION_COLUMN = "duration";

    public static final String KEY_COLUMN = "key";

    public static final String PLAYLIST_TOKEN_COLUMN = "playlistToken";

    public static final String DOWNLOAD_STATUS_COLUMN = "downloadStatus";

    /**
     * The URL is stored in a column named path, so hand-written SQL must use that name and not
     * url.
     */
    public static final String URL_COLUMN = "path";

    public static final String LOCAL_FILE_COLUMN = "localFile";

    public static final String ACCOUNT_ID_COLUMN = "accountId";

    public static final String CONSUMER_ID_COLUMN = "consumerId";

    public static final String CONTENT_TABLE = "content";

    public static final String CHAPTER_TABLE = "chapters";

    public static final String DESCENDING = "DESC";

    public static final String ASCENDING = "ASC";

    /**
     * A WHERE body with three placeholders, bound in the order contentId, partNumber,
     * chapterNumber. Example args {"c1", "1", "4"} select part 1, chapter 4 of c1. Because that
     * triple is UNIQUE in the chapters table, it matches at most one row.
     */
    public static final String UPDATE_CHAPTER_CLAUSE =
            CONTENT_ID_COLUMN + " = ? AND " + PART_NUMBER_COLUMN + " = ? AND "
                    + CHAPTER_NUMBER_COLUMN + " = ?";

    /**
     * Returns every chapter of one content, sorted by part and then by chapter, so part 1 chapter
     * 10 comes before part 2 chapter 1. Both columns are INTEGER, so they compare as numbers, not
     * as text.
     */
    public static final String QUERY_CHAPTER_BY_CONTENT_ID =
            "SELECT * FROM " + CHAPTER_TABLE + " WHERE " + CONTENT_ID_COLUMN + " = ?" + " ORDER BY " + PART_NUMBER_COLUMN + " " + ASCENDING + ", " + CHAPTER_NUMBER_COLUMN + " " + ASCENDING;

    /**
     * Yields one downloadStatus row per chapter of the content, with no ORDER BY. An unknown
     * contentId gives an empty result.
     */
    public static final String QUERY_CHAPTER_STATUS_BY_CONTENT_ID =
            "SELECT " + DOWNLOAD_STATUS_COLUMN + " FROM " + CHAPTER_TABLE + " WHERE "
                    + CONTENT_ID_COLUMN + " = ?";

    public static final String QUERY_CHAPTER_BY_ID_PART_CHAPTER =
            "SELECT * FROM " + CHAPTER_TABLE + " WHERE " + UPDATE_CHAPTER_CLAUSE;

    public static final String QUERY_CHAPTER_STATUS_BY_ID_PART_CHAPTER =
            "SELECT " + DOWNLOAD_STATUS_COLUMN + " FROM " + CHAPTER_TABLE + " WHERE " + UPDATE_CHAPTER_CLAUSE;

    /**
     * Matches at most one row, because contentId is NOT NULL UNIQUE in the content table.
     */
    public static final String QUERY_CONTENT_BY_ID = "SELECT * FROM " + CONTENT_TABLE + " WHERE " + CONTENT_ID_COLUMN + " = ?";

    /**
     * Unlike QUERY_CHAPTER_STATUS_BY_CONTENT_ID, this collapses duplicates. A content whose
     * chapters all share one status yields a single row, and mixed statuses yield one row per
     * distinct value.
     */
    public static final String QUERY_CONTENT_STATUS_BY_CHAPTER_STATUS = "SELECT DISTINCT " + DOWNLOAD_STATUS_COLUMN + " FROM " + CHAPTER_TABLE + " WHERE " + CONTENT_ID_COLUMN + " = ?";

    /**
     * Database schema: the content table stores the content data. One content can have many
     * chapters in the chapters table, which reference the content by its content ID. The
     * chapterized flag in the content table tells whether the content has chapters.
     */

    private static final String CREATE_CONTENT_TABLE =
            "CREATE TABLE " + CONTENT_TABLE + "( " + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + CONTENT_ID_COLUMN + " text NOT NULL UNIQUE, " + TITLE_COLUMN + " text, " + SUBTITLE_COLUMN
                    + " text, " + DESCRIPTION_COLUMN + " text, " + GENRE_COLUMN + " text, " + GENRE_LIST_COLUMN
                    + " text, " + SERIES_COLUMN + " text, " + AUTHOR_COLUMN + " text, " + NARRATOR_COLUMN + " text, "
                    + PUBLISHER_COLUMN + " text, " + ABRIDGMENT_COLUMN + " text, " + RUNTIME_COLUMN + " text, "
                    + SAMPLE_URL_COLUMN + " text, " + LANGUAGE_COLUMN + " text, " + STREET_DATE_COLUMN + " text, "
                    + GRADE_LEVEL_COLUMN + " text, " + COVER_URL_COLUMN + " text, " + SIZE_COLUMN + " integer, "
                    + CHAPTERIZED_COLUMN + " text, " + COMMON_CORE_COLUMN + " text, " + COPYRIGHT_COLUMN + " text, "
                    + BISAC1_COLUMN + " text, " + BISAC2_COLUMN + " text, " + BISAC3_COLUMN + " text, "
                    + TIMES_BESTSELLER_DATE_COLUMN + " text, " + AWARDS_COLUMN + " text, " + META_DATA_SIGNATURE_COLUMN
                    + " text, " + TITLE_AQUISITION_STATUS_COLUMN + " text" + ");";

    /**
     * A chapter row is identified by contentId plus its part and chapter numbers, and a plain
     * insert of a second row with the same triple fails the UNIQUE constraint; the column order
     * inside UNIQUE does not change what counts as a duplicate. The content table above likewise
     * rejects a repeated contentId. The two tables are tied only by equal contentId text, since no
     * foreign key is declared.
     */
    private static final String CREATE_CHAPTER_TABLE =
            "CREATE TABLE " + CHAPTER_TABLE + "( " + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + CONTENT_ID_COLUMN
                    + " text NOT NULL, " + PART_NUMBER_COLUMN + " INTEGER NOT NULL, " + CHAPTER_NUMBER_COLUMN
                    + " INTEGER NOT NULL, " + DURATION_COLUMN + " integer, " + SIZE_COLUMN + " integer, " + KEY_COLUMN
                    + " text, " + PLAYLIST_TOKEN_COLUMN + " text, " + DOWNLOAD_STATUS_COLUMN + " text, " + URL_COLUMN
                    + " text, " + "UNIQUE (" + CONTENT_ID_COLUMN + ","  + CHAPTER_NUMBER_COLUMN + "," + PART_NUMBER_COLUMN
                    + ")" + ");";

    /**
     * Private, so all callers go through getInstance; the null argument selects SQLite's default
     * cursor factory.
     */
    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private static DatabaseHelper INSTANCE;

    /**
     * Creates the helper on the first call and returns that same object afterwards, so the context
     * passed on any later call is ignored.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DatabaseHelper(context);
        }
        return INSTANCE;
    }

    /**
     * Runs when the database file is new. Both tables are created before their indexes, because
     * CREATE INDEX needs its table to exist.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        a_2.b("onCreate");

        // Create the tables and their indices
        database.execSQL(CREATE_CONTENT_TABLE);
        database.execSQL(CREATE_CHAPTER_TABLE);

        database.execSQL("CREATE INDEX contentId ON " + CONTENT_TABLE + "(" + CONTENT_ID_COLUMN + ")");
        // chapterContentId serves lookups by contentId alone, such as QUERY_CHAPTER_BY_CONTENT_ID
        // and the status queries.
        database.execSQL("CREATE INDEX chapterContentId ON " + CHAPTER_TABLE + "(" + CONTENT_ID_COLUMN + ")");
        // chapterId covers the same three columns, in the same order, that UPDATE_CHAPTER_CLAUSE
        // filters on.
        database.execSQL("CREATE INDEX chapterId ON " + CHAPTER_TABLE + "(" + CONTENT_ID_COLUMN + ", "
                + PART_NUMBER_COLUMN + ", " + CHAPTER_NUMBER_COLUMN + ")");
    }

    /**
     * Rebuilds both tables to the current schema, whatever the old version: it moves the old
     * tables aside, creates fresh ones, copies the rows and then drops the old copies. The renames
     * must come first because the new tables take the same names. The drops must come last because
     * each INSERT ... SELECT reads from an _old table. SQLiteOpenHelper runs this inside a
     * transaction, so a failing statement leaves the original tables in place.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        a_2.b("onUpgrade");
        // Create migrations tables
        database.execSQL("ALTER TABLE " + CONTENT_TABLE + " RENAME TO " + CONTENT_TABLE + "_old;");
        database.execSQL("ALTER TABLE " + CHAPTER_TABLE + " RENAME TO " + CHAPTER_TABLE + "_old;");
        database.execSQL(CREATE_CONTENT_TABLE);
        database.execSQL(CREATE_CHAPTER_TABLE);

        // Copy over data to new table from old
        StringBuilder extraColumns = new StringBuilder();
        // Columns added in later schema versions can be missing from an older content table, so
        // the copy includes only the ones present here.
        Set<String> oldColumns = columnsOf(database, CONTENT_TABLE + "_old");
        for (String column : new String[] {GENRE_LIST_COLUMN, SERIES_COLUMN, COPYRIGHT_COLUMN, BISAC1_COLUMN,
                BISAC2_COLUMN, BISAC3_COLUMN, TIMES_BESTSELLER_DATE_COLUMN, AWARDS_COLUMN,
                META_DATA_SIGNATURE_COLUMN, TITLE_AQUISITION_STATUS_COLUMN}) {
            if (oldColumns.contains(column)) {
                extraColumns.append(", ").append(column);
            }
        }
        // The eighteen columns before extraColumns are copied unconditionally, so the old content
        // table must have every one of them or this statement fails.
        database.execSQL("INSERT INTO " + CONTENT_TABLE + " (" + CONTENT_ID_COLUMN + ", " + TITLE_COLUMN + ", "
                + SUBTITLE_COLUMN + ", " + DESCRIPTION_COLUMN + ", " + GENRE_COLUMN + ", " + AUTHOR_COLUMN + ", "
                + NARRATOR_COLUMN + ", " + PUBLISHER_COLUMN + ", " + ABRIDGMENT_COLUMN + ", " + RUNTIME_COLUMN + ", "
                + SAMPLE_URL_COLUMN + ", " + LANGUAGE_COLUMN + ", " + STREET_DATE_COLUMN + ", " + GRADE_LEVEL_COLUMN
                + ", " + COVER_URL_COLUMN + ", " + SIZE_COLUMN + ", " + CHAPTERIZED_COLUMN + ", " + COMMON_CORE_COLUMN
                + extraColumns + ") SELECT " + CONTENT_ID_COLUMN + ", " + TITLE_COLUMN + ", " + SUBTITLE_COLUMN + ", "
                + DESCRIPTION_COLUMN + ", " + GENRE_COLUMN + ", " + AUTHOR_COLUMN + ", " + NARRATOR_COLUMN + ", "
                + PUBLISHER_COLUMN + ", " + ABRIDGMENT_COLUMN + ", " + RUNTIME_COLUMN + ", " + SAMPLE_URL_COLUMN + ", "
                + LANGUAGE_COLUMN + ", " + STREET_DATE_COLUMN + ", " + GRADE_LEVEL_COLUMN + ", " + COVER_URL_COLUMN
                + ", " + SIZE_COLUMN + ", " + CHAPTERIZED_COLUMN + ", " + COMMON_CORE_COLUMN + extraColumns + " FROM "
                + CONTENT_TABLE + "_old");

        // Versions up to 3 are treated as having no playlistToken column, so their chapters get
        // NULL there. From version 4 on, the column is copied and must exist in chapters_old.
        if (oldVersion <= 3) {
            database.execSQL("INSERT INTO " + CHAPTER_TABLE + " (" + CONTENT_ID_COLUMN + ", " + PART_NUMBER_COLUMN
                    + ", " + CHAPTER_NUMBER_COLUMN + ", " + DURATION_COLUMN + ", " + SIZE_COLUMN + ", " + KEY_COLUMN
                    + ", " + URL_COLUMN + ", " + DOWNLOAD_STATUS_COLUMN + ") SELECT " + CONTENT_ID_COLUMN + ", "
                    + PART_NUMBER_COLUMN + ", " + CHAPTER_NUMBER_COLUMN + ", " + DURATION_COLUMN + ", " + SIZE_COLUMN
                    + ", " + KEY_COLUMN + ", " + URL_COLUMN + ", " + DOWNLOAD_STATUS_COLUMN + " FROM " + CHAPTER_TABLE
                    + "_old");
        } else {
            database.execSQL("INSERT INTO " + CHAPTER_TABLE + " (" + CONTENT_ID_COLUMN + ", " + PART_NUMBER_COLUMN
                    + ", " + CHAPTER_NUMBER_COLUMN + ", " + DURATION_COLUMN + ", " + SIZE_COLUMN + ", " + KEY_COLUMN
                    + ", " + PLAYLIST_TOKEN_COLUMN + ", " + URL_COLUMN + ", " + DOWNLOAD_STATUS_COLUMN + ") SELECT "
                    + CONTENT_ID_COLUMN + ", " + PART_NUMBER_COLUMN + ", " + CHAPTER_NUMBER_COLUMN + ", "
                    + DURATION_COLUMN + ", " + SIZE_COLUMN + ", " + KEY_COLUMN + ", " + PLAYLIST_TOKEN_COLUMN + ", "
                    + URL_COLUMN + ", " + DOWNLOAD_STATUS_COLUMN + " FROM " + CHAPTER_TABLE + "_old");
        }

        database.execSQL("DROP TABLE IF EXISTS " + CONTENT_TABLE + "_old");
        database.execSQL("DROP TABLE IF EXISTS " + CHAPTER_TABLE + "_old");
    }

    /** The table's column names, compared ignoring case as SQLite does. */
    private static Set<String> columnsOf(SQLiteDatabase database, String table) {
        Set<String> columns = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        Cursor cursor = database.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            // Closed in finally, so the cursor is released even when reading a row throws.
            cursor.close();
        }
        return columns;
    }

    /**
     * Collects chapter values under the schema's column constants, for an insert into or update of
     * the chapters table. Only the setters that were called add a key, so an update built from it
     * changes just those columns. An insert needs contentId, partNumber and chapterNumber, which
     * are NOT NULL.
     */
    public static final class ChapterBuilder {

        private final ContentValues values;

        public ChapterBuilder() {
            this.values = new ContentValues();
        }

        public ChapterBuilder contentId(String contentId) {
            values.put(CONTENT_ID_COLUMN, contentId);
            return this;
        }

        public ChapterBuilder partNumber(Integer partNumber) {
            values.put(PART_NUMBER_COLUMN, partNumber);
            return this;
        }

        public ChapterBuilder chapterNumber(Integer chapterNumber) {
            values.put(CHAPTER_NUMBER_COLUMN, chapterNumber);
            return this;
        }

        public ChapterBuilder downloadStatus(DownloadStatus downloadStatus) {
            // Stores the enum's name(), which CHAPTER_MAPPER turns back into the enum with
            // valueOf. A null status throws NullPointerException here.
            values.put(DOWNLOAD_STATUS_COLUMN, downloadStatus.name());
            return this;
        }

        public ChapterBuilder duration(Long duration) {
            values.put(DURATION_COLUMN, duration);
            return this;
        }

        public ChapterBuilder size(Long size) {
            values.put(SIZE_COLUMN, size);
            return this;
        }

        public ChapterBuilder url(String url) {
            values.put(URL_COLUMN, url);
            return this;
        }

        public ChapterBuilder key(String key) {
            values.put(KEY_COLUMN, key);
            return this;
        }

        public ChapterBuilder playlistToken(String playlistToken) {
            values.put(PLAYLIST_TOKEN_COLUMN, playlistToken);
            return this;
        }

        /**
         * Returns the builder's own ContentValues, not a copy, so setters called after build still
         * change the returned object.
         */
        public ContentValues build() {
            return this.values;
        }
    }

    /**
     * Follows the same pattern for the content table. contentId is NOT NULL there, so an insert
     * built without it fails.
     */
    public static final class ContentBuilder {

        private final ContentValues values;

        public ContentBuilder() {
            this.values = new ContentValues();
        }

        public ContentBuilder contentId(String contentId) {
            values.put(CONTENT_ID_COLUMN, contentId);
            return this;
        }

        public ContentBuilder title(String title) {
            values.put(TITLE_COLUMN, title);
            return this;
        }

        public ContentBuilder subTitle(String subTitle) {
            values.put(SUBTITLE_COLUMN, subTitle);
            return this;
        }

        public ContentBuilder description(String description) {
            values.put(DESCRIPTION_COLUMN, description);
            return this;
        }

        public ContentBuilder coverUrl(String coverUrl) {
            values.put(COVER_URL_COLUMN, coverUrl);
            return this;
        }

        public ContentBuilder genre(String genre) {
            values.put(GENRE_COLUMN, genre);
            return this;
        }

        public ContentBuilder copyright(String copyright) {
            values.put(COPYRIGHT_COLUMN, copyright);
            return this;
        }

        public ContentBuilder gradeLevel(String gradeLevel) {
            values.put(GRADE_LEVEL_COLUMN, gradeLevel);
            return this;
        }

        public ContentBuilder chapterized(Boolean chapterized) {
            values.put(CHAPTERIZED_COLUMN, chapterized);
            return this;
        }

        public ContentBuilder commonCore(Boolean commonCore) {
            values.put(COMMON_CORE_COLUMN, commonCore);
            return this;
        }

        /**
         * CONTENT_MAPPER later splits whatever text concatAttributeList produces on commas and
         * their surrounding spaces. The list therefore comes back as written only when that text
         * separates names with commas and no name contains a comma.
         */
        public ContentBuilder author(List<String> authors) {
            values.put(AUTHOR_COLUMN, StringUtils.concatAttributeList(authors));
            return this;
        }

        public ContentBuilder narrator(List<String> narrator) {
            values.put(NARRATOR_COLUMN, StringUtils.concatAttributeList(narrator));
            return this;
        }

        public ContentBuilder series(List<String> series) {
            values.put(SERIES_COLUMN, StringUtils.concatAttributeList(series));
            return this;
        }

        public ContentBuilder aquisitionStatus(String aquisitionStatus) {
            values.put(TITLE_AQUISITION_STATUS_COLUMN, aquisitionStatus);
            return this;
        }

        public ContentBuilder publisher(String publisher) {
            values.put(PUBLISHER_COLUMN, publisher);
            return this;
        }

        public ContentBuilder size(Long size) {
            values.put(SIZE_COLUMN, size);
            return this;
        }

        public ContentBuilder runtime(String runtime) {
            values.put(RUNTIME_COLUMN, runtime);
            return this;
        }

        public ContentBuilder language(String language) {
            values.put(LANGUAGE_COLUMN, language);
            return this;
        }

        public ContentBuilder sampleUrl(String sampleUrl) {
            values.put(SAMPLE_URL_COLUMN, sampleUrl);
            return this;
        }

        public ContentBuilder abridgement(String abridgement) {
            values.put(ABRIDGMENT_COLUMN, abridgement);
            return this;
        }

        public ContentBuilder metadataSignature(String metadataSignature) {
            values.put(META_DATA_SIGNATURE_COLUMN, metadataSignature);
            return this;
        }

        /**
         * A null date adds no key, so an insert leaves the column NULL and an update leaves it
         * unchanged. Otherwise the value is milliseconds since the epoch, which the column's TEXT
         * affinity makes SQLite store as decimal text.
         */
        public ContentBuilder streetDate(Date streetDate) {
            if(streetDate != null) {
                values.put(STREET_DATE_COLUMN, streetDate.getTime());
            }
            return this;
        }

        public ContentBuilder timesBestSellerDate(Date timesBestSellerDate) {
            if (timesBestSellerDate != null) {
                values.put(TIMES_BESTSELLER_DATE_COLUMN, timesBestSellerDate.getTime());
            }
            return this;
        }

        /**
         * As in ChapterBuilder.build, this returns the live ContentValues, not a copy.
         */
        public ContentValues build() {
            return this.values;
        }
    }
}
