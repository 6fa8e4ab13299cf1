/*
 * Reflective property reference to the int flags field of MetadataFlagsHolder. get boxes the
 * field; set accepts any Number and stores its int value.
 */
package unnamed;

public final class FlagsProperty extends MutablePropertyReference {
    public static final FlagsProperty FLAGS = new FlagsProperty(MetadataFlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object receiver) {
        // Receiver must be a MetadataFlagsHolder, or the cast throws ClassCastException.
        return Integer.valueOf(((MetadataFlagsHolder) receiver).flags);
    }

    @Override
    public final void set(Object receiver, Object value) {
        ((MetadataFlagsHolder) receiver).flags = ((Number) value).intValue();
    }

    public FlagsProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
