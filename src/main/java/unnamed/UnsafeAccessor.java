/*
 * Base for accessors addressed by a field offset within a message: getList reads a list, and
 * putByte and putObject write. Two shared list schemas, one lite and one full, are built at class
 * load.
 */
package unnamed;

import java.util.List;

public abstract class UnsafeAccessor {
    public static final ListFieldSchemaLite BYTE_FIELDS = new ListFieldSchemaLite();
    public static final ListFieldSchemaFull OBJECT_FIELDS = new ListFieldSchemaFull();

    public abstract List getList(long offset, Object message);
    public abstract void putByte(long offset, Object message);
    public abstract void putObject(Object message, final long offset, final Object value);
}
