/*
 * A provider whose type key is one static ProviderType built from this class, so every instance
 * reports the same type.
 */
package unnamed;

public final class TypeProvider implements TypedProvider {
    public static final ProviderType TYPE = new ProviderType(Reflection.factory.b(TypeProvider.class));

    public Component component;

    @Override
    public final ProviderType getType() {
        return TYPE;
    }
}
