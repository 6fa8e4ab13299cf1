/*
 * Enumerates five media control actions, ordered from PREVIOUS to NEXT.
 */
package unnamed;

public enum MediaControl
{
    PREVIOUS,
    SKIP_BACK,
    PLAY_PAUSE,
    SKIP_FORWARD,
    NEXT;

}
