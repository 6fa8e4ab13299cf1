/*
 * Singleton mutable property reference to the flags int of a ClassifierNode. get boxes the field
 * as an Integer. set stores the intValue of any Number, so a Long of 5 stores 5, and larger values
 * are truncated to int.
 */
package unnamed;

public final class FlagsProperty5 extends MutablePropertyReference {
    public static final FlagsProperty5 FLAGS = new FlagsProperty5(ClassifierNode.class, "flags", "getFlags$kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((ClassifierNode) obj).flags);
    }

    public FlagsProperty5(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((ClassifierNode) obj).flags = ((Number) obj2).intValue();
    }
}
