package com.solvirel.app.events;

/**
 * Posted on the event bus when a document's file download finished (NonStreamingDownloader):
 * the document and whether it was stored for offline reading. The audio player matches docId.
 */
public final class DownloadFinishedEvent {
    public final int docId;
    public final boolean storeOffline;

    public DownloadFinishedEvent(int docId, boolean storeOffline) {
        this.docId = docId;
        this.storeOffline = storeOffline;
    }
}
