package unnamed;

import java.util.LinkedHashMap;

public final class MapState extends ViewModel2 {
    /**
     * Iteration follows insertion order.
     */
    public final LinkedHashMap entries = new LinkedHashMap<>();

    public MapState() {
    }
}
