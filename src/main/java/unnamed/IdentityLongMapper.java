/*
 * Maps each long to itself and passes the array descriptor, the element descriptor and the size
 * unchanged to the base mapper.
 */
package unnamed;

public final class IdentityLongMapper extends LongValueMapper {
    @Override
    public final long apply(long value) {
        return value;
    }

    public IdentityLongMapper(ValueDescriptor arrayDescriptor, ValueDescriptor elementDescriptor, int size) {
        super(arrayDescriptor, elementDescriptor, size);
    }
}
