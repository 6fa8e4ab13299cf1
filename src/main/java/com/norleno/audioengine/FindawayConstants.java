/*
 * Shared constants: the database file name, the chunk size given to the crypto helper, a date
 * pattern, and string keys that name session, content, chapter and message fields.
 */
package com.norleno.audioengine;

public class FindawayConstants {

    public static final String DB_NAME = "audioengine.db";
    /**
     * 20 × 1024 = 20480; DownloadIntegrityCheck passes it to MrCrypto.
     */
    public static final int CHUNK_SIZE = 1024 * 20;

    public static final String BASE_API_KEY  = "api.base";
    public static final String BASE_CONTENT_KEY  = "content.base";
    public static final String BUILD_NUMBER = "build.number";

    /**
     * SimpleDateFormat pattern with abbreviated month, day, four-digit year, 12-hour hour, minutes
     * and an AM/PM marker.
     */
    public static final String INCOMING_LAUNCH_DATE = "MMM d yyyy hh:mma";

    public static final String SESSION_ID = "session.id";
    public static final String CONTENT_ID = "content.id";
    public static final String CONTENT_CHAPTER_NUMBER = "content.chapter.number";
    public static final String CONTENT_PART_NUMBER = "content.part.number";


    public static final String GENERAL_MESSAGE = "message.general";
    public static final String DOWNLOAD_MESSAGE = "message.download";
    public static final String TOTAL_DOWNLOAD_SIZE = "message.download.totalsize";
    public static final String DOWNLOAD_PROGRESS = "message.download.progress";
    public static final String ERROR_MESSAGE = "message.error";
    public static final String ERROR_CODE = "message.error.code";

}
