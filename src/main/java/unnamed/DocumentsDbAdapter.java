/*
 * Keeps a local SQLite table of documents and converts between its rows and the app's document
 * objects. A lazily created singleton opens the database, and one shared read/write lock guards
 * each query, update, insert and delete. Queries return cursors over ALL_COLUMNS, and
 * readDocuments turns those cursors into Document3 objects. In the other direction, insertDocument
 * creates a row, and putDocument, putRestrictions, putProgress and the rating helpers turn an API
 * document into ContentValues for updateDocument, which posts an id event on the main thread after
 * each successful write. onCreate builds the current schema, and onUpgrade walks an older one
 * forward step by step to DATABASE_VERSION.
 */
package unnamed;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.solvirel.api.models.AudioStream;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.SolvirelApp;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Class for managing the "documents" in the local database.
 */
public final class DocumentsDbAdapter extends SQLiteOpenHelper {

    /**
     * Shared adapter. Only getInstance assigns it here, on its first call. It is public and
     * static, so any caller can read it directly.
     */
    public static DocumentsDbAdapter instance;
    /**
     * Columns for price, access level, DRM limits, expiry and credits. They form the third group
     * of ALL_COLUMNS. putRestrictions writes most of them and readRestrictions reads a subset
     * back.
     */
    public static final String[] CATALOG_COLUMNS = {"catalog_tier_transition_date", "catalog_tier_transition_type", "is_excerpt", "is_pmp", "is_store", "price", "accesslevel_code", "accesslevel_level", "drm_device_limit", "is_drm_managed", "drm_offline_seconds", "copy_enabled", "min_client_version", "is_discounted", "discounted_expiration_date", "discounted_expiration_date_text", "merchandising_expiration_date", "is_expiring", "user_expiration_date", "credit_cost", "credit_type", "restricted_credit_types"};
    /**
     * Projection used by every query in this class, built in the static block below. readDocuments
     * and readRestrictions look columns up by name, so any column they read must appear here, or
     * the cursor will not contain it.
     */
    public static final String[] ALL_COLUMNS;
    private static final String DATABASE_NAME = "solvirelData";
    /**
     * Schema version handed to SQLiteOpenHelper. It equals the highest step in onUpgrade. Raising
     * it needs a matching upgrade block, the same column in the onCreate statement and, if the
     * column is to be read back, an entry in ALL_COLUMNS.
     */
    private static final int DATABASE_VERSION = 86;
    /**
     * Indexes created by onCreate on a fresh database. idx_remoteid_unique is a plain index, not a
     * UNIQUE one, so the schema allows two rows with the same remoteId. insertDocument re-checks
     * under the write lock before inserting, and readDocuments drops duplicates it finds.
     */
    public static final String[] INDEX_STATEMENTS = {"CREATE INDEX idx_remoteid_unique ON documents (remoteId)", "CREATE INDEX idx_bookmarked ON documents (bookmarked)", "CREATE INDEX idx_history ON documents (history)", "CREATE INDEX idx_progress_unsynced ON documents (progress_unsynced)", "CREATE INDEX idx_summary_canonical_id ON documents (summary_canonical_id)"};
    private static final String TAG = "DocumentsDbAdapter";
    public final Context context;
    /**
     * Both locks come from the same ReentrantReadWriteLock. Many readers may hold the read lock at
     * once, while the write lock excludes all readers and other writers.
     */
    public final ReentrantReadWriteLock.ReadLock readLock;
    public final ReentrantReadWriteLock.WriteLock writeLock;

    static {
        // Token columns open the projection. readDocuments checks token_status before it uses the
        // other two.
        String[] tokenColumns = {"token_status", "token_access_token", "token_format_id"};
        // Column groups are appended after the token columns in this order: audio stream, reading
        // progress, catalog, then all other columns.
        String[][] columnGroups = new String[4][];
        columnGroups[0] = new String[]{"audio_stream_document_id", "audio_stream_runtime_ms", "audio_stream_url"};
        columnGroups[1] = new String[]{"exact_location", "char_offset", "lastRead", "first_viewed_timestamp", "server_exact_location", "server_char_offset", "server_last_read", "server_progress_device_name", "server_progress_unresolved", "progress_offset", "progress_offset_type", "progress_percentage", "progress_timestamp", "progress_from_device", "progress_device_name"};
        columnGroups[2] = CATALOG_COLUMNS;
        columnGroups[3] = new String[]{"audiobook_abridged", "audiobook_chapterized", "audiobook_chapters_count", "audiobook_external_id", "audiobook_id", "audiobook_license_id", "audiobook_license_valid_until_seconds", "audiobook_preview_threshold_ms", "audiobook_provider", "audiobook_runtime", "audiobook_sample_url", "audiobook_allow_preview", "author_id", "author_name", "author_username", "badges", "pageCount", "canonical_document_id", "chapter_page_end", "chapter_page_start", "catalog_tier", "currentPage", "detailText", "disk_file_size", "document_type", "download_file_size", "editorial_blurb_description", "editorial_blurb_footer", "editorial_blurb_header", "editorial_blurb_title", "enclosing_membership", "filetype", "full_description", "global_rating", "global_rating_count", "global_rating_down_count", "global_rating_up_count", "global_reading_speed_wpm", "global_child_document_count", "has_been_redeemed", "has_reached_preview_threshold", "history", "bookmarked", "library_status_local_ts", "is_partial_doc", "is_throttled", "language", "last_opened_timestamp", "library_status", "meta_format_id", "meta_gaps", "next_document_in_series_id", "offline", "page_count_disp", "playlist_expires", "playlist_token", "download_url", "drm_license_server_url", "drm_merchant_metadata", "downloaded_with_widevine", "position_in_series", "pre_payout_popup_shown_timestamp", "is_private", "progress_unsynced", "last_follow_prompt_timestamp", "prompt_to_save", "rating_avg", "rating_count", "rating_my", "reader_type", "reading_time_today", "reads", "unlocked", "released_at", "remoteId", "rtl", "secondary_subtitle", "serialized_audio_intervals", "series_collection_id", "series_membership", "short_description", "summary_canonical_id", "supported_brands", "syncedAt", "title", "updated_at", "uploadedBy", "uploaderId", "uploader_primary_contribution_type", "whole_document_id", "word_count", "interests_ids"};
        // token columns first, followed by every column group in order
        int totalLength = tokenColumns.length;
        // This first pass only adds up sizes, so the array can be allocated once. With 3 token
        // columns and groups of 3, 15, 22 and 92 names, totalLength ends at 135.
        for (String[] group : columnGroups) {
            totalLength += group.length;
        }
        // Arrays.copyOf both allocates the full-length array and places the token columns at
        // indexes 0 to 2. The remaining slots start as null and are filled by the loop below.
        String[] columns = Arrays.copyOf(tokenColumns, totalLength);
        int position = tokenColumns.length;
        for (String[] group : columnGroups) {
            // position is where the next group starts. The first group fills indexes 3 to 5, so
            // the second group begins at 6, the third at 21 and the fourth at 43.
            System.arraycopy(group, 0, columns, position, group.length);
            position += group.length;
        }
        ALL_COLUMNS = columns;
    }

    /**
     * SQLiteOpenHelper opens the file lazily. It creates or upgrades the database on the first
     * getReadableDatabase or getWritableDatabase call, not in this constructor.
     */
    public DocumentsDbAdapter(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // The lock is the default non-fair one and is shared by every method of this instance. A
        // second adapter instance would get its own lock and would not exclude this one.
        ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
        this.readLock = reentrantReadWriteLock.readLock();
        this.writeLock = reentrantReadWriteLock.writeLock();
        this.context = context;
    }

    /**
     * Returns the shared adapter for the application's static instance. It is synchronized on the
     * class like getInstance, so the two cannot both create an adapter.
     */
    public static synchronized DocumentsDbAdapter getDefaultInstance() {
        return getInstance(SolvirelApp.instance);
    }

    /**
     * Creates the adapter on the first call only. Later calls return the same object and ignore
     * their argument.
     */
    public static synchronized DocumentsDbAdapter getInstance(Application application) {
        if (instance == null) {
            instance = new DocumentsDbAdapter(application);
        }
        return instance;
    }

    /**
     * Rebuilds access and DRM info from the cursor's current row, which must already be
     * positioned. It returns null when accesslevel_level is negative. The schema defaults that
     * column to -1, so a row whose restrictions were never stored by putRestrictions yields null.
     */
    public static ContentAccessInfo readRestrictions(Cursor cursor) {
        int columnIndex = cursor.getColumnIndex("accesslevel_level");
        int i2 = cursor.getInt(columnIndex);
        if (i2 < 0) {
            return null;
        }
        int columnIndex2 = cursor.getColumnIndex("is_excerpt");
        int columnIndex3 = cursor.getColumnIndex("is_pmp");
        int columnIndex4 = cursor.getColumnIndex("price");
        int columnIndex5 = cursor.getColumnIndex("copy_enabled");
        int columnIndex6 = cursor.getColumnIndex("min_client_version");
        int columnIndex7 = cursor.getColumnIndex("catalog_tier_transition_date");
        int columnIndex8 = cursor.getColumnIndex("catalog_tier_transition_type");
        ContentAccessInfo contentAccessInfo = new ContentAccessInfo();
        boolean z = true;
        // Flags are stored as 0 or 1 (putRestrictions writes the strings "1" and "0"), and any
        // value above zero reads back as true.
        contentAccessInfo.setExcerpt(cursor.getInt(columnIndex2) > 0);
        contentAccessInfo.setPmp(cursor.getInt(columnIndex3) > 0);
        contentAccessInfo.setPrice(cursor.getInt(columnIndex4));
        contentAccessInfo.setDrmDeviceLimit(cursor.getInt(cursor.getColumnIndexOrThrow("drm_device_limit")));
        contentAccessInfo.setCopyEnabled(cursor.getInt(columnIndex5) > 0);
        contentAccessInfo.setMinClientVersion(cursor.getInt(columnIndex6));
        contentAccessInfo.setUserExpirationDate(cursor.getInt(cursor.getColumnIndexOrThrow("user_expiration_date")));
        contentAccessInfo.setCatalogTierTransitionDateSeconds(cursor.getLong(columnIndex7));
        contentAccessInfo.setCatalogTierTransitionType(ContentAccessInfo.CatalogTierTransitionType.fromInt(cursor.getInt(columnIndex8)));
        // drm_offline_seconds holds an absolute epoch second: putRestrictions stores the allowance
        // plus the save time. Subtracting the current time gives the seconds left. Example: 3600
        // saved at time T is stored as T+3600; read at T+600 it yields 3000, and it goes negative
        // once the window has passed.
        contentAccessInfo.setDrmOfflineSeconds(cursor.getInt(cursor.getColumnIndexOrThrow("drm_offline_seconds")) - ((int) (System.currentTimeMillis() / 1000)));
        if (cursor.getInt(cursor.getColumnIndexOrThrow("is_drm_managed")) <= 0) {
            z = false;
        }
        contentAccessInfo.setIsDrmManaged(z);
        // The status gets the level already read and the stored code. Its message is not restored
        // here, because putRestrictions keeps it only in preferences.
        AccessStatus accessStatus = new AccessStatus();
        accessStatus.setCode(cursor.getInt(cursor.getColumnIndexOrThrow("accesslevel_code")));
        accessStatus.setLevel(i2);
        contentAccessInfo.setAccessLevel(accessStatus);
        return contentAccessInfo;
    }

