/*
 * Passes each bind, read and stepping call straight to a wrapped SQL statement with the same
 * arguments. Note that blob and double take the value first, while long, null and string take the
 * index first. close is the only call that does not forward as-is.
 */
package unnamed;

public final class ForwardingStatement implements SqlStatement {

    public final SqlStatement delegate;

    public ForwardingStatement(SqlStatement delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void bindBlob(byte[] blob, int index) {
        delegate.bindBlob(blob, index);
    }

    @Override
    public final void bindDouble(double value, int index) {
        delegate.bindDouble(value, index);
    }

    @Override
    public final void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    @Override
    public final void bindNull(int index) {
        delegate.bindNull(index);
    }

    @Override
    public final void bindString(int index, String data) {
        delegate.bindString(index, data);
    }

    @Override
    public final void clearBindings() {
        delegate.clearBindings();
    }

    @Override
    public final byte[] getBlob(int index) {
        return delegate.getBlob(index);
    }

    @Override
    public final int getColumnCount() {
        return delegate.getColumnCount();
    }

    @Override
    public final String getColumnName(int position) {
        return delegate.getColumnName(position);
    }

    @Override
    public final double getDouble(int index) {
        return delegate.getDouble(index);
    }

    @Override
    public final long getLong(int index) {
        return delegate.getLong(index);
    }

    @Override
    public final String getString(int index) {
        return delegate.getString(index);
    }

    @Override
    public final boolean hasRow() {
        return delegate.hasRow();
    }

    @Override
    public final boolean isNull(int index) {
        return delegate.isNull(index);
    }

    @Override
    public final void reset() {
        delegate.reset();
    }

    @Override
    public final boolean step() {
        return delegate.step();
    }

    // Closing only resets the statement and clears its bindings.
    @Override
    public final void close() {
        // Reset runs before the bindings are cleared, leaving the wrapped statement ready for new
        // bindings and another step; this class never closes the delegate.
        delegate.reset();
        delegate.clearBindings();
    }
}
