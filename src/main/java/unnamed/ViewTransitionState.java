/*
 * Two distinct instances, FORWARD and REVERSE. The class declares no fields and no equals, so they
 * are told apart by identity.
 */
package unnamed;

public final class ViewTransitionState {
    public static final ViewTransitionState FORWARD;
    public static final ViewTransitionState REVERSE;

    static {
        FORWARD = new ViewTransitionState();

        REVERSE = new ViewTransitionState();
    }
}
