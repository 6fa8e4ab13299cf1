/*
 * Holds one MutablePropertyHandle and returns that same object both as the value and as the
 * descriptor, so the two getters always agree.
 */
package unnamed;

public final class DelegatingSource3 extends SetterDescriptor {
    public final MutablePropertyHandle source;

    public DelegatingSource3(MutablePropertyHandle source) {
        this.source = source;
    }

    @Override
    public final lr9 getValue() {
        return this.source;
    }

    @Override
    public final DescriptorSource getDescriptor() {
        return this.source;
    }
}
