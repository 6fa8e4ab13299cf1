package unnamed;

public final class MarkerObject extends AppContainer
{
    /**
     * Three distinct instances; the class adds no fields of its own.
     */
    public static final MarkerObject FIRST;
    public static final MarkerObject SECOND;
    public static final MarkerObject THIRD;
    
    static {
        FIRST = new MarkerObject();
        SECOND = new MarkerObject();
        THIRD = new MarkerObject();
    }
}
