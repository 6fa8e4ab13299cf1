/*
 * Holds a descriptor value that is computed lazily, on first read, through IndexedSupplier. The
 * copy methods build a new instance with the same sort patterns and base descriptor under a new
 * scope, so each copy computes its own value.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class LazyDescriptor extends ScopedDescriptorBase implements DescriptorInterface {
    /**
     * PUBLICATION mode lets several threads run the supplier at once, but only the first result is
     * kept and returned to all of them.
     */
    public final Lazy descriptor = StateFlowFactory.create(LazyThreadSafetyMode.PUBLICATION, new IndexedSupplier(10, this));

    @Override
    public final DescriptorBase copyWithScope(DescriptorScope descriptorScope) {
        return new LazyDescriptor(this.sortPatterns, getBaseDescriptor(), descriptorScope);
    }

    @Override
    public final ScopedDescriptorBase copyWithParams(DescriptorScope descriptorScope) {
        return new LazyDescriptor(this.sortPatterns, getBaseDescriptor(), descriptorScope);
    }

    @Override
    public final DescriptorType getDescriptorValue() {
        return (DescriptorValue) descriptor.getValue();
    }

    public LazyDescriptor(SortPatterns sortPatterns, Transformable transformable, DescriptorScope descriptorScope) {
        super(sortPatterns, transformable, descriptorScope);
        sortPatterns.getClass();
        transformable.getClass();
        descriptorScope.getClass();
    }

    public LazyDescriptor(SortPatterns sortPatterns, String str, String str2, Object obj) {
        super(sortPatterns, str, str2, obj);
        str.getClass();
        str2.getClass();
    }
}
