/*
 * Abstract writer of object references at memory offsets, with a default and an unsafe
 * implementation each created once at class load.
 */
package unnamed;

public abstract class MemoryAccessor {
    public static final DefaultMemoryAccessor defaultAccessor;
    public static final UnsafeMemoryAccessor unsafeAccessor;

    static {
        defaultAccessor = new DefaultMemoryAccessor();
        unsafeAccessor = new UnsafeMemoryAccessor();
    }

    public abstract void setObjectAt(long offset, Object obj);

    public abstract void putObject(Object target, long offset, Object obj);
}
