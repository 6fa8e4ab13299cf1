/*
 * Declares a cancel request as a value that holds one download request, created through a
 * package-private builder that accepts a null request.
 */
package io.audioengine.mobile.persistence;

public abstract class CancelRequest {

    public abstract DownloadRequest downloadRequest();

    static Builder builder() {
        return new AutoValue_CancelRequest.Builder();
    }

    abstract static class Builder {

        abstract Builder downloadRequest(DownloadRequest downloadRequest);

        abstract CancelRequest build();
    }
}
