/*
 * Holds one ResultHolder5, built once at class load from STRING, INT64 and 0L.
 */
package unnamed;

public abstract class FieldSchemas {
    public static final ResultHolder5 SCHEMA;

    static {
        FieldKind valueType = ValueType.STRING;
        ValueType valueType2 = ValueType.INT64;
        Long l = 0L;
        SCHEMA = new ResultHolder5(valueType, valueType2, l);
    }
}
