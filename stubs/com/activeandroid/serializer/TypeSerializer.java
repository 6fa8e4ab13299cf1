// Stand-in for the ActiveAndroid ORM (not served here): turns a field type that SQLite can't hold
// into one it can. A model's nested TypeSerializer subclasses are picked up for its table.
package com.activeandroid.serializer;

/** Converts between a field's type and the type stored in the column. */
public abstract class TypeSerializer {
    /** The field's type. */
    public abstract Class<?> getDeserializedType();

    /** The column's type (String, a number type, Boolean or byte[]). */
    public abstract Class<?> getSerializedType();

    public abstract Object serialize(Object data);

    public abstract Object deserialize(Object data);
}
