/*
 * Immutable holder for the outcome of creating an installation: a URI, an fid, a refresh token, an
 * auth token result and a response code. The nested Builder collects those five values in any
 * order. Its build() passes them to the private constructor with no checks, so any field left
 * unset is null. Equality is by value against any InstallationResponse, and hashCode mixes the
 * same five fields so that equal objects hash alike.
 */
package com.google.firebase.installations.model;

final class AutoValue_InstallationResponse extends InstallationResponse {

  private final String uri;
  private final String fid;
  private final String refreshToken;
  private final TokenResult authToken;
  private final ResponseCode responseCode;

  /**
   * Private, so the nested Builder is the only way to create one; null is accepted for every
   * field.
   */
  private AutoValue_InstallationResponse(
      String uri,
      String fid,
      String refreshToken,
      TokenResult authToken,
      ResponseCode responseCode) {
    this.uri = uri;
    this.fid = fid;
    this.refreshToken = refreshToken;
    this.authToken = authToken;
    this.responseCode = responseCode;
  }

  @Override
  public String uri() {
    return uri;
  }

  @Override
  public String fid() {
    return fid;
  }

  @Override
  public String refreshToken() {
    return refreshToken;
  }

  @Override
  public TokenResult authToken() {
    return authToken;
  }

  @Override
  public ResponseCode responseCode() {
    return responseCode;
  }

  @Override
  public String toString() {
    return "InstallationResponse{"
        + "uri=" + uri + ", "
        + "fid=" + fid + ", "
        + "refreshToken=" + refreshToken + ", "
        + "authToken=" + authToken + ", "
        + "responseCode=" + responseCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any InstallationResponse implementation can match, because the other side is read through
    // its accessors. A field pair counts as equal when both are null or when equals() holds.
    if (o instanceof InstallationResponse) {
      InstallationResponse that = (InstallationResponse) o;
      return ((this.uri == null) ? (that.uri() == null) : this.uri.equals(that.uri()))
          && ((this.fid == null) ? (that.fid() == null) : this.fid.equals(that.fid()))
          && ((this.refreshToken == null) ? (that.refreshToken() == null) : this.refreshToken.equals(that.refreshToken()))
          && ((this.authToken == null) ? (that.authToken() == null) : this.authToken.equals(that.authToken()))
          && ((this.responseCode == null) ? (that.responseCode() == null) : this.responseCode.equals(that.responseCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // that field's hash, using 0 for null. Because the multiply falls between fields, swapping the
    // values of uri and fid gives a different hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (uri == null) ? 0 : uri.hashCode();
    h$ *= 1000003;
    h$ ^= (fid == null) ? 0 : fid.hashCode();
    h$ *= 1000003;
    h$ ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
    h$ *= 1000003;
    h$ ^= (authToken == null) ? 0 : authToken.hashCode();
    h$ *= 1000003;
    h$ ^= (responseCode == null) ? 0 : responseCode.hashCode();
    return h$;
  }

  static final class Builder extends InstallationResponse.Builder {
    private String uri;
    private String fid;
    private String refreshToken;
    private TokenResult authToken;
    private ResponseCode responseCode;
    Builder() {
    }
    @Override
    public InstallationResponse.Builder uri(String uri) {
      this.uri = uri;
      return this;
    }
    @Override
    public InstallationResponse.Builder fid(String fid) {
      this.fid = fid;
      return this;
    }
    @Override
    public InstallationResponse.Builder refreshToken(String refreshToken) {
      this.refreshToken = refreshToken;
      return this;
    }
    @Override
    public InstallationResponse.Builder authToken(TokenResult authToken) {
      this.authToken = authToken;
      return this;
    }
    @Override
    public InstallationResponse.Builder responseCode(ResponseCode responseCode) {
      this.responseCode = responseCode;
      return this;
    }
    @Override
    public InstallationResponse build() {
      // Nothing is required here, unlike the token builder, so build() on a fresh builder yields
      // an object with all five fields null.
      return new AutoValue_InstallationResponse(
          this.uri,
          this.fid,
          this.refreshToken,
          this.authToken,
          this.responseCode);
    }
  }

}
