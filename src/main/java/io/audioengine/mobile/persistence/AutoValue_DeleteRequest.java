/*
 * Immutable value for a delete request that carries an optional download request and a required
 * content id. Instances are built only through the nested builder. Because build rejects a missing
 * content id, equals and hashCode can call contentId's methods with no null check, while the
 * download request still gets null-safe handling.
 */
package io.audioengine.mobile.persistence;

final class AutoValue_DeleteRequest extends DeleteRequest {

  private final DownloadRequest downloadRequest;

  private final String contentId;

  private AutoValue_DeleteRequest(
      DownloadRequest downloadRequest,
      String contentId) {
    this.downloadRequest = downloadRequest;
    this.contentId = contentId;
  }

  @Override
  public DownloadRequest downloadRequest() {
    return downloadRequest;
  }

  @Override
  public String contentId() {
    return contentId;
  }

  @Override
  public String toString() {
    return "DeleteRequest{"
        + "downloadRequest=" + downloadRequest + ", "
        + "contentId=" + contentId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeleteRequest) {
      DeleteRequest that = (DeleteRequest) o;
      // Any DeleteRequest with an equal, or equally null, download request and an equal content id
      // is equal, whatever its concrete class.
      return ((this.downloadRequest == null) ? (that.downloadRequest() == null) : this.downloadRequest.equals(that.downloadRequest()))
           && this.contentId.equals(that.contentId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, so field order
    // affects the result. A null download request contributes 0.
    h *= 1000003;
    h ^= (downloadRequest == null) ? 0 : this.downloadRequest.hashCode();
    h *= 1000003;
    h ^= this.contentId.hashCode();
    return h;
  }

  static final class Builder extends DeleteRequest.Builder {
    private DownloadRequest downloadRequest;
    private String contentId;
    Builder() {
    }
    Builder(DeleteRequest source) {
      this.downloadRequest = source.downloadRequest();
      this.contentId = source.contentId();
    }
    @Override
    public DeleteRequest.Builder downloadRequest(DownloadRequest downloadRequest) {
      this.downloadRequest = downloadRequest;
      return this;
    }
    @Override
    public DeleteRequest.Builder contentId(String contentId) {
      this.contentId = contentId;
      return this;
    }
    @Override
    public DeleteRequest build() {
      // The names of unset required fields are gathered so one exception can list them all. Only
      // contentId is checked here, and the download request may stay null.
      String missing = "";
      if (this.contentId == null) {
        missing += " contentId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DeleteRequest(
          this.downloadRequest,
          this.contentId);
    }
  }

}
