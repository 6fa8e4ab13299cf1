/*
 * Two session modes, Live and SessionStable, with ordinals 0 and 1.
 */
package unnamed;

public enum SessionMode {

    Live,
    SessionStable;

    SessionMode() {
    }
}
