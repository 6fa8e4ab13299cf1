/*
 * Property reference to the int flags field of MetadataFlagsHolder, boxing the value on read and
 * unboxing any Number on write.
 */
package unnamed;

public final class FlagsPropertyReference2 extends rqb {

    public static final int DEFAULT_FLAGS = 0;

    public FlagsPropertyReference2() {
        super(MetadataFlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);
    }

    @Override
    public final Object get(Object instance) {
        return Integer.valueOf(((MetadataFlagsHolder) instance).flags);
    }

    /**
     * The value must be a Number; intValue truncates wider types such as long.
     */
    @Override
    public final void q(Object instance, Object value) {
        ((MetadataFlagsHolder) instance).flags = ((Number) value).intValue();
    }
}
