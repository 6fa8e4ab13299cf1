package unnamed;

/**
 * FORWARD and REVERSE are both created once during class initialization.
 */
public final class ViewTransitionState {
    public static final ViewTransitionState FORWARD;
    public static final ViewTransitionState REVERSE;

    static {
        ViewTransitionState forward = new ViewTransitionState();
        FORWARD = forward;

        ViewTransitionState reverse = new ViewTransitionState();
        REVERSE = reverse;
    }
}
