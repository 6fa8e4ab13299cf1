package unnamed;

public final class MarkerObject
{
    /**
     * Distinct marker instances; the class adds no fields of its own.
     */
    public static final MarkerObject FIRST;
    public static final MarkerObject SECOND;
    public static final MarkerObject THIRD;
    /** The Google Play subscription found the chosen plan already active. */
    public static final MarkerObject SAME_PLAN;
    /** The Google Play subscription found the user subscribed by other means. */
    public static final MarkerObject ALREADY_SUBSCRIBED;
    
    static {
        FIRST = new MarkerObject();
        SECOND = new MarkerObject();
        THIRD = new MarkerObject();
        SAME_PLAN = new MarkerObject();
        ALREADY_SUBSCRIBED = new MarkerObject();
    }
}
