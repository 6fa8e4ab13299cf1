/*
 * Singleton mutable property reference to the int flags field of FlagsHolder. get boxes the field
 * into an Integer. set accepts any Number and stores its intValue, so a Long value is truncated to
 * int.
 */
package unnamed;

public final class FlagsProperty4 extends MutablePropertyReference {
    public static final FlagsProperty4 INSTANCE = new FlagsProperty4(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);

    public FlagsProperty4(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

    @Override
    public final Object get(Object receiver) {
        return Integer.valueOf(((FlagsHolder) receiver).flags);
    }

    @Override
    public final void set(Object receiver, Object value) {
        ((FlagsHolder) receiver).flags = ((Number) value).intValue();
    }
}
