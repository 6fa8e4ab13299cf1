/*
 * Mutable property reference to the flags field of FlagsHolder, created once as INSTANCE.
 */
package unnamed;

public final class FlagsProperty3 extends MutablePropertyReference {

    public static final FlagsProperty3 INSTANCE;

    @Override
    public final Object get(Object obj) {
        // The receiver must be a FlagsHolder, or the cast throws ClassCastException.
        return Integer.valueOf(((FlagsHolder) obj).flags);
    }

    /**
     * Any Number is accepted and narrowed with intValue, so a Double 3.9 stores 3.
     */
    @Override
    public final void set(Object obj, Object value) {
        ((FlagsHolder) obj).flags = ((Number) value).intValue();
    }

    static {
        FlagsProperty3 flagsProperty3 = new FlagsProperty3(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);
        INSTANCE = flagsProperty3;
    }

    public FlagsProperty3(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
