/*
 * Immutable snapshot of DRM settings taken from a DrmConfigBuilder: scheme UUID, license URI and
 * headers, three session flags, key-request parameters and an optional session key. The
 * constructor validates the builder values and copies them out. buildUpon reverses this, so a
 * caller can change a few fields and build again. equals and hashCode cover all eight fields, and
 * the KEY_ constants are short base-36 key strings.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class DrmConfig {

  public DrmConfig(DrmConfigBuilder builder) {
    // A forced default license URI requires a license URI to be present; otherwise checkArgument
    // throws IllegalArgumentException.
    androidx.media3.common.util.Assertions.checkArgument(!builder.forceDefaultLicenseUri || (Uri) builder.licenseUri != null);
    UUID schemeUuid = (UUID) builder.schemeUuid;
    // Throws NullPointerException when the builder has no scheme UUID, so equals and hashCode can
    // call methods on schemeUuid without a null check.
    schemeUuid.getClass();
    this.schemeUuid = schemeUuid;
    licenseUri = (Uri) builder.licenseUri;
    licenseHeaders = (ClassKeyedMap) builder.licenseHeaders;
    multiSession = builder.multiSession;
    forceDefaultLicenseUri = builder.forceDefaultLicenseUri;
    playClearContentWithoutKey = builder.playClearContentWithoutKey;
    keyRequestParams = (ControllerInfoList) builder.keyRequestParams;
    byte[] sessionKey = (byte[]) builder.sessionKey;
    // Copies the key so later writes to the builder's array do not change this instance; a null
    // key stays null.
    this.sessionKey = sessionKey != null ? Arrays.copyOf(sessionKey, sessionKey.length) : null;
  }

  public final UUID schemeUuid;

  public final Uri licenseUri;

  public final ClassKeyedMap licenseHeaders;

  public final boolean multiSession;

  public final boolean forceDefaultLicenseUri;

  public final boolean playClearContentWithoutKey;

  public final ControllerInfoList keyRequestParams;

  public final byte[] sessionKey;

  /** Returns a {@link DrmConfigBuilder} initialized with the values of this instance. */
  public final DrmConfigBuilder buildUpon() {
    DrmConfigBuilder builder = new DrmConfigBuilder(0);
    builder.schemeUuid = schemeUuid;
    builder.licenseUri = licenseUri;
    builder.licenseHeaders = licenseHeaders;
    builder.multiSession = multiSession;
    builder.playClearContentWithoutKey = playClearContentWithoutKey;
    builder.forceDefaultLicenseUri = forceDefaultLicenseUri;
    builder.keyRequestParams = keyRequestParams;
    // Passes this instance's own array to the builder; building again copies it in the
    // constructor.
    builder.sessionKey = sessionKey;
    return builder;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DrmConfig)) {
      return false;
    }
    DrmConfig other = (DrmConfig) o;
    // licenseUri and licenseHeaders are compared with null handling, keyRequestParams directly,
    // and sessionKey by content through Arrays.equals.
    return schemeUuid.equals(other.schemeUuid)
        && Objects.equals(licenseUri, other.licenseUri)
        && Objects.equals(licenseHeaders, other.licenseHeaders)
        && multiSession == other.multiSession
        && forceDefaultLicenseUri == other.forceDefaultLicenseUri
        && playClearContentWithoutKey == other.playClearContentWithoutKey
        && keyRequestParams.equals(other.keyRequestParams)
        && Arrays.equals(sessionKey, other.sessionKey);
  }

  @Override
  public final int hashCode() {
    int result = schemeUuid.hashCode();
    // A null license URI contributes 0 to this term, matching Objects.equals treating two null
    // URIs as equal.
    result = 31 * result + (licenseUri != null ? licenseUri.hashCode() : 0);
    result = 31 * result + licenseHeaders.hashCode();
    result = 31 * result + (multiSession ? 1 : 0);
    result = 31 * result + (forceDefaultLicenseUri ? 1 : 0);
    result = 31 * result + (playClearContentWithoutKey ? 1 : 0);
    result = 31 * result + keyRequestParams.hashCode();
    // Arrays.hashCode hashes the key by content and returns 0 for null, which is consistent with
    // Arrays.equals in equals.
    result = 31 * result + Arrays.hashCode(sessionKey);
    return result;
  }

  static {
    // Reading this field makes sure its class is initialized first.
    String ignored = MediaUtils.DESCRIPTION;
  }

  /**
   * Integer.toString(n, 36) turns 0 through 7 into the single-character keys "0" through "7".
   */
  public static final String KEY_SCHEME_UUID = Integer.toString(0, 36);
  public static final String KEY_LICENSE_URI = Integer.toString(1, 36);
  public static final String KEY_MULTI_SESSION = Integer.toString(2, 36);
  public static final String KEY_FORCED_SESSION = Integer.toString(3, 36);
  public static final String KEY_PLAY_CLEAR = Integer.toString(4, 36);
  public static final String KEY_REQUEST_HEADERS = Integer.toString(5, 36);
  public static final String KEY_SESSION_KEY = Integer.toString(6, 36);
  public static final String KEY_KEY_REQUEST = Integer.toString(7, 36);
}
