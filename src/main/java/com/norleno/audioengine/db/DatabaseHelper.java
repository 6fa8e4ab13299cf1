/*
 * Defines the SQLite schema for stored content and its chapters, and opens the database file
 * through Android's SQLiteOpenHelper. The CREATE statements are built from public table and column
 * name constants. getInstance keeps one shared helper in a static field. SQLiteOpenHelper calls
 * onCreate for a new file to build both tables, and calls onUpgrade when the stored version is
 * below DATABASE_VERSION, which drops and rebuilds them.
 */
package com.norleno.audioengine.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norleno.audioengine.util.FindawayLog;

/**
 * Chapter rows link to content rows only through the shared contentId text, with no foreign key,
 * so deleting a content row leaves its chapters in place.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();

    public final static String DATABASE_NAME = "audioengine.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, which
     * empties both tables.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String CONTENT_TABLE = "content";
    public static final String CHAPTER_TABLE = "chapters";

    public static final String ID_COLUMN = "_id";
    public static final String CONTENT_ID_COLUMN = "contentId";
    public static final String TITLE_COLUMN = "title";
    public static final String SUBTITLE_COLUMN = "subtitle";
    public static final String DESCRIPTION_COLUMN = "description";
    public static final String GENRE_COLUMN = "genre";
    public static final String AUTHOR_COLUMN = "author";
    public static final String NARRATOR_COLUMN = "narrator";
    public static final String PUBLISHER_COLUMN = "publisher";
    public static final String LIBRARY_ISBN_COLUMN = "libraryIsbn";
    public static final String RETAIL_ISBN_COLUMN = "retailIsbn";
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
    public static final String DOWNLOAD_STATUS_COLUMN = "downloadStatus";
    public static final String PLAYBACK_STATE_COLUMN = "playbackState";

    public static final String ACCOUNT_ID_COLUMN = "accountId";
    public static final String CONSUMER_ID_COLUMN = "consumerId";

    public static final String PART_NUMBER_COLUMN = "partNumber";
    public static final String CHAPTER_NUMBER_COLUMN = "chapterNumber";
    public static final String DURATION_COLUMN = "duration";
    public static final String KEY_COLUMN = "key";
    public static final String LOCAL_FILE_COLUMN = "localFile";
    public static final String PATH_COLUMN = "path";



    public static final String ASCENDING = "ASC";
    public static final String DESCENDING = "DESC";

    /**
     * Set on the first getInstance call and never cleared, so the helper keeps the Context from
     * that first call.
     */
    private static DatabaseHelper instance = null;

    /**
     * Every column except _id is text, including size and runtime. Inserting a second row with an
     * existing contentId violates the UNIQUE constraint.
     */
    private static final String CREATE_CONTENT_TABLE =
            "CREATE TABLE " + CONTENT_TABLE + "( " +
                    ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    CONTENT_ID_COLUMN + " text NOT NULL UNIQUE, " +
                    TITLE_COLUMN + " text, " +
                    SUBTITLE_COLUMN + " text, " +
                    DESCRIPTION_COLUMN + " text, " +
                    GENRE_COLUMN + " text, " +
                    AUTHOR_COLUMN + " text, " +
                    NARRATOR_COLUMN + " text, " +
                    PUBLISHER_COLUMN + " text, " +
                    LIBRARY_ISBN_COLUMN + " text, " +
                    RETAIL_ISBN_COLUMN + " text, " +
                    ABRIDGMENT_COLUMN + " text, " +
                    RUNTIME_COLUMN + " text, " +
                    SAMPLE_URL_COLUMN + " text, " +
                    LANGUAGE_COLUMN + " text, " +
                    STREET_DATE_COLUMN + " text, " +
                    GRADE_LEVEL_COLUMN + " text, " +
                    COVER_URL_COLUMN + " text, " +
                    SIZE_COLUMN + " text, " +
                    CHAPTERIZED_COLUMN + " text, " +
                    COMMON_CORE_COLUMN + " text, " +
                    DOWNLOAD_STATUS_COLUMN + " text, " +
                    PLAYBACK_STATE_COLUMN + " text" + ");";

    /**
     * A chapter row is unique per contentId, chapterNumber and partNumber, so chapter 3 may appear
     * in both part 1 and part 2 of one title. Here size is an integer column.
     */
    private static final String CREATE_CHAPTER_TABLE =
            "CREATE TABLE " + CHAPTER_TABLE + "( " +
                    ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    CONTENT_ID_COLUMN + " text NOT NULL, " +
                    PART_NUMBER_COLUMN + " INTEGER NOT NULL, " +
                    CHAPTER_NUMBER_COLUMN + " INTEGER NOT NULL, " +
                    DURATION_COLUMN + " text, " +
                    SIZE_COLUMN + " integer, " +
                    DOWNLOAD_STATUS_COLUMN + " text, " +
                    KEY_COLUMN + " text, " +
                    LOCAL_FILE_COLUMN + " text, " +
                    PATH_COLUMN + " text, " +
                    "UNIQUE (" + CONTENT_ID_COLUMN + "," + CHAPTER_NUMBER_COLUMN + "," + PART_NUMBER_COLUMN + ")" +
                    ");";

    /**
     * The file is opened or created only when a readable or writable database is first requested.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Once the instance exists, later Context arguments are ignored.
     */
    public static DatabaseHelper getInstance (Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }

        return instance;
    }

    /**
     * Runs inside a transaction when the file has no version yet, so a failure leaves neither
     * table behind.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        FindawayLog.i(TAG, "onCreate");

        database.execSQL(CREATE_CONTENT_TABLE);
        database.execSQL(CREATE_CHAPTER_TABLE);
    }

    /**
     * No data is migrated, whatever oldVersion is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        FindawayLog.w(TAG,
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // IF EXISTS keeps the drop from failing when a table was never created.
        database.execSQL("DROP TABLE IF EXISTS " + CONTENT_TABLE);
        database.execSQL("DROP TABLE IF EXISTS " + CHAPTER_TABLE);
        // Rebuilding through onCreate gives the upgraded database the same schema as a fresh
        // install.
        onCreate(database);
    }
}
