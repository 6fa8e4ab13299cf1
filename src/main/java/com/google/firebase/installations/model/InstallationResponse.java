/*
 * Abstract value type for the result of creating an installation, with a ResponseCode of OK or
 * BAD_CONFIG. builder() hands out the concrete builder, and callers set fields and then call
 * build(). None of the fields are required, so an unset accessor returns null.
 */
package com.google.firebase.installations.model;

public abstract class InstallationResponse {

  /** Enumeration defining possible outcomes from creating a Firebase Installation. */
  public enum ResponseCode {
    OK,
    BAD_CONFIG
  }

  public abstract String uri();

  public abstract String fid();

  public abstract String refreshToken();

  public abstract TokenResult authToken();

  public abstract ResponseCode responseCode();

  public static Builder builder() {
    return new AutoValue_InstallationResponse.Builder();
  }

  /** Builder for a {@link InstallationResponse}. */
  public abstract static class Builder {

    public abstract Builder uri(String uri);

    public abstract Builder fid(String fid);

    public abstract Builder refreshToken(String refreshToken);

    public abstract Builder authToken(TokenResult authToken);

    public abstract Builder responseCode(ResponseCode responseCode);

    public abstract InstallationResponse build();
  }
}
