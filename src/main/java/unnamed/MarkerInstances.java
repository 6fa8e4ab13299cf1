/*
 * Four distinct stateless instances, usable only by identity because the class declares no fields
 * or equals.
 */
package unnamed;

public final class MarkerInstances {
    public static final MarkerInstances FIRST_INSTANCE = new MarkerInstances();
    public static final MarkerInstances SECOND_INSTANCE = new MarkerInstances();
    public static final MarkerInstances THIRD_INSTANCE = new MarkerInstances();
    public static final MarkerInstances FOURTH_INSTANCE = new MarkerInstances();

}
