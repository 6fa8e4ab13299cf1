package unnamed;

public abstract class JsonAdapters {
    /**
     * Both are built once at class load and shared.
     */
    public static final NullableStateFactory serializer;
    public static final NamedStubFactory factory;

    static {
        LazyServiceFactory lazyServiceFactory = new LazyServiceFactory(27);
        serializer = new NullableStateFactory(lazyServiceFactory);
        factory = new NamedStubFactory();
    }
}
