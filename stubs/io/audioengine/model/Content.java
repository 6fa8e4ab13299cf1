// Stand-in for the audio vendor SDK's content model (io.audioengine, not served here): one
// audiobook's content as the SDK's playback and download events carry it (PlaybackEvent,
// DownloadEvent). The events only hold it; the SDK's listening tracker reads its id.
package io.audioengine.model;

public final class Content {
    private final String id;

    public Content(String id) {
        this.id = id;
    }

    /** The vendor's content id. */
    public String id() {
        return id;
    }
}
