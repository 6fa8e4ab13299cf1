/*
 * Immutable holder for a fetched token, its expiration timestamp and a response code. The token
 * and the code may be null, but the timestamp is a required primitive. The Builder keeps it boxed
 * so it can tell never-set from zero, and build() throws IllegalStateException when it is missing.
 * Equality and hashing compare all three fields by value.
 */
package com.google.firebase.installations.model;

final class AutoValue_TokenResult extends TokenResult {

  private final String token;
  private final long tokenExpirationTimestamp;
  private final ResponseCode responseCode;

  private AutoValue_TokenResult(
      String token,
      long tokenExpirationTimestamp,
      ResponseCode responseCode) {
    this.token = token;
    this.tokenExpirationTimestamp = tokenExpirationTimestamp;
    this.responseCode = responseCode;
  }

  @Override
  public String token() {
    return token;
  }

  @Override
  public long tokenExpirationTimestamp() {
    return tokenExpirationTimestamp;
  }

  @Override
  public ResponseCode responseCode() {
    return responseCode;
  }

  @Override
  public String toString() {
    return "TokenResult{"
        + "token=" + token + ", "
        + "tokenExpirationTimestamp=" + tokenExpirationTimestamp + ", "
        + "responseCode=" + responseCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Timestamps are compared with ==, and the other two fields are compared null-safely.
    if (o instanceof TokenResult) {
      TokenResult that = (TokenResult) o;
      return ((this.token == null) ? (that.token() == null) : this.token.equals(that.token()))
          && (this.tokenExpirationTimestamp == that.tokenExpirationTimestamp())
          && ((this.responseCode == null) ? (that.responseCode() == null) : this.responseCode.equals(that.responseCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (token == null) ? 0 : token.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit timestamp into the int hash by XORing its high half onto its low half. For
    // 4294967296 (2 to the 32nd) that is 1 XOR 4294967296, whose low 32 bits are 1.
    h$ ^= (tokenExpirationTimestamp >>> 32) ^ tokenExpirationTimestamp;
    h$ *= 1000003;
    h$ ^= (responseCode == null) ? 0 : responseCode.hashCode();
    return h$;
  }

  static final class Builder extends TokenResult.Builder {
    private String token;
    /**
     * Boxed so that null marks a timestamp that was never set.
     */
    private Long tokenExpirationTimestamp;
    private ResponseCode responseCode;
    Builder() {
    }
    @Override
    public TokenResult.Builder token(String token) {
      this.token = token;
      return this;
    }
    @Override
    public TokenResult.Builder tokenExpirationTimestamp(long tokenExpirationTimestamp) {
      this.tokenExpirationTimestamp = tokenExpirationTimestamp;
      return this;
    }
    @Override
    public TokenResult.Builder responseCode(ResponseCode responseCode) {
      this.responseCode = responseCode;
      return this;
    }
    @Override
    public TokenResult build() {
      // Collects the names of unset required properties. Only the timestamp is checked, so token
      // and responseCode may still be null.
      String missing = "";
      if (this.tokenExpirationTimestamp == null) {
        missing += " tokenExpirationTimestamp";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TokenResult(
          this.token,
          this.tokenExpirationTimestamp,
          this.responseCode);
    }
  }

}
