/*
 * Carries a download outcome: an event id, a code from the constants below, a success flag, an
 * optional message, and where known the content, chapter and progress percentages. Each
 * constructor passes id, code, success and message to AudioEngineEvent and sets only the extra
 * fields it takes.
 */
package io.audioengine.mobile;

public class DownloadEvent extends AudioEngineEvent { 

    /**
     * Codes in the 40000s report normal steps, the 41000s errors, and 42000 progress. Compare
     * codes with equals(): these values fall outside the range Integer.valueOf caches, so two
     * separately boxed 40001s are different objects.
     */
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
    /**
     * Both stay null unless the eight-argument constructor is used, so readers must handle null.
     */
    public Integer chapterPercentage;
    public Integer contentPercentage;

    /**
     * Shows only id and code, e.g. "Download Event abc: 40001"; message, content and percentages
     * are left out.
     */
    @Override public String toString() {
        return "Download Event " + id + ": " + code;
    }

    public DownloadEvent(String id, Integer code, boolean success) {
        super(id, code, success);
    }

    public DownloadEvent(String id, Integer code, boolean success, String message) {
        super(id, code, success, message);
    }

    public DownloadEvent(String id, Integer code, boolean success, String message, Content content) {
        super(id, code, success, message);
        this.content = content;
    }

    public DownloadEvent(String id, Integer code, boolean success, String message, Content content, Chapter chapter) {
        super(id, code, success, message);
        this.content = content;
        this.chapter = chapter;
    }

    public DownloadEvent(String id,Integer code, boolean success, String message, Content content,
                         Chapter chapter, Integer chapterPercentage, Integer contentPercentage) {
        super(id, code, success, message);
        this.content = content;
        this.chapter = chapter;
        this.chapterPercentage = chapterPercentage;
        this.contentPercentage = contentPercentage;
    }
}
