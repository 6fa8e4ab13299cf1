/*
 * Download-specific event built on the AudioEngineEvent constructors: 40000s report lifecycle
 * steps such as start, pause, completion and deletion, 41000s report download errors, and 42000
 * carries progress. The content, chapter and two percentage fields stay null unless one of the
 * longer constructors fills them, so readers of an event must check them for null.
 */
package io.audioengine.model;

public class DownloadEvent extends AudioEngineEvent {
    public static final Integer DOWNLOAD_STARTED = 40000;
    public static final Integer CONTENT_DOWNLOAD_COMPLETED = 40001;
    public static final Integer CHAPTER_DOWNLOAD_COMPLETED = 40002;
    public static final Integer DOWNLOAD_PAUSED = 40003;
    public static final Integer DOWNLOAD_CANCELLED = 40004;
    public static final Integer DELETE_COMPLETE = 40005;
    public static final Integer DELETE_ALL_CONTENT_COMPLETE = 40006;
    public static final Integer DOWNLOAD_PROGRESS_UPDATE = 42000;

    public static final Integer UNKNOWN_DOWNLOAD_ERROR = 41000;
    public static final Integer CHAPTER_ALREADY_DOWNLOADED = 41003;
    public static final Integer CHAPTER_ALREADY_DOWNLOADING = 41004;
    public static final Integer ERROR_DOWNLOADING_FILE = 41021;

    public Content content;
    public Chapter chapter;
    public Integer chapterPercentage;
    public Integer contentPercentage;

    /**
     * Uses the inherited code field; an event with id "abc" and code 40001 prints "Download Event
     * abc: 40001".
     */
    @Override
    public String toString() {
        return "Download Event " + id + ": " + code;
    }

    /**
     * The Integer code is unboxed into the parent's int parameter, so a null code throws
     * NullPointerException in every constructor here.
     */
    public DownloadEvent(String id, Integer code, boolean isError) {
        super(id, code, isError);
    }

    public DownloadEvent(String id, Integer code, boolean isError, String message) {
        super(id, code, isError, message);
    }

    public DownloadEvent(String id, Integer code, boolean isError, String message, Content content) {
        super(id, code, isError, message);
        this.content = content;
    }

    public DownloadEvent(String id, Integer code, boolean isError, String message, Content content, Chapter chapter) {
        super(id, code, isError, message);
        this.content = content;
        this.chapter = chapter;
    }

    /**
     * The percentages are stored as given; nothing here checks that they fall between 0 and 100.
     */
    public DownloadEvent(String id, Integer code, boolean isError, String message, Content content, Chapter chapter, Integer chapterPercentage, Integer contentPercentage) {
        super(id, code, isError, message);
        this.content = content;
        this.chapter = chapter;
        this.chapterPercentage = chapterPercentage;
        this.contentPercentage = contentPercentage;
    }
}
