/*
 * Two fixed instances, LOADING and EMPTY, created once when the class loads.
 */
package unnamed;

public final class PlaceholderState extends Analytics
{
    public static final PlaceholderState EMPTY;
    public static final PlaceholderState LOADING;
    
    static {
        LOADING = new PlaceholderState();
        EMPTY = new PlaceholderState();
    }
}
