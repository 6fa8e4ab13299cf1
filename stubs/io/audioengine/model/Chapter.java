// Stand-in for the audio vendor SDK's chapter model (io.audioengine, not served here): the chapter
// a playback or download event is about (PlaybackEvent, DownloadEvent), by part and chapter number
// (the numbers the SDK's listening tracker reads).
package io.audioengine.model;

public final class Chapter {
    private final Integer part;
    private final Integer chapter;

    public Chapter(Integer part, Integer chapter) {
        this.part = part;
        this.chapter = chapter;
    }

    public Integer part() {
        return part;
    }

    public Integer chapter() {
        return chapter;
    }
}
