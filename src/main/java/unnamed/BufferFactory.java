/*
 * Supplies a new ByteBuilder sized by getBufferSize; a negative size is reported through
 * ErrorReporter.fail, and null is returned if that call returns.
 */
package unnamed;

public final class BufferFactory extends BaseSupplier {
    @Override
    public final ByteBuilder get() {
        int bufferSize = this.getBufferSize();
        ByteBuilder builder = new ByteBuilder();
        if(bufferSize >= 0) {
            builder.allocate(bufferSize);
            return builder;
        }
        ErrorReporter.fail(StringUtils5.withPrefix(bufferSize, "Negative initial size: "));
        return null;
    }
}
