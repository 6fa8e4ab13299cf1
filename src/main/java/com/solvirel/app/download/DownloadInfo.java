package com.solvirel.app.download;

/**
 * What was downloaded for a document, as the download-time analytics event reports it: the id and
 * name of the file format fetched, and whether it was only the preview rather than the full title.
 */
public final class DownloadInfo {
    public final int formatId;
    public final boolean preview;
    private final String format;

    public DownloadInfo(int formatId, String format, boolean preview) {
        this.formatId = formatId;
        this.format = format;
        this.preview = preview;
    }

    public String getFormat() {
        return format;
    }
}
