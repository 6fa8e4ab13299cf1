/*
 * Declares a delete request as a value that pairs an optional download request with a content id.
 * It is made through a public builder whose build throws IllegalStateException when contentId was
 * never set.
 */
package io.audioengine.mobile.persistence;

public abstract class DeleteRequest {

    public abstract DownloadRequest downloadRequest();

    public abstract String contentId();

    public static Builder builder() {
        return new AutoValue_DeleteRequest.Builder();
    }

    public abstract static class Builder {

        public abstract Builder downloadRequest(DownloadRequest downloadRequest);

        public abstract Builder contentId(String contentId);

        public abstract DeleteRequest build();
    }
}
