/*
 * A numeric constant holding a short value. It maps to the primitive short type from the storage
 * manager's type provider and prints like 5.toShort().
 */
package unnamed;

public final class ShortConstant extends NumericConstant {

    public ShortConstant(short c1) {
        super(c1);
    }

    @Override
    public final KotlinType2 convert(StorageManager storagemanager) {
        // The getClass calls throw NullPointerException on a null manager or provider before use.
        storagemanager.getClass();
        TypeProvider typeprovider = storagemanager.getTypeProvider();
        typeprovider.getClass();
        return typeprovider.getPrimitiveType(PrimitiveKind.SHORT);
    }

    @Override
    public final String toString() {
        // value is read as a Number, so a stored 5 prints as 5.toShort().
        return ((Number)value).intValue() + ".toShort()";
    }
}
