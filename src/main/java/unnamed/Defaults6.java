package unnamed;

/**
 * defaultValue is assigned in the static block, so it is not a compile-time constant and reading
 * it loads this class.
 */
public abstract class Defaults6 {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        // Touches SharedDefaults so it is initialized along with this class.
        int i = SharedDefaults.defaultValue;
    }
}
