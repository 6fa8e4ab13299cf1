/*
 * Five share destinations as plain constants with no fields.
 */
package unnamed;

public enum ShareDestination {
    INSTAGRAM,
    TIKTOK,
    COPY_LINK,
    DOWNLOAD,
    MORE
}
