package com.solvirel.app.events;

/**
 * Posted on the event bus when a document's offline state moves to downloading (-4,
 * OfflineStateUpdater): the document whose download status changed.
 */
public final class DownloadStatusEvent {
    public final int documentId;

    public DownloadStatusEvent(int documentId) {
        this.documentId = documentId;
    }
}
