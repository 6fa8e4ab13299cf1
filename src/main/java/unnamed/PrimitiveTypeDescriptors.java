package unnamed;

public abstract class PrimitiveTypeDescriptors {

    /**
     * The type descriptor for the primitive {@code boolean} type.
     */
    public static final PrimitiveType booleanType = new PrimitiveType(PrimitiveKind.BOOLEAN);

    /**
     * The type descriptor for the primitive {@code char} type.
     */
    public static final PrimitiveType charType = new PrimitiveType(PrimitiveKind.CHAR);

    /**
     * The type descriptor for the primitive {@code byte} type.
     */
    public static final PrimitiveType byteType = new PrimitiveType(PrimitiveKind.BYTE);

    /**
     * The type descriptor for the primitive {@code short} type.
     */
    public static final PrimitiveType shortType = new PrimitiveType(PrimitiveKind.SHORT);

    /**
     * The type descriptor for the primitive {@code int} type.
     */
    public static final PrimitiveType intType = new PrimitiveType(PrimitiveKind.INT);

    /**
     * The type descriptor for the primitive {@code float} type.
     */
    public static final PrimitiveType floatType = new PrimitiveType(PrimitiveKind.FLOAT);

    /**
     * The type descriptor for the primitive {@code long} type.
     */
    public static final PrimitiveType longType = new PrimitiveType(PrimitiveKind.LONG);

    /**
     * The type descriptor for the primitive {@code double} type.
     */
    public static final PrimitiveType doubleType = new PrimitiveType(PrimitiveKind.DOUBLE);

    @Override
    public final String toString() {
        return TypeDescriptorStrings.describe(this);
    }
}
