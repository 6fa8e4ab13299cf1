package unnamed;

/**
 * Two distinct shared instances, SHOW and HIDE, told apart only by identity.
 */
public final class VisibilityTransitions extends ComposeDirtier {
    public static final VisibilityTransitions SHOW;
    public static final VisibilityTransitions HIDE;

    static {
        SHOW = new VisibilityTransitions();
        HIDE = new VisibilityTransitions();
    }
}
