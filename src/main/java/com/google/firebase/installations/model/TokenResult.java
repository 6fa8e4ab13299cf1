/*
 * Abstract value type for a token fetch, whose ResponseCode adds AUTH_ERROR to OK and BAD_CONFIG.
 */
package com.google.firebase.installations.model;

public abstract class TokenResult {

  /** Enumeration defining specific values for token fetch reequests. */
  public enum ResponseCode {
    OK,
    BAD_CONFIG,
    AUTH_ERROR
  }

  public abstract String token();

  public abstract long tokenExpirationTimestamp();

  public abstract ResponseCode responseCode();

  public static Builder builder() {
    // Presets the timestamp to 0, so build() does not throw when a caller never sets it.
    return new AutoValue_TokenResult.Builder().tokenExpirationTimestamp(0);
  }

  /** Builder for a {@link TokenResult}. */
  public abstract static class Builder {

    public abstract Builder token(String mandatory);

    public abstract Builder tokenExpirationTimestamp(long milliseconds);

    public abstract Builder responseCode(ResponseCode responseCode);

    public abstract TokenResult build();
  }
}
