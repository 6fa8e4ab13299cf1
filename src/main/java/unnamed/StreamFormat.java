/*
 * Stream formats: DASH, progressive, DRM, or unknown.
 */
package unnamed;

public enum StreamFormat {
    DASH,
    PROGRESSIVE,
    DRM,
    UNKNOWN;

    private StreamFormat() {
    }
}
