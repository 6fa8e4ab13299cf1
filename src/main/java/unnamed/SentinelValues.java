/*
 * Three distinct instances without state, told apart only by identity, so compare them with ==.
 */
package unnamed;

public final class SentinelValues {

    public static final SentinelValues FIRST;
    public static final SentinelValues SECOND;
    public static final SentinelValues THIRD;

    static {
        FIRST = new SentinelValues();
        SECOND = new SentinelValues();
        THIRD = new SentinelValues();
    }
}
