/*
 * Field kinds, each paired with a default value. ENUM and MESSAGE carry null; the rest carry zero,
 * false or an empty value.
 */
package unnamed;

public enum FieldType3 {
    INT(Integer.valueOf(0)),
    LONG(0L),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(Double.valueOf(0.0d)),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(ByteSequence.EMPTY),
    ENUM(null),
    MESSAGE(null);
    
    public final Object defaultValue;

    FieldType3(Object $default) {
        this.defaultValue = $default;
    }
}
