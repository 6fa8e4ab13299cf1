package unnamed;

public abstract class DefaultClient {

    /**
     * A single shared instance, created when the class first loads.
     */
    public static final NullableStateFactory shared = new NullableStateFactory(new StyleFactory(7));
}
