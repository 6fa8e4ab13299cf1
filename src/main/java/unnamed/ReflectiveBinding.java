/*
 * Binds one reflected field to an output name and writes its value. write reads the value through
 * the accessor method when one is set, otherwise straight from the field, then emits the name and
 * hands the value to writeAdapter. readAdapter and the two enabled flags are only stored here.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveBinding {

    public final Method accessor;
    public final TypeAdapter2 writeAdapter;
    public final TypeAdapter2 readAdapter;

    public final boolean enabledForWrite;

    public final boolean enabledForRead;
    public final Field field;
    public final String fieldName;
    public final String name;

    public ReflectiveBinding(String str, Field field, Method method, TypeAdapter2 writeAdapter, TypeAdapter2 readAdapter, boolean enabledForWrite, boolean enabledForRead) {
        this.accessor = method;
        this.writeAdapter = writeAdapter;
        this.readAdapter = readAdapter;
        this.enabledForWrite = enabledForWrite;
        this.enabledForRead = enabledForRead;
        this.name = str;
        this.field = field;
        // fieldName is always the Java field's own name, while name is the one given by the caller
        // and written by write.
        this.fieldName = field.getName();
    }

    public final void write(JsonWriter2 writer, Object entry) throws IllegalAccessException {
        Method method = this.accessor;
        TypeAdapter2 delegate = this.writeAdapter;
        Object value;
        if (method != null) {
            try {
                // A null argument array invokes the getter with no arguments; an exception thrown
                // by the getter is rethrown as ProxyException with the original cause kept.
                value = method.invoke(entry, null);
            } catch (InvocationTargetException e) {
                String description = ReflectionMessages.describe(method, false);
                Throwable cause = e.getCause();
                throw new ProxyException(StringBuilderUtils.concat("Accessor ", description, " threw exception"), cause);
            }
        } else {
            value = this.field.get(entry);
        }
        // A value that refers back to its owner is skipped.
        if (value == entry) {
            return;
        }
        writer.name(this.name);
        delegate.write(writer, value);
    }
}