    /**
     * Writes the six progress_* columns that readDocuments reads back into a PlaybackProgress. The
     * timestamp decides the read path: readDocuments builds a progress object only when
     * progress_timestamp is above 0.
     */
    public static void putProgress(ContentValues contentValues, PlaybackProgress playbackProgress) {
        contentValues.put("progress_offset", Double.valueOf(playbackProgress.getOffset()));
        contentValues.put("progress_offset_type", playbackProgress.getOffsetType());
        contentValues.put("progress_percentage", Double.valueOf(playbackProgress.getPercentage()));
        contentValues.put("progress_timestamp", Integer.valueOf(playbackProgress.getTimestamp()));
        // Stored as 1 or 0. readDocuments treats only a value of exactly 1 as coming from the
        // current device.
        contentValues.put("progress_from_device", Integer.valueOf(playbackProgress.isFromCurrentDevice() ? 1 : 0));
        contentValues.put("progress_device_name", playbackProgress.getDeviceName());
    }

    // True when the text contains at least one non-whitespace code point.
    private static boolean hasNonWhitespace(String text) {
        if (text == null) {
            return false;
        }
        int length = text.length();
        int codePoint;
        // Steps by whole code points, so a surrogate pair is checked as one character. Example:
        // two spaces return false, a space followed by a letter returns true at offset 1, and the
        // empty string returns false.
        for (int offset = 0; offset < length; offset += Character.charCount(codePoint)) {
            codePoint = text.codePointAt(offset);
            if (!Character.isWhitespace(codePoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns every row of the cursor into a Document3. For each server id only the first row is
     * kept, and later duplicates are logged. Column indexes are resolved once before the loop. The
     * loop starts at the first row and stops when moveToNext fails, so the cursor's prior position
     * does not matter. An empty cursor gives an empty list, and the cursor stays open for the
     * caller to close.
     */
    public static ArrayList<Document3> readDocuments(Cursor cursor) {
        ArrayList<Document3> documents = new ArrayList<>();
        // Holds the server ids already added, so that duplicate rows can be dropped.
        HashSet hashSet = new HashSet();
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex("title");
            int columnIndex2 = cursor.getColumnIndex("secondary_subtitle");
            int columnIndex3 = cursor.getColumnIndex("pageCount");
            int columnIndex4 = cursor.getColumnIndex("reads");
            int columnIndex5 = cursor.getColumnIndex("uploadedBy");
            int columnIndex6 = cursor.getColumnIndex("uploader_primary_contribution_type");
            int columnIndex7 = cursor.getColumnIndex("remoteId");
            int columnIndex8 = cursor.getColumnIndex("history");
            int columnIndex9 = cursor.getColumnIndex("detailText");
            int columnIndex10 = cursor.getColumnIndex("offline");
            int columnIndex11 = cursor.getColumnIndex("uploaderId");
            int columnIndex12 = cursor.getColumnIndex("filetype");
            int columnIndex13 = cursor.getColumnIndex("reader_type");
            int columnIndex14 = cursor.getColumnIndex("document_type");
            int columnIndex15 = cursor.getColumnIndex("is_private");
            int columnIndex16 = cursor.getColumnIndex("library_status_local_ts");
            int columnIndex17 = cursor.getColumnIndex("bookmarked");
            int columnIndex18 = cursor.getColumnIndex("library_status");
            int columnIndex19 = cursor.getColumnIndex("badges");
            int columnIndex20 = cursor.getColumnIndex("rating_count");
            int columnIndex21 = cursor.getColumnIndex("rating_avg");
            int columnIndex22 = cursor.getColumnIndex("rating_my");
            int columnIndex23 = cursor.getColumnIndex("meta_gaps");
            int columnIndex24 = cursor.getColumnIndex("is_partial_doc");
            int columnIndex25 = cursor.getColumnIndex("author_id");
            int columnIndex26 = cursor.getColumnIndex("author_name");
            int columnIndex27 = cursor.getColumnIndex("author_username");
            int columnIndex28 = cursor.getColumnIndex("updated_at");
            int columnIndex29 = cursor.getColumnIndex("page_count_disp");
            int columnIndex30 = cursor.getColumnIndex("full_description");
            int columnIndex31 = cursor.getColumnIndex("progress_unsynced");
            int columnIndex32 = cursor.getColumnIndex("has_reached_preview_threshold");
            int columnIndex33 = cursor.getColumnIndex("reading_time_today");
            int columnIndex34 = cursor.getColumnIndex("last_opened_timestamp");
            int columnIndex35 = cursor.getColumnIndex("released_at");
            int columnIndex36 = cursor.getColumnIndex("language");
            int columnIndex37 = cursor.getColumnIndex("has_been_redeemed");
            int columnIndex38 = cursor.getColumnIndex("audiobook_abridged");
            int columnIndex39 = cursor.getColumnIndex("audiobook_chapterized");
            int columnIndex40 = cursor.getColumnIndex("audiobook_chapters_count");
            int columnIndex41 = cursor.getColumnIndex("audiobook_external_id");
            int columnIndex42 = cursor.getColumnIndex("audiobook_id");
            int columnIndex43 = cursor.getColumnIndex("audiobook_runtime");
            int columnIndex44 = cursor.getColumnIndex("audiobook_preview_threshold_ms");
            int columnIndex45 = cursor.getColumnIndex("audiobook_provider");
            int columnIndex46 = cursor.getColumnIndex("audiobook_sample_url");
            int columnIndex47 = cursor.getColumnIndex("audiobook_allow_preview");
            int columnIndex48 = cursor.getColumnIndex("serialized_audio_intervals");
            int columnIndex49 = cursor.getColumnIndex("disk_file_size");
            int columnIndex50 = cursor.getColumnIndex("download_file_size");
            int columnIndex51 = cursor.getColumnIndex("download_url");
            int columnIndex52 = cursor.getColumnIndex("playlist_token");
            int columnIndex53 = cursor.getColumnIndex("playlist_expires");
            int columnIndex54 = cursor.getColumnIndex("drm_license_server_url");
            int columnIndex55 = cursor.getColumnIndex("drm_merchant_metadata");
            int columnIndex56 = cursor.getColumnIndex("downloaded_with_widevine");
            int columnIndex57 = cursor.getColumnIndex("rtl");
            int columnIndex58 = cursor.getColumnIndex("next_document_in_series_id");
            int columnIndex59 = cursor.getColumnIndex("canonical_document_id");
            int columnIndex60 = cursor.getColumnIndex("series_membership");
            int columnIndex61 = cursor.getColumnIndex("series_collection_id");
            int columnIndex62 = cursor.getColumnIndex("position_in_series");
            int columnIndex63 = cursor.getColumnIndex("word_count");
            int columnIndex64 = cursor.getColumnIndex("enclosing_membership");
            int columnIndex65 = cursor.getColumnIndex("whole_document_id");
            int columnIndex66 = cursor.getColumnIndex("chapter_page_start");
            int columnIndex67 = cursor.getColumnIndex("chapter_page_end");
            int columnIndex68 = cursor.getColumnIndex("short_description");
            int columnIndex69 = cursor.getColumnIndex("global_rating");
            int columnIndex70 = cursor.getColumnIndex("global_rating_count");
            int columnIndex71 = cursor.getColumnIndex("global_rating_up_count");
            int columnIndex72 = cursor.getColumnIndex("global_rating_down_count");
            int columnIndex73 = cursor.getColumnIndex("global_reading_speed_wpm");
            int columnIndex74 = cursor.getColumnIndex("prompt_to_save");
            int columnIndex75 = cursor.getColumnIndex("audio_stream_document_id");
            int columnIndex76 = cursor.getColumnIndex("audio_stream_runtime_ms");
            int columnIndex77 = cursor.getColumnIndex("audio_stream_url");
            int columnIndex78 = cursor.getColumnIndex("restricted_credit_types");
            int columnIndex79 = cursor.getColumnIndex("supported_brands");
            int columnIndex80 = cursor.getColumnIndex("is_throttled");
            int columnIndex81 = cursor.getColumnIndex("last_follow_prompt_timestamp");
            int columnIndex82 = cursor.getColumnIndex("unlocked");
            int columnIndex83 = cursor.getColumnIndex("catalog_tier");
            int columnIndex84 = cursor.getColumnIndex("interests_ids");
            int columnIndex99 = cursor.getColumnIndex("global_child_document_count");
            while (true) {
                // This map feeds the Document3 constructor. Several keys differ from the column
                // names: uploadedBy becomes uploaded_by, remoteId becomes doc_id, detailText
                // becomes description and uploaderId becomes uploader_id.
                HashMap hashMap = new HashMap();
                hashMap.put("title", cursor.getString(columnIndex));
                hashMap.put("uploaded_by", cursor.getString(columnIndex5));
                hashMap.put("doc_id", cursor.getString(columnIndex7));
                hashMap.put("history", Integer.valueOf(cursor.getInt(columnIndex8)));
                hashMap.put("description", cursor.getString(columnIndex9));
                hashMap.put("offline", Integer.valueOf(cursor.getInt(columnIndex10)));
                hashMap.put("uploader_id", Integer.valueOf(cursor.getInt(columnIndex11)));
                hashMap.put("fileType", cursor.getString(columnIndex12));
                hashMap.put("reader_type", cursor.getString(columnIndex13));
                hashMap.put("bookmarked", Integer.valueOf(cursor.getInt(columnIndex17)));
                // Null when the row has no stored access level. It is attached to the document
                // further down.
                ContentAccessInfo readRestrictions = readRestrictions(cursor);
                RatingInfo ratingInfo = new RatingInfo();
                ratingInfo.setRatingsCount(cursor.getInt(columnIndex20));
                ratingInfo.setAverageRating(cursor.getFloat(columnIndex21));
                // Up and down counts come from the global_* columns, which both putRating and
                // putGlobalRating write.
                ratingInfo.setUpCount(cursor.getInt(columnIndex71));
                ratingInfo.setDownCount(cursor.getInt(columnIndex72));
                ratingInfo.setCurrentUserRating(cursor.getInt(columnIndex22));
                hashMap.put("meta_gaps", cursor.getString(columnIndex23));
                hashMap.put("author_id", Integer.valueOf(cursor.getInt(columnIndex25)));
                hashMap.put("author_name", cursor.getString(columnIndex26));
                hashMap.put("author_username", cursor.getString(columnIndex27));
                hashMap.put("uploader_primary_contribution_type", cursor.getString(columnIndex6));
                hashMap.put("released_at", Long.valueOf(cursor.getLong(columnIndex35)));
                hashMap.put("language", cursor.getString(columnIndex36));
                hashMap.put("updated_at", Integer.valueOf(cursor.getInt(columnIndex28)));
                hashMap.put("page_count_disp", Integer.valueOf(cursor.getInt(columnIndex29)));
                hashMap.put("document_type", cursor.getString(columnIndex14));
                hashMap.put("is_private", cursor.getString(columnIndex15));
                hashMap.put("pageCount", Integer.valueOf(cursor.getInt(columnIndex3)));
                // The document is built before the type-specific parts below, because isAudiobook
                // and isPodcastEpisode are asked of this object.
                Document3 document = new Document3(hashMap);
                // The audiobook columns and DRM settings are read only for audiobooks. Other
                // documents get neither from this row.
                if (document.isAudiobook()) {
                    AudiobookData audiobookData = new AudiobookData();
                    audiobookData.setAbridged(cursor.getInt(columnIndex38) > 0);
                    audiobookData.setChapterized(cursor.getInt(columnIndex39) > 0);
                    audiobookData.setChaptersCount(cursor.getInt(columnIndex40));
                    audiobookData.setExternalId(cursor.getString(columnIndex41));
                    audiobookData.setId(cursor.getInt(columnIndex42));
                    audiobookData.setPreviewThresholdMs(cursor.getInt(columnIndex44));
                    audiobookData.setProvider(cursor.getString(columnIndex45));
                    audiobookData.setRuntime(cursor.getInt(columnIndex43));
                    audiobookData.setSerializedAudioIntervals(cursor.getString(columnIndex48));
                    audiobookData.setSampleUrl(cursor.getString(columnIndex46));
                    audiobookData.setAllowPreview(cursor.getInt(columnIndex47) > 0);
                    document.audiobook = audiobookData;
                    cursor.getString(columnIndex51);
                    cursor.getString(columnIndex52);
                    cursor.getLong(columnIndex53);
                    String string = cursor.getString(columnIndex54);
                    String string2 = cursor.getString(columnIndex55);
                    // DRM settings are kept only as a pair: the license URL and the merchant
                    // metadata must each contain a non-whitespace character. Example: a URL with
                    // metadata made only of spaces clears both fields and sets the downloaded flag
                    // to false, whatever the stored flag says.
                    if (hasNonWhitespace(string) && hasNonWhitespace(string2)) {
                        document.drmLicenseServerUrl = string;
                        document.drmMerchantMetadata = string2;
                        document.downloadedWithWidevine = cursor.getInt(columnIndex56) > 0;
                    } else {
                        document.drmLicenseServerUrl = null;
                        document.drmMerchantMetadata = null;
                        document.downloadedWithWidevine = false;
                    }
                }
                String string3 = cursor.getString(columnIndex78);
                // NULL or an empty string means no credit types and gives an empty array.
                // Otherwise the column holds the JSON array that putDocument wrote. Malformed JSON
                // makes Gson throw, and the exception leaves readDocuments.
                document.restrictedCreditTypes = string3 != null && !string3.isEmpty() ? new Gson().fromJson(string3, String[].class) : new String[0];
                String string4 = cursor.getString(columnIndex79);
                document.supportedBrands = string4 != null && !string4.isEmpty() ? new Gson().fromJson(string4, String[].class) : new String[0];
                // Mirrors the offline value already put into the attribute map.
                document.offlineState = cursor.getInt(columnIndex10);
                document.contentAccessInfo = readRestrictions;
                document.ratingInfo = ratingInfo;
                document.fullDescription = cursor.getString(columnIndex30);
                document.hasReachedPreviewThreshold = cursor.getInt(columnIndex32) != 0;
                document.lastOpenedTimestamp = cursor.getLong(columnIndex34);
                document.readingTimeToday = cursor.getLong(columnIndex33);
                document.secondarySubtitle = cursor.getString(columnIndex2);
                document.hasBeenRedeemed = cursor.getInt(columnIndex37) != 0;
                document.progressUnsynced = cursor.getInt(columnIndex31) != 0;
                document.diskFileSize = cursor.getLong(columnIndex49);
                document.downloadFileSize = cursor.getLong(columnIndex50);
                // Library status and its local timestamp go into the attribute map, not into
                // fields of the document.
                String libraryStatus = cursor.getString(columnIndex18);
                int libraryStatusLocalTs = cursor.getInt(columnIndex16);
                document.attributes.put("library_status", libraryStatus);
                document.attributes.put("library_status_local_ts", libraryStatusLocalTs);
                int columnIndex85 = cursor.getColumnIndex("remoteId");
                int columnIndex86 = cursor.getColumnIndex("progress_offset");
                int columnIndex87 = cursor.getColumnIndex("progress_offset_type");
                int columnIndex88 = cursor.getColumnIndex("progress_percentage");
                int columnIndex89 = cursor.getColumnIndex("progress_timestamp");
                int columnIndex90 = cursor.getColumnIndex("progress_from_device");
                int columnIndex91 = cursor.getColumnIndex("progress_device_name");
                // remoteId is read as text and parsed back. A NULL or non-decimal value throws
                // NumberFormatException.
                int intValue = Integer.valueOf(cursor.getString(columnIndex85));
                double progressOffset = cursor.getDouble(columnIndex86);
                String progressOffsetType = cursor.getString(columnIndex87);
                double progressPercentage = cursor.getDouble(columnIndex88);
                int progressTimestamp = cursor.getInt(columnIndex89);
                boolean progressFromDevice = cursor.getInt(columnIndex90) == 1;
                String progressDeviceName = cursor.getString(columnIndex91);
                // A timestamp of 0, the column default, means no progress was ever saved, so the
                // field becomes null rather than an empty progress object.
                document.progress = progressTimestamp > 0 ? new PlaybackProgress(intValue, progressTimestamp, progressFromDevice, progressOffset, progressOffsetType, progressPercentage, progressDeviceName) : null;
                int columnIndex92 = cursor.getColumnIndex("editorial_blurb_description");
                int columnIndex93 = cursor.getColumnIndex("editorial_blurb_title");
                int columnIndex94 = cursor.getColumnIndex("editorial_blurb_header");
                int columnIndex95 = cursor.getColumnIndex("editorial_blurb_footer");
                String blurbDescription = cursor.getString(columnIndex92);
                String blurbTitle = cursor.getString(columnIndex93);
                String blurbHeader = cursor.getString(columnIndex94);
                String blurbFooter = cursor.getString(columnIndex95);
                // A blurb object is always attached, even when all four columns are NULL.
                document.editorialBlurb = new EditorialBlurb2(blurbTitle, blurbDescription, blurbHeader, blurbFooter);
                document.releasedAt = cursor.getLong(columnIndex35);
                document.language = cursor.getString(columnIndex36);
                document.rtl = cursor.getInt(columnIndex57) != 0;
                document.nextDocumentInSeriesId = cursor.getInt(columnIndex58);
                document.canonicalDocumentId = cursor.getInt(columnIndex59);
                document.seriesMembership = cursor.getString(columnIndex60);
                document.seriesCollectionId = cursor.getInt(columnIndex61);
                document.positionInSeries = cursor.getInt(columnIndex62);
                document.enclosingMembership = cursor.getString(columnIndex64);
                document.wholeDocumentId = cursor.getInt(columnIndex65);
                document.chapterPageStart = cursor.getInt(columnIndex66);
                document.chapterPageEnd = cursor.getInt(columnIndex67);
                document.wordCount = cursor.getInt(columnIndex63);
                document.childDocumentCount = cursor.getInt(columnIndex99);
                document.isPartialDoc = cursor.getInt(columnIndex24) != 0;
                document.shortDescription = cursor.getString(columnIndex68);
                // Second RatingInfo, for the global rating. It shares the up and down counts with
                // the user rating built above.
                RatingInfo ratingInfo2 = new RatingInfo();
                ratingInfo2.setAverageRating(cursor.getFloat(columnIndex69));
                ratingInfo2.setRatingsCount(cursor.getInt(columnIndex70));
                ratingInfo2.setUpCount(cursor.getInt(columnIndex71));
                ratingInfo2.setDownCount(cursor.getInt(columnIndex72));
                document.globalRating = ratingInfo2;
                document.globalReadingSpeedWpm = cursor.getFloat(columnIndex73);
                document.badges = cursor.getLong(columnIndex19);
                // The reads column is exposed to callers under the attribute key reads_count.
                Integer valueOf = Integer.valueOf(cursor.getInt(columnIndex4));
                document.attributes.put("reads_count", valueOf);
                document.readerType = cursor.getString(columnIndex13);
                // A token_status of -1 means there is no token, so the other token columns are
                // ignored. -1 is the column default, and setTokenInfo also writes it for a null
                // token.
                int i10 = cursor.getInt(cursor.getColumnIndex("token_status"));
                AccessToken accessToken;
                if (i10 != -1) {
                    int columnIndex96 = cursor.getColumnIndex("token_access_token");
                    // The partial-content flag shares is_partial_doc with document.isPartialDoc;
                    // setTokenInfo writes that column.
                    int columnIndex97 = cursor.getColumnIndex("is_partial_doc");
                    int columnIndex98 = cursor.getColumnIndex("token_format_id");
                    String string12 = cursor.getString(columnIndex96);
                    boolean z3 = cursor.getInt(columnIndex97) == 1;
                    String string13 = cursor.getString(columnIndex98);
                    accessToken = new AccessToken(i10, string12, z3, string13);
                } else {
                    accessToken = null;
                }
                document.accessToken = accessToken;
                // Only the first row with a given server id is added to the list. The assignments
                // after this block still run on a dropped duplicate, but that object is not
                // returned.
                if (!hashSet.contains(document.getServerId())) {
                    hashSet.add(document.getServerId());
                    documents.add(document);
                } else {
                    Logger.logWarningWithTag(TAG, "duplicate doc " + document.getAttribute("title"));
                }
                document.promptToSave = cursor.getInt(columnIndex74) == 1;
                // Audio stream columns are applied only for podcast episodes.
                if (document.isPodcastEpisode()) {
                    document.audioStream = new AudioStream(cursor.getInt(columnIndex75), cursor.getInt(columnIndex76), cursor.getString(columnIndex77));
                }
                document.isThrottled = cursor.getInt(columnIndex80) != 0;
                document.lastFollowPromptTimestamp = cursor.getLong(columnIndex81);
                document.unlocked = cursor.getInt(columnIndex82) != 0;
                document.catalogTier = cursor.getString(columnIndex83);
                // NULL means no interests are stored. An empty JSON list is parsed but not
                // assigned, so document.interestIds keeps the value it already had.
                if (!cursor.isNull(columnIndex84)) {
                    Object interestIds = new Gson().fromJson(cursor.getString(columnIndex84), new TypeToken<List<Integer>>() {}.getType());
                    List<Integer> list = (List) interestIds;
                    if (list.size() > 0) {
                        document.interestIds = list;
                    }
                }
                // The method returns once the last row has been processed.
                if (!cursor.moveToNext()) {
                    return documents;
                }
            }
        }
        return documents;
    }

    /**
     * Writes the four global rating columns. A null rating adds nothing, so an update leaves the
     * stored values in place.
     */
    public static void putGlobalRating(ContentValues contentValues, RatingInfo ratingInfo) {
        if (ratingInfo != null) {
            contentValues.put("global_rating", Float.valueOf(ratingInfo.getAverageRating()));
            contentValues.put("global_rating_count", Integer.valueOf(ratingInfo.getRatingsCount()));
            contentValues.put("global_rating_up_count", Integer.valueOf(ratingInfo.getUpCount()));
            contentValues.put("global_rating_down_count", Integer.valueOf(ratingInfo.getDownCount()));
        }
    }

    /**
     * Writes the current user's rating, the average and the count into the rating_* columns. The
     * up and down counts go into the global_* columns, the same keys putGlobalRating writes, so
     * whichever helper runs last decides them. putDocument calls putGlobalRating after this one.
     */
    public static void putRating(ContentValues contentValues, RatingInfo ratingInfo) {
        if (ratingInfo != null) {
            contentValues.put("rating_my", Integer.valueOf(ratingInfo.getCurrentUserRating()));
            contentValues.put("rating_avg", Float.valueOf(ratingInfo.getAverageRating()));
            contentValues.put("rating_count", Integer.valueOf(ratingInfo.getRatingsCount()));
            contentValues.put("global_rating_up_count", Integer.valueOf(ratingInfo.getUpCount()));
            contentValues.put("global_rating_down_count", Integer.valueOf(ratingInfo.getDownCount()));
        }
    }

    public final void deleteAllDocuments() {
        lockWrite();
        try {
            // A null where clause deletes every row. The write lock keeps queries out while the
            // delete runs, and the table, its schema and its indexes remain.
            getWritableDatabase().delete("documents", null, null);
        } finally {
            unlockWrite();
        }
        Logger.logInfo("table deleted");
    }

    /**
     * Stores one text column through updateDocument. Callers pass numbers as strings;
     * updateOfflineState does this, for example.
     */
    public final boolean updateColumn(String column, long remoteId, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(column, value);
        return updateDocument(remoteId, contentValues);
    }

    /**
     * Applies the values to the row whose remoteId matches. It returns false when no row matched
     * or the disk is full. It never inserts, so a row must already exist, which insertDocument
     * makes sure of before its putDocument call.
     */
    public final boolean updateDocument(long remoteId, ContentValues contentValues) {
        lockWrite();
        try {
            // An affected-row count of 0 means no document with that id is stored, so nothing is
            // posted.
            if (getWritableDatabase().update("documents", contentValues, "remoteId=" + remoteId, null) <= 0) {
                return false;
            }
            EventBus bus = EventBus.getDefault();
            DocumentIdPayload payload = new DocumentIdPayload((int) remoteId);
            // The event is created here and delivered on the main thread, so subscribers hear of
            // the change after the row has been written.
            MainThreadPoster.post(() -> bus.post(payload));
        } catch (SQLiteFullException e) {
            Logger.logFatalThrowable("cannot update row because the disk is full", e);
            return false;
        } finally {
            // Runs on every path, including the early false returns, so the write lock is always
            // released.
            unlockWrite();
        }
        return true;
    }

    /**
     * Wraps getDocument in a Single that queries on the database worker's looper thread and
     * delivers on the main thread. If that handler has no looper, an error is reported and null is
     * returned instead of a Single. A missing row makes getDocument return null, and RxJava 2's
     * Single emitter turns that into a NullPointerException error for the subscriber.
     */
    public final Single<Document3> observeDocument(int i) {
        final int i2 = i;
        SingleOnSubscribe<Document3> mySingleOnSubscribe = new SingleOnSubscribe<Document3>() {
            public final void subscribe(SingleEmitter<Document3> mySingleEmitterInterface) {
                try {
                    mySingleEmitterInterface.onSuccess(DocumentsDbAdapter.this.getDocument(i2));
                } catch (Exception e) {
                    // tryOnError drops the exception, instead of sending it to the global error
                    // handler, when the subscriber has already gone.
                    mySingleEmitterInterface.tryOnError(e);
                }
            }
        };
        Single<Document3> singleObserverWrapper = Single.create(mySingleOnSubscribe);
        Looper looper = DatabaseWorker.getHandler().getLooper();
        if (looper != null) {
            Scheduler looperScheduler = AndroidSchedulers.from(looper);
            // subscribeOn makes the query run on the worker thread, and observeOn moves the result
            // to the main thread.
            Single<Document3> subscribed = singleObserverWrapper.subscribeOn(looperScheduler);
            Scheduler observeScheduler = AndroidSchedulers.mainThread();
            return subscribed.observeOn(observeScheduler);
        }
        ErrorReporter.reportError("looper == null");
        return null;
    }

    public final Document3 getDocument(int docId) {
        return queryDocumentByRemoteId(String.valueOf(docId));
    }

    /**
     * Fetches the given ids in one IN query and returns them in the order they were passed.
     * Example: ids 7, 3, 9 map to positions 0, 1, 2, so rows arriving as 3, 9, 7 are sorted back
     * to 7, 3, 9. Ids without a row are simply absent, and a repeated id keeps the position of its
     * last occurrence.
     */
    public final ArrayList getDocumentsInOrder(int... docIds) {
        Cursor queryDocuments = queryDocuments(StringBuilderUtils.concat("remoteId IN (", TextUtils.join(", ", ArrayUtils.listOfInts(docIds)), ")"), null, null);
        ArrayList<Document3> readDocuments;
        try {
            SparseIntArray sparseIntArray = new SparseIntArray(docIds.length);
            int length = docIds.length;
            for (int i = 0; i < length; i++) {
                sparseIntArray.put(docIds[i], i);
            }
            readDocuments = readDocuments(queryDocuments);
            // The sort is done in memory, using the position map built above.
            Collections.sort(readDocuments, (a, b) -> Integer.compare(sparseIntArray.get(a.getServerId()), sparseIntArray.get(b.getServerId())));
        } finally {
            // The cursor is closed even if reading or sorting throws. If queryDocuments itself
            // throws, there is no cursor to close.
            CursorUtils.closeCursor(queryDocuments);
        }
        return readDocuments;
    }

    /**
     * Returns bookmarked documents. Unless the filter value is 3, it also filters on the library
     * status label from ReadingFilter.filterLabel, which is placed in quotes inside the SQL. A
     * filter of 3 takes every bookmarked row. The results are sorted in memory with
     * ViewOrderComparator(18), and a SQLException yields an empty list.
     */
    public final List<Document3> getLibraryDocuments(int i) {
        String selection = i == 3 ? "bookmarked > 0" : "bookmarked > 0 AND library_status = '" + ReadingFilter.filterLabel(i) + "'";
        Cursor queryDocuments = queryDocuments(selection, null, null);
        try {
            ArrayList<Document3> readDocuments = readDocuments(queryDocuments);
            Collections.sort(readDocuments, new ViewOrderComparator(18));
            return readDocuments;
        } catch (SQLException e) {
            Logger.logFatalThrowable("Unable to get library list", e);
            return Collections.emptyList();
        } finally {
            CursorUtils.closeCursor(queryDocuments);
        }
    }

    public final List<Document3> getLibraryWithoutProgress() {
        // bookmarked holds the save timestamp (see saveToLibrary), so ordering by it descending
        // lists the most recently saved documents first.
        Cursor queryDocuments = queryDocuments("bookmarked > 0", "bookmarked DESC", null);
        try {
            return readDocuments(queryDocuments);
        } catch (SQLException e) {
            Logger.logFatalThrowable("Unable to get docs in library with no progress", e);
            return Collections.emptyList();
        } finally {
            CursorUtils.closeCursor(queryDocuments);
        }
    }

    /**
     * Builds one OR condition per requested state. State 1 matches any positive offline value, and
     * every other state must match exactly. Example: states (1, 0) give "offline > 0 OR offline =
     * 0".
     */
    public final List<Document3> getOfflineDocuments(boolean sortByViewOrder, int... offlineStates) {
        String[] conditions = new String[offlineStates.length];
        for (int i = 0; i < offlineStates.length; i++) {
            if (offlineStates[i] == 1) {
                conditions[i] = "offline > 0";
            } else {
                conditions[i] = "offline = " + offlineStates[i];
            }
        }
        String join = TextUtils.join(" OR ", Arrays.asList(conditions));
        // Rows come back ordered by the larger of lastRead and offline, ascending. When sortByViewOrder is true
        // they are re-sorted with ViewOrderComparator afterwards.
        Cursor queryDocuments = queryDocuments(join, "max(lastRead, offline)", null);
        try {
            ArrayList<Document3> readDocuments = readDocuments(queryDocuments);
            if (sortByViewOrder) {
                // The in-memory re-sort replaces the SQL ordering only when asked.
                Collections.sort(readDocuments, new ViewOrderComparator(19));
            }
            return readDocuments;
        } catch (SQLException e) {
            Logger.logThrowableWithTag(e, TAG, "Unable to get offline content list");
            return Collections.emptyList();
        } finally {
            CursorUtils.closeCursor(queryDocuments);
        }
    }

    /**
     * Returns rows that have a local library change recorded (library_status_local_ts above 0), as
     * set by saveToLibrary and removeFromLibrary. Unlike queryDocuments, this method holds the
     * read lock until the cursor has been read and closed.
     */
    public final ArrayList getPendingSyncDocuments() {
        this.readLock.lock();
        try {
            Cursor query = getReadableDatabase().query("documents", ALL_COLUMNS, "library_status_local_ts > 0", null, null, null, null);
            try {
                return readDocuments(query);
            } finally {
                CursorUtils.closeCursor(query);
            }
        } finally {
            // Released only after the rows are read, so no writer can change them mid-read.
            unlockRead();
        }
    }

    /**
     * Looks up one document by remoteId, passed as a bound argument. It returns null when no row
     * matches or a SQLException occurs. The read lock covers only the query call. When several
     * rows match, the first document of the deduplicated list is returned.
     */
    public final Document3 queryDocumentByRemoteId(String remoteId) {
        this.readLock.lock();
        Cursor query;
        try {
            query = getReadableDatabase().query(true, "documents", ALL_COLUMNS, "remoteId=?", new String[]{remoteId}, null, null, null, null);
        } finally {
            unlockRead();
        }
        if (query != null) {
            query.moveToFirst();
        }
        try {
            // A null cursor or zero rows means the document is not stored.
            if (query == null || query.getCount() < 1) {
                return null;
            }
            return readDocuments(query).get(0);
        } catch (SQLException e) {
            Logger.logFatalThrowable("Unable to fetch document.", e);
            return null;
        } finally {
            CursorUtils.closeCursor(query);
        }
    }

    /**
     * Runs a query over ALL_COLUMNS with a raw SQL selection and no bound arguments, then returns
     * the open cursor, which the caller must close. Android cursors fetch rows lazily, so the rows
     * are actually read after the read lock has been released.
     */
    public final Cursor queryDocuments(String selection, String orderBy, String limit) {
        this.readLock.lock();
        try {
            return getReadableDatabase().query("documents", ALL_COLUMNS, selection, null, null, null, orderBy, limit);
        } finally {
            unlockRead();
        }
    }

    /**
     * Clears the saved state and records the time of the local change. With a positive timestamp,
     * the row then shows up in getPendingSyncDocuments. Nothing is written if the document has no
     * row.
     */
    public final void removeFromLibrary(int docId, int localTimestamp) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("bookmarked", String.valueOf(0));
        contentValues.putNull("library_status");
        contentValues.put("library_status_local_ts", String.valueOf(localTimestamp));
        updateDocument((long) docId, contentValues);
    }

    public final void saveToLibrary(int docId, int localTimestamp) {
        ContentValues contentValues = new ContentValues();
        // bookmarked receives the same value as the local timestamp, not just 1. Library queries
        // need bookmarked above 0, and getLibraryWithoutProgress orders by it, so localTimestamp must be
        // positive for the document to show up.
        contentValues.put("bookmarked", String.valueOf(localTimestamp));
        // For every filter value except 3, getLibraryDocuments matches library_status against a
        // label, so this text must agree with the label used for saved documents.
        contentValues.put("library_status", "saved");
        contentValues.put("library_status_local_ts", String.valueOf(localTimestamp));
        updateDocument((long) docId, contentValues);
    }

    public final void setDownloadedWithWidevine(long j, boolean enabled) {
        ContentValues contentValues = new ContentValues();
        // Stored as 1 or 0. readDocuments applies it only for audiobooks whose DRM URL and
        // metadata are both set.
        contentValues.put("downloaded_with_widevine", Integer.valueOf(enabled ? 1 : 0));
        updateDocument(j, contentValues);
    }

    public final void setOfflineStateForDocument(Document3 document, int offline) {
        // The in-memory document changes first and stays changed even if no row is updated.
        document.offlineState = offline;
        updateOfflineState(offline, document.getServerId());
    }

    /**
     * Stores a token, or marks that there is none. For a null token only token_status is set, to
     * -1. The old token text and format id stay in the row, but readDocuments skips them because
     * of that status.
     */
    public final void setTokenInfo(long j, AccessToken accessToken) {
        ContentValues contentValues = new ContentValues();
        if (accessToken == null) {
            contentValues.put("token_status", Integer.valueOf(-1));
        } else {
            contentValues.put("token_status", Integer.valueOf(accessToken.getStatus()));
            contentValues.put("token_access_token", accessToken.getAccessToken());
            contentValues.put("is_partial_doc", Integer.valueOf(accessToken.isPartialContent() ? 1 : 0));
            contentValues.put("token_format_id", accessToken.getFormatId());
        }
        updateDocument(j, contentValues);
    }

    /**
     * Stores a fresh access token on the row of document (EpubMetadataWorker after it refreshed the
     * token); a document not stored locally (null) has no row to update.
     */
    public final void updateDocument(Document3 document, AccessToken accessToken) {
        if (document == null) {
            return;
        }
        setTokenInfo(document.getServerId(), accessToken);
    }

    /**
     * Stores the file properties a download reported on the document's row: its format, gaps, DRM
     * and preview flags and size.
     */
    public final boolean saveFileMeta(int docId, FileMeta meta) {
        ContentValues contentValues = new ContentValues();
        // meta.drm is stored as given in is_drm_managed. readRestrictions treats any value above
        // zero as DRM-managed.
        contentValues.put("meta_format_id", meta.fileType);
        contentValues.put("meta_gaps", meta.gap);
        contentValues.put("is_drm_managed", Integer.valueOf(meta.drm));
        contentValues.put("is_preview", Integer.valueOf(meta.preview ? 1 : 0));
        contentValues.put("file_size", Long.valueOf(meta.fileSize));
        return updateDocument(docId, contentValues);
    }

    /** Stores the downloaded file's type (its format) as the document's filetype. */
    public final boolean updateFiletype(int docId, FileMeta meta) {
        return updateColumn("filetype", docId, meta.fileType);
    }

    /** Marks the document's file as downloaded (offline state OFFLINE_DOWNLOADED). */
    public final boolean markDownloaded(int docId) {
        return updateOfflineState(Document3.OFFLINE_DOWNLOADED, docId);
    }

    /**
     * Saves progress only when it is newer than what is stored: the row is written when it has no
     * progress or when its timestamp is strictly smaller. Example: with 100 stored, an incoming
     * 100 is skipped and an incoming 101 is written. Null progress, or a document without a row,
     * does nothing.
     */
    public final void updateProgressIfNewer(PlaybackProgress progress) {
        Document3 document;
        if (progress != null && (document = getDocument(progress.getDocId())) != null) {
            PlaybackProgress progress2 = document.progress;
            if (progress2 == null || progress2.getTimestamp() < progress.getTimestamp()) {
                ContentValues contentValues = new ContentValues();
                putProgress(contentValues, progress);
                updateDocument((long) progress.getDocId(), contentValues);
            }
        }
    }

    /**
     * Adds the access, price, expiry and DRM columns to contentValues and returns the same object.
     * A null info leaves the values untouched.
     */
    public final ContentValues putRestrictions(ContentValues contentValues, ContentAccessInfo contentAccessInfo) {
        if (contentAccessInfo == null) {
            return contentValues;
        }
        // Booleans are written as the strings "1" and "0".
        contentValues.put("is_excerpt", contentAccessInfo.isExcerpt() ? "1" : "0");
        contentValues.put("is_pmp", contentAccessInfo.isPmp() ? "1" : "0");
        contentValues.put("price", String.valueOf(contentAccessInfo.getPrice()));
        contentValues.put("copy_enabled", contentAccessInfo.isCopyEnabled() ? "1" : "0");
        contentValues.put("is_expiring", contentAccessInfo.isExpiring() ? "1" : "0");
        contentValues.put("user_expiration_date", Long.valueOf(contentAccessInfo.getUserExpirationDate()));
        contentValues.put("min_client_version", Integer.valueOf(contentAccessInfo.getMinClientVersion()));
        contentValues.put("catalog_tier_transition_date", contentAccessInfo.getCatalogTierTransitionDateSeconds());
        ContentAccessInfo.CatalogTierTransitionType catalogTierTransitionType = contentAccessInfo.getCatalogTierTransitionType();
        // A missing transition type is written as an explicit NULL, which clears any stored type.
        contentValues.put("catalog_tier_transition_type", catalogTierTransitionType != null ? Integer.valueOf(catalogTierTransitionType.value) : null);
        if (contentAccessInfo.getAccessLevel() != null) {
            contentValues.put("accesslevel_level", Integer.valueOf(contentAccessInfo.getAccessLevel().getLevel()));
            contentValues.put("accesslevel_code", Integer.valueOf(contentAccessInfo.getAccessLevel().getCode()));
            // For level 0 the access message is cached in preferences under access_level_code_
            // followed by the code, because the table has no column for it. Example: code 5 uses
            // the key access_level_code_5.
            if (contentAccessInfo.getAccessLevel().getLevel() == 0 && this.context != null) {
                PreferenceStore.get("solvirel_preferences").edit().putString("access_level_code_" + contentAccessInfo.getAccessLevel().getCode(), contentAccessInfo.getAccessLevel().getMessage()).apply();
            }
        }
        contentValues.put("is_drm_managed", contentAccessInfo.isDrmManaged() ? "1" : "0");
        // Turns the relative offline allowance into an absolute epoch second. readRestrictions
        // subtracts the current time to get the allowance back.
        contentValues.put("drm_offline_seconds", Integer.valueOf(contentAccessInfo.getDrmOfflineSeconds() + ((int) (System.currentTimeMillis() / 1000))));
        contentValues.put("drm_device_limit", Integer.valueOf(contentAccessInfo.getDrmDeviceLimit()));
        return contentValues;
    }

    /**
     * Copies an API document onto its existing row through updateDocument. Most fields are written
     * only when present (non-empty text, non-null objects, positive counts), so missing data does
     * not erase what is stored. updated_at, badges, reads, unlocked, catalog_tier, is_throttled
     * and the credit type and brand lists are written every time. Nothing is stored if no row
     * exists, so a new document must go through insertDocument.
     */
    public final void putDocument(Document document) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("updated_at", Integer.valueOf(document.getUpdatedAt()));
        // Empty title, subtitle and description are skipped, so they never overwrite stored text.
        if (!TextUtils.isEmpty(document.getTitle())) {
            contentValues.put("title", document.getTitle());
        }
        if (!TextUtils.isEmpty(document.getSecondarySubtitle())) {
            contentValues.put("secondary_subtitle", document.getSecondarySubtitle());
        }
        if (!TextUtils.isEmpty(document.getDescription())) {
            contentValues.put("detailText", document.getDescription());
        }
        if (document.getDocumentType() != null) {
            contentValues.put("document_type", document.getDocumentType());
        }
        if (document.isPrivate() != null) {
            contentValues.put("is_private", document.isPrivate());
        }
        contentValues.put("badges", Long.valueOf(document.getBadges()));
        // Podcast episodes use the secondary subtitle as the author name. Other documents take the
        // id, name and username from the first author, if there is one.
        if (document.isPodcastEpisode()) {
            contentValues.put("author_name", document.getSecondarySubtitle());
        } else {
            UserLegacy[] authors = document.getAuthors();
            if (authors != null && authors.length != 0) {
                UserLegacy author = authors[0];
                contentValues.put("author_id", Integer.valueOf(author.getServerId()));
                contentValues.put("author_name", author.getNameOrUsername());
                contentValues.put("author_username", author.getUsername());
            }
        }
        putRestrictions(contentValues, document.getRestrictions());
        AudiobookData audiobook = document.getAudiobook();
        // Without audiobook details, an audiobook still gets its runtime from getAudioRuntimeMs.
        if (audiobook == null) {
            if (document.isAudioBook()) {
                contentValues.put("audiobook_runtime", Integer.valueOf(document.getAudioRuntimeMs()));
            }
        } else {
            contentValues.put("audiobook_abridged", audiobook.isAbridged() ? "1" : "0");
            contentValues.put("audiobook_chapterized", audiobook.isChapterized() ? "1" : "0");
            contentValues.put("audiobook_chapters_count", Integer.valueOf(audiobook.getChaptersCount()));
            contentValues.put("audiobook_external_id", audiobook.getExternalId());
            contentValues.put("audiobook_id", Integer.valueOf(audiobook.getId()));
            contentValues.put("audiobook_runtime", Integer.valueOf(audiobook.getRuntime()));
            contentValues.put("audiobook_preview_threshold_ms", Integer.valueOf(audiobook.getPreviewThresholdMs()));
            contentValues.put("audiobook_provider", audiobook.getProvider());
            contentValues.put("audiobook_sample_url", audiobook.getSampleUrl());
            contentValues.put("audiobook_allow_preview", audiobook.isAllowPreview() ? "1" : "0");
        }
        AudioStream audioStream = document.getAudioStream();
        // The same fallback applies to podcast episodes: without a stream object, only the runtime
        // is stored.
        if (audioStream == null) {
            if (document.isPodcastEpisode()) {
                contentValues.put("audio_stream_runtime_ms", Integer.valueOf(document.getAudioRuntimeMs()));
            }
        } else {
            contentValues.put("audio_stream_document_id", Integer.valueOf(audioStream.getDocumentId()));
            contentValues.put("audio_stream_runtime_ms", Integer.valueOf(audioStream.getRuntimeInMs()));
            contentValues.put("audio_stream_url", audioStream.getUrl());
        }
        // putRating also writes the global up and down counts. The putGlobalRating calls after it
        // overwrite those keys when a global rating exists.
        putRating(contentValues, document.getRating());
        putGlobalRating(contentValues, document.getGlobalRating());
        EditorialBlurb2 editorialBlurb2 = document.getEditorialBlurb();
        if (editorialBlurb2 != null) {
            contentValues.put("editorial_blurb_description", editorialBlurb2.getDescription());
            contentValues.put("editorial_blurb_title", editorialBlurb2.getTitle());
            contentValues.put("editorial_blurb_header", editorialBlurb2.getHeader());
            contentValues.put("editorial_blurb_footer", editorialBlurb2.getFooter());
        }
        // A null list is stored as an empty string, which readDocuments turns into an empty array.
        // Otherwise the list is saved as a JSON array.
        contentValues.put("restricted_credit_types", document.getRestrictedCreditTypes() == null ? "" : new Gson().toJsonTree(document.getRestrictedCreditTypes()).toString());
        contentValues.put("supported_brands", document.getSupportedBrands() == null ? "" : new Gson().toJsonTree(document.getSupportedBrands()).toString());
        // -1 means the download size is unknown, so the stored size is kept.
        if (document.getDownloadFileSize() != -1) {
            contentValues.put("download_file_size", Long.valueOf(document.getDownloadFileSize()));
        }
        if (!AnnotationMapper.isNullOrEmpty(document.getFiletype())) {
            contentValues.put("filetype", document.getFiletype());
        }
        if (!AnnotationMapper.isNullOrEmpty(document.getReaderType())) {
            contentValues.put("reader_type", document.getReaderType());
        }
        // Zero or negative counts are treated as unknown and skipped.
        if (document.getBlockCount() > 0) {
            contentValues.put("pageCount", Integer.valueOf(document.getBlockCount()));
        }
        if (document.getFullDocPageCount() > 0) {
            contentValues.put("page_count_disp", Integer.valueOf(document.getFullDocPageCount()));
        }
        if (document.getSeriesCollection() != null) {
            contentValues.put("series_collection_id", Integer.valueOf(document.getSeriesCollection().getServerId()));
        }
        contentValues.put("reads", Integer.valueOf(document.getReadsCount()));
        UserLegacy publisher = document.getPublisher();
        if (publisher != null) {
            contentValues.put("uploadedBy", publisher.getNameOrUsername());
            contentValues.put("uploaderId", Integer.valueOf(publisher.getServerId()));
            contentValues.put("uploader_primary_contribution_type", publisher.getPrimaryContributionType());
        }
        if (document.getWordCount() > 0) {
            contentValues.put("word_count", Integer.valueOf(document.getWordCount()));
        }
        if (document.getFullDescription() != null) {
            contentValues.put("full_description", document.getFullDescription());
        }
        if (document.getReleasedAtDateMidnightUtcSeconds() != null) {
            contentValues.put("released_at", document.getReleasedAtDateMidnightUtcSeconds());
        }
        if (document.getLanguage() != null) {
            contentValues.put("language", document.getLanguage());
        }
        // Progress present on the document is written without the timestamp check that
        // updateProgressIfNewer applies.
        PlaybackProgress progress = document.getProgress();
        if (progress != null) {
            putProgress(contentValues, progress);
        }
        if (document.getRightToLeft() != null) {
            contentValues.put("rtl", Integer.valueOf(document.getRightToLeft().booleanValue() ? 1 : 0));
        }
        // The linked document is saved through its own putDocument call, which only updates a row
        // that already exists. Its id is stored here either way.
        if (document.getNextDocumentInSeries() != null) {
            putDocument(document.getNextDocumentInSeries());
            contentValues.put("next_document_in_series_id", Integer.valueOf(document.getNextDocumentInSeries().getServerId()));
        }
        if (document.getCanonicalDocument() != null) {
            putDocument(document.getCanonicalDocument());
            contentValues.put("canonical_document_id", Integer.valueOf(document.getCanonicalDocument().getServerId()));
        }
        if (document.getSeriesMembership() != null) {
            contentValues.put("series_membership", document.getSeriesMembership());
        }
        if (document.getPositionInSeries() > 0) {
            contentValues.put("position_in_series", Integer.valueOf(document.getPositionInSeries()));
        }
        if (document.getEnclosingMembership() != null) {
            contentValues.put("enclosing_membership", document.getEnclosingMembership());
        }
        if (document.getWholeDocument() != null) {
            contentValues.put("whole_document_id", Integer.valueOf(document.getWholeDocument().getServerId()));
        }
        if (document.getChapterDocument() != null) {
            contentValues.put("chapter_page_start", Integer.valueOf(document.getChapterDocument().getPageStart()));
            contentValues.put("chapter_page_end", Integer.valueOf(document.getChapterDocument().getPageEnd()));
        }
        if (document.getShortDescription() != null && document.getShortDescription().length() > 0) {
            contentValues.put("short_description", document.getShortDescription());
        }
        if (document.getGlobalReadingSpeedWPM() > 0.0f) {
            contentValues.put("global_reading_speed_wpm", Float.valueOf(document.getGlobalReadingSpeedWPM()));
        }
        // Writes the same four global keys again with the same rating.
        putGlobalRating(contentValues, document.getGlobalRating());
        if (document.hasBeenRedeemed()) {
            contentValues.put("has_been_redeemed", Integer.valueOf(1));
        }
        contentValues.put("unlocked", Integer.valueOf(document.isUnlocked() ? 1 : 0));
        // Written every time, so a null tier clears the stored value.
        contentValues.put("catalog_tier", document.getCatalogTier());
        // Only the interest ids are stored, as a JSON array. An empty list writes nothing, which
        // keeps the stored ids.
        ArrayList interestIds = new ArrayList();
        if (document.getInterests() != null) {
            Interest4[] interests = document.getInterests();
            int length2 = interests.length;
            for (int index = 0; index < length2; index++) {
                interestIds.add(Integer.valueOf(interests[index].getId()));
            }
        }
        if (interestIds.size() > 0) {
            contentValues.put("interests_ids", new Gson().toJsonTree(interestIds).toString());
        }
        // Stored through a Boolean, which SQLite keeps as 1 or 0. readDocuments tests it for
        // non-zero.
        contentValues.put("is_throttled", Boolean.valueOf(document.getIsThrottled()));
        updateDocument((long) document.getServerId(), contentValues);
    }

    /**
     * Makes sure a row exists for the document, then fills it through putDocument. A new row is
     * seeded with title, counts, uploader, ratings, a zeroed lastRead and history, link ids and
     * interest ids. The title falls back to an empty string because the schema declares it NOT
     * NULL. A null document does nothing.
     */
    public final void insertDocument(Document document) {
        if (document == null) {
            return;
        }
        // These checks run without the write lock. The same test is repeated under the lock below.
        if (getDocument(document.getServerId()) == null) {
            // One boxed zero is reused for several seed columns.
            Integer zero = 0;
            String remoteId = String.valueOf(document.getServerId());
            if (queryDocumentByRemoteId(remoteId) == null) {
                UserLegacy user = document.getPublisher();
                ContentAccessInfo access = document.getRestrictions();
                String description = document.getDescription() != null ? document.getDescription() : "";
                // Only an explicit true gives 1; null counts as 0.
                int isPrivate = (document.isPrivate() == null || !document.isPrivate().booleanValue()) ? 0 : 1;
                ContentValues vals = new ContentValues();
                vals.put("title", document.getTitle() != null ? document.getTitle() : "");
                vals.put("pageCount", Integer.valueOf(document.getBlockCount()));
                vals.put("page_count_disp", Integer.valueOf(document.getFullDocPageCount()));
                vals.put("reads", Integer.valueOf(document.getReadsCount()));
                vals.put("uploadedBy", user != null ? user.getNameOrUsername() : "");
                vals.put("uploader_primary_contribution_type", user != null ? user.getPrimaryContributionType() : "");
                putRating(vals, document.getRating());
                putGlobalRating(vals, document.getGlobalRating());
                // remoteId is stored as the decimal string of the server id, the same form
                // queryDocumentByRemoteId uses for its lookup.
                vals.put("remoteId", remoteId);
                vals.put("lastRead", zero);
                vals.put("history", zero);
                vals.put("price", Integer.valueOf(access != null ? access.getPrice() : 0));
                vals.put("detailText", description);
                // uploaderId is a text column, and a missing publisher gives an empty string.
                vals.put("uploaderId", user != null ? String.valueOf(user.getServerId()) : "");
                vals.put("is_private", Integer.valueOf(isPrivate));
                if (document.getRightToLeft() != null) {
                    vals.put("rtl", Integer.valueOf(document.getRightToLeft().booleanValue() ? 1 : 0));
                }
                vals.put("next_document_in_series_id", zero);
                vals.put("canonical_document_id", zero);
                vals.put("series_membership", "");
                vals.put("short_description", document.getShortDescription());
                vals.put("global_reading_speed_wpm", Float.valueOf(document.getGlobalReadingSpeedWPM()));
                vals.put("is_throttled", Boolean.valueOf(document.getIsThrottled()));
                vals.put("unlocked", Integer.valueOf(document.isUnlocked() ? 1 : 0));
                ArrayList interestIds = new ArrayList();
                if (document.getInterests() != null) {
                    for (Interest4 interest : document.getInterests()) {
                        interestIds.add(Integer.valueOf(interest.getId()));
                    }
                }
                if (interestIds.size() > 0) {
                    vals.put("interests_ids", new Gson().toJsonTree(interestIds).toString());
                }
                // The lookup is repeated under the write lock, so two threads that both passed the
                // earlier checks cannot both insert. queryDocumentByRemoteId takes the read lock,
                // which a ReentrantReadWriteLock lets the holder of the write lock acquire.
                lockWrite();
                try {
                    if (queryDocumentByRemoteId(remoteId) != null) {
                        // The row already exists by now; putDocument below updates it.
                    } else if (getWritableDatabase().insert("documents", null, vals) == -1) {
                        // insert returns -1 on failure. The failure is logged and reported, and
                        // putDocument then finds no row to update.
                        AnalyticsEventHub.logEvent("DOCUMENT_INSERT_FAILED");
                        Logger.logFatalMessage("Failed to insert document into DB: " + document);
                    } else {
                        // Unlike the event from updateDocument, this one is posted directly from
                        // the calling thread while the write lock is still held.
                        EventBus.getDefault().post(new NamedFlag2(remoteId, UserManager2.instance.isLoggedIn()));
                    }
                } finally {
                    unlockWrite();
                }
            }
        }
        // Runs for new and existing rows alike, so an already stored document is refreshed too.
        putDocument(document);
    }

    /**
     * Writes the state as text into the offline column through updateColumn. It returns false when
     * no row matched.
     */
    public final boolean updateOfflineState(int state, long docId) {
        Logger.logDebugWithTag(TAG, "Setting offline state for: " + docId + " with state: " + state);
        return updateColumn("offline", docId, String.valueOf(state));
    }

    /**
     * Every lockWrite must be matched by an unlockWrite in a finally block, as the callers in this
     * class do.
     */
    public final void lockWrite() {
        this.writeLock.lock();
    }

    public final void unlockWrite() {
        this.writeLock.unlock();
    }

    /**
     * Releases one hold of the read lock. Callers acquire it with readLock.lock() directly.
     */
    public final void unlockRead() {
        this.readLock.unlock();
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Creates the current schema in one statement. A fresh install runs only this, so it must
        // contain every column that onUpgrade adds.
        database.execSQL("create table documents (_id integer primary key autoincrement, currentPage integer, detailText text, lastRead integer, pageCount integer, price integer, reads integer, remoteId string, syncedAt text, title text not null, secondary_subtitle text, uploadedBy text, uploaderId text, bookmarked integer, history integer, offline integer, filetype string, reader_type string, is_excerpt int, is_pmp int, is_preview int, is_store int, rating_count int, rating_avg real, rating_my int, meta_gaps string, author_id int, author_name string, author_username, updated_at int, released_at int, language string, readcasts int, page_count_disp int, meta_format_id, accesslevel_level int default -1, accesslevel_code int, is_drm_managed int, drm_offline_seconds int, drm_device_limit int, document_type string, is_private int, exact_location real, full_description string, copy_enabled int default 1, progress_unsynced int, first_viewed_timestamp int NOT NULL DEFAULT 0, audiobook_abridged int, audiobook_chapterized int, audiobook_chapters_count int, audiobook_external_id text, audiobook_id int, audiobook_provider text, audiobook_runtime int, is_expiring int default 0, user_expiration_date int, file_size int default 0, char_offset int, server_exact_location int, server_char_offset int, server_last_read int, server_progress_device_name int, server_progress_unresolved int, library_status text, library_status_local_ts int default 0, rtl int default 0, next_document_in_series_id int, canonical_document_id int, series_membership string, series_collection_id int, word_count int default 0, color text default '', position_in_series int default 0, min_client_version int default 0, is_discounted int default 0, discounted_expiration_date int default 0, discounted_expiration_date_text text default '', merchandising_expiration_date int default 0, credit_cost int default 0, credit_type int default 0, audiobook_preview_threshold_ms int,whole_document_id int default 0, enclosing_membership text default null,chapter_page_start int default 0, chapter_page_end int default 0,progress_offset int default 0,progress_offset_type text default null,progress_percentage float default 0,progress_timestamp int default 0,progress_from_device int default 0,progress_device_name text default null,short_description text default '',global_rating float default 0,global_rating_count int default 0,global_reading_speed_wpm float default 0,global_child_document_count int,global_rating_up_count int, global_rating_down_count int,has_reached_preview_threshold int,reading_time_today int,last_opened_timestamp int,badges int,disk_file_size int,download_file_size int,uploader_primary_contribution_type text,token_status int default -1,token_access_token string, token_format_id string,is_partial_doc int default 0,can_be_throttled int default 0,has_been_redeemed int default 0,serialized_audio_intervals text default '',audiobook_license_id text, audiobook_license_valid_until_seconds int default 0,prompt_to_save int default 1,summary_canonical_id int,download_url string,playlist_token text,playlist_expiration text,playlist_expires int,audio_stream_document_id int,audio_stream_runtime_ms int,restricted_credit_types text default '', supported_brands text default '', audio_stream_url text, is_throttled int default 0, audiobook_sample_url text, last_follow_prompt_timestamp int, editorial_blurb_description text default null, editorial_blurb_footer text default null, editorial_blurb_header text default null, editorial_blurb_title text default null, pre_payout_popup_shown_timestamp int default null, drm_license_server_url text default null, drm_merchant_metadata text default null,unlocked int default 0,catalog_tier text default null,catalog_tier_transition_date int default null,catalog_tier_transition_type int default null,audiobook_allow_preview int default 0,interests_ids text default null,downloaded_with_widevine int default 0);");
        // Adds the indexes once the table exists.
        for (String execSQL : INDEX_STATEMENTS) {
            database.execSQL(execSQL);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Brings an older schema up to DATABASE_VERSION. Each block runs when the old version is
        // below its number, so the steps apply in order from the old version onward. Example:
        // upgrading from 84 runs only the steps for 85 and 86.
        Logger.logWarningWithTag("DocumentsDbAdapter", "Upgrading db from " + oldVersion + " to " + newVersion);
        // Below 16 the table is dropped and rebuilt by onCreate, so all rows are lost. The return
        // skips every later step, because onCreate already has the latest columns.
        if (oldVersion < 16) {
            database.execSQL("DROP TABLE IF EXISTS documents");
            onCreate(database);
            return;
        }
        if (oldVersion < 18) {
            database.execSQL("ALTER TABLE documents ADD COLUMN offline integer;");
            database.execSQL("ALTER TABLE documents ADD COLUMN filetype text;");
            // Every existing row gets the same fixed filetype, and syncedAt is cleared.
            ContentValues contentValues = new ContentValues();
            contentValues.put("filetype", "anr");
            database.update("documents", contentValues, null, null);
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("downloadUrl", "");
            database.update("documents", contentValues2, null, null);
            ContentValues contentValues3 = new ContentValues();
            contentValues3.put("syncedAt", "");
            database.update("documents", contentValues3, null, null);
        }
        if (oldVersion < 19) {
            database.execSQL("ALTER TABLE documents ADD COLUMN is_excerpt int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN is_pmp int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN is_preview int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN is_store int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN rating_count int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN rating_avg real;");
            database.execSQL("ALTER TABLE documents ADD COLUMN rating_my int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN meta_gaps string;");
            database.execSQL("ALTER TABLE documents ADD COLUMN author_id int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN author_name string;");
            database.execSQL("ALTER TABLE documents ADD COLUMN author_username string;");
            database.execSQL("ALTER TABLE documents ADD COLUMN updated_at int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN readcasts int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN page_count_disp int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN meta_format_id int;");
            // Removes a cached preference entry as part of this step.
            PreferenceStore.get("solvirel_preferences").edit().remove("homelists").apply();
        }
        if (oldVersion < 20) {
            // Rebuilds the table: create a new one, copy the listed columns across, drop the old
            // table and rename the new one. Columns not listed in the copy start as NULL or at
            // their default.
            database.execSQL("create table temp_documents  (_id integer primary key autoincrement, currentPage integer, detailText text, lastRead integer, pageCount integer, price integer, reads integer, remoteId string, syncedAt text, title text not null, uploadedBy text, uploaderId text, bookmarked integer, history integer, filesize integer, offline integer, filetype string, is_excerpt int, is_pmp int, is_preview int, is_store int, rating_count int, rating_avg real, rating_my int, meta_gaps string, author_id int, author_name string, author_username, updated_at int, readcasts int, page_count_disp int, meta_format_id, accesslevel_level int default -1, accesslevel_code int, is_drm_managed int, drm_offline_seconds int, drm_device_limit int);");
            database.execSQL("insert into temp_documents ( title, pageCount, reads, uploadedBy, remoteId, currentPage, lastRead, bookmarked, history, detailText, offline, uploaderId, filetype, is_excerpt, is_pmp, is_preview, is_store, price, rating_count, rating_avg, rating_my, meta_gaps, author_id, author_name, author_username, updated_at, readcasts, page_count_disp, meta_format_id, syncedAt ) select title, pageCount, reads, uploadedBy, remoteId, currentPage, lastRead, bookmarked, history, detailText, offline, uploaderId, filetype, is_excerpt, is_pmp, is_preview, is_store, price, rating_count, rating_avg, rating_my, meta_gaps, author_id, author_name, author_username, updated_at, readcasts, page_count_disp, meta_format_id, syncedAt from documents");
            database.execSQL("alter table documents rename to documents_old");
            database.execSQL("drop table documents_old");
            database.execSQL("alter table temp_documents rename to documents");
        }
        if (oldVersion < 21) {
            // From here on most steps only add columns. Existing rows get NULL or the declared
            // default in each new column.
            database.execSQL("ALTER TABLE documents ADD COLUMN document_type string;");
        }
        if (oldVersion < 22) {
            database.execSQL("ALTER TABLE documents ADD COLUMN is_private int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN exact_location real;");
        }
        if (oldVersion < 23) {
            database.execSQL("ALTER TABLE documents ADD COLUMN full_description string;");
        }
        if (oldVersion < 24) {
            database.execSQL("ALTER TABLE documents ADD COLUMN copy_enabled int default 1;");
        }
        if (oldVersion < 25) {
            database.execSQL("ALTER TABLE documents ADD COLUMN progress_unsynced int;");
            // Every row is marked unsynced when the flag is introduced. The step for 35 later
            // clears it for rows without a positive lastRead.
            database.execSQL("UPDATE documents SET progress_unsynced = 1;");
            database.execSQL("ALTER TABLE documents ADD COLUMN first_viewed_timestamp int NOT NULL DEFAULT 0;");
        }
        if (oldVersion < 26) {
            database.execSQL("ALTER TABLE documents ADD COLUMN audiobook_abridged int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN audiobook_chapterized int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN audiobook_chapters_count int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN audiobook_external_id text;");
            database.execSQL("ALTER TABLE documents ADD COLUMN audiobook_id int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN audiobook_runtime int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN is_expiring int default 0;");
            database.execSQL("ALTER TABLE documents ADD COLUMN user_expiration_date int;");
        }
        if (oldVersion < 27) {
            database.execSQL("ALTER TABLE documents ADD COLUMN file_size int default 0;");
        }
        if (oldVersion < 28) {
            database.execSQL("ALTER TABLE documents ADD COLUMN char_offset int;");
        }
        if (oldVersion < 29) {
            database.execSQL("ALTER TABLE documents ADD COLUMN server_exact_location int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN server_char_offset int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN server_last_read int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN server_progress_device_name int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN server_progress_unresolved int;");
            // Clears history for rows that were never read (lastRead is 0).
            database.execSQL("UPDATE documents SET history = 0 WHERE lastRead = 0 AND history > 0");
        }
        if (oldVersion < 30) {
            database.execSQL("ALTER TABLE documents ADD COLUMN library_status text;");
            database.execSQL("ALTER TABLE documents ADD COLUMN library_status_local_ts int default 0;");
        }
        if (oldVersion < 31) {
            database.execSQL("ALTER TABLE documents ADD COLUMN rtl int default 0;");
            database.execSQL("ALTER TABLE documents ADD COLUMN next_document_in_series_id int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN canonical_document_id int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN series_collection_id int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN series_membership String;");
        }
        if (oldVersion < 32) {
            database.execSQL("ALTER TABLE documents ADD COLUMN reading_speed_wpm float default 0;");
            database.execSQL("ALTER TABLE documents ADD COLUMN word_count int default 0;");
        }
        if (oldVersion < 33) {
            // Adds indexes for lookups by remoteId, library status, bookmark and history.
            database.execSQL("CREATE INDEX idx_remoteid_unique ON documents (remoteId)");
            database.execSQL("CREATE INDEX idx_library_status ON documents (library_status)");
            database.execSQL("CREATE INDEX idx_bookmarked ON documents (bookmarked)");
            database.execSQL("CREATE INDEX idx_history ON documents (history)");
        }
        if (oldVersion < 35) {
            database.execSQL("UPDATE documents SET progress_unsynced = 0 WHERE progress_unsynced >= 1 AND lastRead <= 0;");
        }
        if (oldVersion < 36) {
            database.execSQL("ALTER TABLE documents ADD COLUMN color text default '';");
            database.execSQL("ALTER TABLE documents ADD COLUMN position_in_series int default 0;");
        }
        if (oldVersion < 37) {
            database.execSQL("ALTER TABLE documents ADD COLUMN min_client_version int default 0;");
        }
        if (oldVersion < 38) {
            database.execSQL("ALTER TABLE documents ADD COLUMN is_discounted int default 0;");
            database.execSQL("ALTER TABLE documents ADD COLUMN discounted_expiration_date int default 0;");
            database.execSQL("ALTER TABLE documents ADD COLUMN discounted_expiration_date_text text default '';");
        }
        if (oldVersion < 39) {
            database.execSQL("ALTER TABLE documents ADD COLUMN credit_cost int default 0;");
        }
        if (oldVersion < 40) {
            database.execSQL("ALTER TABLE documents ADD COLUMN audiobook_preview_threshold_ms int;");
        }
        if (oldVersion < 41) {
            database.execSQL("ALTER TABLE documents ADD COLUMN whole_document_id int default 0");
            database.execSQL("ALTER TABLE documents ADD COLUMN enclosing_membership text default null");
            database.execSQL("ALTER TABLE documents ADD COLUMN chapter_page_start int default 0");
            database.execSQL("ALTER TABLE documents ADD COLUMN chapter_page_end int default 0");
        }
        if (oldVersion < 42) {
            database.execSQL("CREATE INDEX idx_progress_unsynced ON documents (progress_unsynced)");
        }
        if (oldVersion < 43) {
            database.execSQL("ALTER TABLE documents ADD COLUMN credit_type int default 0;");
        }
        if (oldVersion < 44) {
            database.execSQL("ALTER TABLE documents ADD COLUMN merchandising_expiration_date int default 0;");
        }
        if (oldVersion < 45) {
            database.execSQL("ALTER TABLE documents ADD COLUMN progress_offset int default 0;");
            database.execSQL("ALTER TABLE documents ADD COLUMN progress_offset_type text default null;");
            database.execSQL("ALTER TABLE documents ADD COLUMN progress_percentage float default 0;");
            database.execSQL("ALTER TABLE documents ADD COLUMN progress_timestamp int default 0;");
            database.execSQL("ALTER TABLE documents ADD COLUMN progress_from_device int default 0;");
            database.execSQL("ALTER TABLE documents ADD COLUMN progress_device_name text default null;");
        }
        if (oldVersion < 46) {
            database.execSQL("ALTER TABLE documents ADD COLUMN secondary_subtitle text;");
        }
        if (oldVersion < 47) {
            database.execSQL("ALTER TABLE documents ADD COLUMN short_description text default '';");
            database.execSQL("ALTER TABLE documents ADD COLUMN global_rating float default 0;");
            database.execSQL("ALTER TABLE documents ADD COLUMN global_reading_speed_wpm float default 0;");
        }
        if (oldVersion < 48) {
            database.execSQL("ALTER TABLE documents ADD COLUMN global_rating_count int default 0;");
        }
        if (oldVersion < 50) {
            database.execSQL("ALTER TABLE documents ADD COLUMN global_rating_up_count int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN global_rating_down_count int;");
        }
        if (oldVersion < 51) {
            database.execSQL("ALTER TABLE documents ADD COLUMN has_reached_preview_threshold int;");
        }
        if (oldVersion < 52) {
            database.execSQL("ALTER TABLE documents ADD COLUMN badges int;");
        }
        if (oldVersion < 53) {
            database.execSQL("ALTER TABLE documents ADD COLUMN reading_time_today int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN last_opened_timestamp int;");
        }
        if (oldVersion < 54) {
            database.execSQL("ALTER TABLE documents ADD COLUMN disk_file_size int;");
            database.execSQL("ALTER TABLE documents ADD COLUMN download_file_size int;");
        }
        if (oldVersion < 55) {
            database.execSQL("ALTER TABLE documents ADD COLUMN uploader_primary_contribution_type text;");
        }
        if (oldVersion < 56) {
            database.execSQL("ALTER TABLE documents ADD COLUMN global_child_document_count int;");
        }
        if (oldVersion < 57) {
            database.execSQL("ALTER TABLE documents ADD COLUMN reader_type string;");
            database.execSQL("ALTER TABLE documents ADD COLUMN token_status int default -1;");
            database.execSQL("ALTER TABLE documents ADD COLUMN token_access_token string;");
            database.execSQL("ALTER TABLE documents ADD COLUMN token_format_id string;");
        }
        if (oldVersion < 58) {
            database.execSQL("ALTER TABLE documents ADD COLUMN is_partial_doc int default 0;");
        }
        if (oldVersion < 59) {
            database.execSQL("ALTER TABLE documents ADD COLUMN can_be_throttled int default 0");
            database.execSQL("ALTER TABLE documents ADD COLUMN has_been_redeemed int default 0");
        }
        if (oldVersion < 60) {
            database.execSQL("ALTER TABLE documents ADD COLUMN serialized_audio_intervals text default ''");
        }
        if (oldVersion < 61) {
            database.execSQL("ALTER TABLE documents ADD COLUMN throttling_credit_type text default null");
        }
        if (oldVersion < 62) {
            // library_status exists by this step, since the step for 30 added it. The ALTER
            // therefore fails with a duplicate-column error, and the catch clears library_status
            // on every row instead.
            try {
                database.execSQL("ALTER TABLE documents ADD COLUMN library_status text default null");
            } catch (SQLiteException e) {
                database.execSQL("UPDATE documents SET library_status=NULL");
            }
        }
        if (oldVersion < 63) {
            database.execSQL("ALTER TABLE documents ADD COLUMN audiobook_license_id text");
            database.execSQL("ALTER TABLE documents ADD COLUMN audiobook_license_valid_until_seconds int NOT NULL default 0");
        }
        if (oldVersion < 64) {
            database.execSQL("ALTER TABLE documents ADD COLUMN prompt_to_save int default 1");
        }
        if (oldVersion < 65) {
            database.execSQL("ALTER TABLE documents ADD COLUMN summary_canonical_id int");
            database.execSQL("CREATE INDEX idx_summary_canonical_id ON documents (summary_canonical_id)");
        }
        if (oldVersion < 66) {
            database.execSQL("ALTER TABLE documents ADD COLUMN download_url text");
        }
        if (oldVersion < 67) {
            database.execSQL("ALTER TABLE documents ADD COLUMN playlist_token text");
            database.execSQL("ALTER TABLE documents ADD COLUMN playlist_expiration text");
        }
        if (oldVersion < 68) {
            database.execSQL("ALTER TABLE documents ADD COLUMN audio_stream_document_id int");
            database.execSQL("ALTER TABLE documents ADD COLUMN audio_stream_runtime_ms int");
            database.execSQL("ALTER TABLE documents ADD COLUMN audio_stream_url text");
        }
        if (oldVersion < 69) {
            // Renames the reader_type value audiobook to audio in existing rows.
            database.execSQL("UPDATE documents SET reader_type ='audio' WHERE reader_type ='audiobook'");
        }
        if (oldVersion < 70) {
            database.execSQL("ALTER TABLE documents ADD COLUMN audiobook_provider text DEFAULT ''");
        }
        if (oldVersion < 71) {
            database.execSQL("ALTER TABLE documents ADD COLUMN playlist_expires int");
        }
        if (oldVersion < 72) {
            // Rows with a download URL but no expiry get playlist_expires set to -1. The next
            // statement fills an empty audiobook_provider with a fixed provider name where an
            // external id exists.
            database.execSQL("UPDATE documents SET playlist_expires=-1 WHERE download_url IS NOT NULL AND download_url != '' AND playlist_expires is NULL");
            database.execSQL("UPDATE documents SET audiobook_provider='findaway' WHERE audiobook_provider = '' AND audiobook_external_id IS NOT NULL");
        }
        if (oldVersion < 73) {
            database.execSQL("ALTER TABLE documents ADD COLUMN released_at int");
        }
        if (oldVersion < 74) {
            database.execSQL("ALTER TABLE documents ADD COLUMN language string");
        }
        if (oldVersion < 75) {
            database.execSQL("ALTER TABLE documents ADD COLUMN restricted_credit_types text DEFAULT ''");
        }
        if (oldVersion < 76) {
            database.execSQL("ALTER TABLE documents ADD COLUMN is_throttled int DEFAULT 0");
        }
        if (oldVersion < 77) {
            database.execSQL("ALTER TABLE documents ADD COLUMN audiobook_sample_url text");
        }
        if (oldVersion < 78) {
            database.execSQL("ALTER TABLE documents ADD COLUMN last_follow_prompt_timestamp int default null");
        }
        if (oldVersion < 79) {
            database.execSQL("ALTER TABLE documents ADD COLUMN editorial_blurb_description text DEFAULT null");
            database.execSQL("ALTER TABLE documents ADD COLUMN editorial_blurb_footer text DEFAULT null");
            database.execSQL("ALTER TABLE documents ADD COLUMN editorial_blurb_header text DEFAULT null");
            database.execSQL("ALTER TABLE documents ADD COLUMN editorial_blurb_title text DEFAULT null");
        }
        if (oldVersion < 80) {
            database.execSQL("ALTER TABLE documents ADD COLUMN supported_brands text DEFAULT ''");
        }
        if (oldVersion < 81) {
            database.execSQL("ALTER TABLE documents ADD COLUMN pre_payout_popup_shown_timestamp int default null");
        }
        if (oldVersion < 82) {
            database.execSQL("ALTER TABLE documents ADD COLUMN drm_license_server_url text DEFAULT null");
            database.execSQL("ALTER TABLE documents ADD COLUMN drm_merchant_metadata text DEFAULT null");
        }
        if (oldVersion < 83) {
            database.execSQL("ALTER TABLE documents ADD COLUMN unlocked int DEFAULT 0");
            database.execSQL("ALTER TABLE documents ADD COLUMN catalog_tier text DEFAULT null");
            database.execSQL("ALTER TABLE documents ADD COLUMN catalog_tier_transition_date int DEFAULT NULL");
            database.execSQL("ALTER TABLE documents ADD COLUMN catalog_tier_transition_type int DEFAULT NULL");
        }
        if (oldVersion < 84) {
            database.execSQL("ALTER TABLE documents ADD COLUMN audiobook_allow_preview int DEFAULT 0");
        }
        if (oldVersion < 85) {
            database.execSQL("ALTER TABLE documents ADD COLUMN interests_ids text DEFAULT null");
        }
        if (oldVersion < 86) {
            // Latest step, matching DATABASE_VERSION. A block for a new version goes after this
            // one.
            database.execSQL("ALTER TABLE documents ADD COLUMN downloaded_with_widevine integer DEFAULT 0");
        }
    }

    /**
     * Reads the filetype of the first row matching docId, taking the read lock only for the query.
     * A missing row returns at once, and the cursor is closed in the finally block.
     */
    public final void readFiletype(int docId) {
        long j = (long) docId;
        this.readLock.lock();
        Cursor query;
        try {
            query = getReadableDatabase().query(true, "documents", new String[]{"filetype"}, "remoteId=" + j, null, null, null, null, "1");
        } finally {
            unlockRead();
        }
        try {
            if (!query.moveToFirst()) {
                return;
            }
            query.getString(query.getColumnIndexOrThrow("filetype"));
        } finally {
            CursorUtils.closeCursor(query);
        }
    }

    /**
     * Takes the write lock without any check. Like lockWrite, it must be paired with unlockWrite.
     */
    public final void lockWriteIfNeeded() {
        lockWrite();
    }
}
