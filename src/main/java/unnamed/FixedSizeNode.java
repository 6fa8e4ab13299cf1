/*
 * ChainNode of fixed size that ignores every change: the range, entry, flag and option methods
 * each return this same node unchanged, and getSize always reports the size given at construction.
 */
package unnamed;

import java.util.Comparator;

public final class FixedSizeNode extends ChainNode
{
    public final int size;
    @Override
    public final ChainNode withRange(final int n, final int n2) {
        return this;
    }
    @Override
    public final ChainNode withEntries(final Object o, final Object o2, final Comparator comparator) {
        return this;
    }
    @Override
    public final ChainNode withFlags(final boolean b, final boolean b2) {
        return this;
    }
    @Override
    public final ChainNode withOptions(final boolean b, final boolean b2) {
        return this;
    }
    public FixedSizeNode(final int size) {
        this.size = size;
    }
    @Override
    public final int getSize() {
        return this.size;
    }
}
