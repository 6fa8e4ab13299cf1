/*
 * Holds two separate ResourceLoader2 instances, both created from the boxed value false.
 */
package unnamed;

public abstract class BooleanStates {

    public static final ResourceLoader2 falseState;
    public static final ResourceLoader2 falseStateAlt;

    static {
        Boolean value = false;
        falseState = new ResourceLoader2(value);
        falseStateAlt = new ResourceLoader2(value);
    }
}
