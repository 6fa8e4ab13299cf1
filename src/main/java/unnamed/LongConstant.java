/*
 * A constant holding a long value. It reports the provider's LONG primitive type as its type and
 * prints in Kotlin source form.
 */
package unnamed;

public final class LongConstant extends ConstantHolder
{
    public LongConstant(final long t_value)
    {
        super(Long.valueOf(t_value));
    }

    @Override
    public final KotlinType2 getType(StorageManager storageManager)
    {
        // getClass() null-checks the storage manager and then its provider; either being null
        // throws NullPointerException.
        storageManager.getClass();

        final PackageFragmentProvider moduleDescriptor = storageManager.getProvider();
        moduleDescriptor.getClass();

        final KotlinType2 result = moduleDescriptor.typeOf(PrimitiveKind.LONG);
        return result;
    }

    @Override
    public final String toString()
    {
        final long value2 = ((Number)value).longValue();
        // For example, a value of 5 prints as 5.toLong().
        return value2 + ".toLong()";
    }
}
