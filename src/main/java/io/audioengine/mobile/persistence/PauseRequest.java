/*
 * Immutable value wrapping the DownloadRequest to pause; DownloadEngine.pause builds one with the
 * package-private builder, and DownloadManager.pause acts on it.
 */
package io.audioengine.mobile.persistence;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PauseRequest {

    public abstract DownloadRequest downloadRequest();

    static PauseRequest.Builder builder() {
        return new AutoValue_PauseRequest.Builder();
    }

    @AutoValue.Builder
    abstract static class Builder {
        abstract Builder downloadRequest(DownloadRequest value);
        abstract PauseRequest build();
    }
}
