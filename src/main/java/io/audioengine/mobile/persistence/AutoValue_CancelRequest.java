/*
 * Immutable value for a cancel request that wraps one download request, which may be null.
 * Instances are made only through the nested builder, because the constructor is private. Equality
 * and hashing look only at that one field, so any CancelRequest implementation with an equal
 * download request counts as equal.
 */
package io.audioengine.mobile.persistence;

final class AutoValue_CancelRequest extends CancelRequest {

  private final DownloadRequest downloadRequest;

  private AutoValue_CancelRequest(
      DownloadRequest downloadRequest) {
    this.downloadRequest = downloadRequest;
  }

  @Override
  public DownloadRequest downloadRequest() {
    return downloadRequest;
  }

  @Override
  public String toString() {
    return "CancelRequest{"
        + "downloadRequest=" + downloadRequest
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CancelRequest) {
      CancelRequest that = (CancelRequest) o;
      // Two null download requests compare equal, and a null on one side only gives false.
      return (this.downloadRequest == null ? that.downloadRequest() == null : this.downloadRequest.equals(that.downloadRequest()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null download request adds 0, so an empty instance hashes to 1000003.
    h ^= (downloadRequest == null) ? 0 : this.downloadRequest.hashCode();
    return h;
  }

  static final class Builder extends CancelRequest.Builder {
    private DownloadRequest downloadRequest;
    Builder() {
    }
    Builder(CancelRequest source) {
      this.downloadRequest = source.downloadRequest();
    }
    @Override
    public CancelRequest.Builder downloadRequest(DownloadRequest downloadRequest) {
      this.downloadRequest = downloadRequest;
      return this;
    }
    @Override
    public CancelRequest build() {
      return new AutoValue_CancelRequest(
          this.downloadRequest);
    }
  }

}
