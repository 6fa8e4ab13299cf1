/*
 * Five share destinations, including copying a link, download and a MORE choice.
 */
package unnamed;

public enum ShareTarget {
    INSTAGRAM,
    TIKTOK,
    COPY_LINK,
    DOWNLOAD,
    MORE
}
