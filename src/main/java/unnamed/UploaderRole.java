/*
 * Two roles, author or publisher and uploader, with no data of their own.
 */
package unnamed;

public enum UploaderRole {
    AUTHOR_OR_PUBLISHER,
    UPLOADER;
}
