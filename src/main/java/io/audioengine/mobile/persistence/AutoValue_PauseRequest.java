/*
 * Immutable value for a pause request that holds a single download request, which may be null. It
 * is created only by the nested builder, whose build always succeeds. equals and hashCode depend
 * on that field alone, so any PauseRequest implementation with an equal download request is
 * treated as the same request.
 */
package io.audioengine.mobile.persistence;

final class AutoValue_PauseRequest extends PauseRequest {

  private final DownloadRequest downloadRequest;

  private AutoValue_PauseRequest(
      DownloadRequest downloadRequest) {
    this.downloadRequest = downloadRequest;
  }

  @Override
  public DownloadRequest downloadRequest() {
    return downloadRequest;
  }

  @Override
  public String toString() {
    return "PauseRequest{"
        + "downloadRequest=" + downloadRequest
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PauseRequest) {
      PauseRequest that = (PauseRequest) o;
      // A null on both sides counts as equal, and a null on one side only does not.
      return (this.downloadRequest == null ? that.downloadRequest() == null : this.downloadRequest.equals(that.downloadRequest()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With a null download request the hash is just 1 × 1000003.
    h ^= (downloadRequest == null) ? 0 : this.downloadRequest.hashCode();
    return h;
  }

  static final class Builder extends PauseRequest.Builder {
    private DownloadRequest downloadRequest;
    Builder() {
    }
    Builder(PauseRequest source) {
      this.downloadRequest = source.downloadRequest();
    }
    @Override
    public PauseRequest.Builder downloadRequest(DownloadRequest downloadRequest) {
      this.downloadRequest = downloadRequest;
      return this;
    }
    @Override
    public PauseRequest build() {
      return new AutoValue_PauseRequest(
          this.downloadRequest);
    }
  }

}
