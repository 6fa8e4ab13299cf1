/*
 * Gives reflective get and set access to FlagsHolder.flags through one shared FLAGS instance;
 * values are boxed on read and unboxed from any Number on write.
 */
package unnamed;

public final class FlagsPropertyReference extends MutablePropertyAccessor {
    public static final FlagsPropertyReference FLAGS = new FlagsPropertyReference(FlagsHolder.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object object0) {
        return ((FlagsHolder) object0).flags;
    }

    @Override
    public final void set(Object object0, Object object1) {
        ((FlagsHolder) object0).flags = ((Number) object1).intValue();
    }

    public FlagsPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
