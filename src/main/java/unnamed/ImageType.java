/*
 * Two image kinds, THUMB and TRACK.
 */
package unnamed;

public enum ImageType {
    THUMB,
    TRACK
}
