/*
 * Enumerates nine possible sources of an authentication, one of them UNKNOWN.
 */
package unnamed;

public enum AuthenticationSource {
    API,
    LOCAL_STORAGE,
    DOMAIN_PARAMETER,
    DRM,
    ACCESS_TOKEN,
    UNKNOWN,
    ADYEN,
    GOOGLE,
    DOCUMENT_REDEEM
}
