/*
 * Enumerates four text roles: TITLE, BODY, BUTTON and CANCELLABLE.
 */
package unnamed;

public enum TextRole {
    TITLE,
    BODY,
    BUTTON,
    CANCELLABLE
}
