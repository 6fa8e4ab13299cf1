package unnamed;

public final class EmptyInstance extends EmptyBase {
    /**
     * The single shared instance; the class adds no state of its own.
     */
    public static final EmptyInstance INSTANCE = new EmptyInstance();
}
