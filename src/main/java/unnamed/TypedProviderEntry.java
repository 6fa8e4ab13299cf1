/*
 * Entry whose type is one TypeKey built once at class load from its own class.
 */
package unnamed;

public final class TypedProviderEntry implements TypedEntry {
    public static final TypeKey handle;
    public EntryPayload typeKey;
    static {
        TypeKey typeKey = new TypeKey(ClassReflection.factory.classOf(TypedProviderEntry.class));
        handle = typeKey;
    }

    @Override
    public final TypeKey getType() {
        // Every instance shares the same key.
        return handle;
    }
}
