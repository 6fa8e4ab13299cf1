/*
 * Base type node that wraps a delegate node and rebuilds itself only when its flag or attributes
 * actually change.
 */
package unnamed;

public abstract class DelegatingChronology2 extends DelegatingSource2 {
    public final TypeNode delegate;

    public DelegatingChronology2(final TypeNode delegate) {
        this.delegate = delegate;
    }

    @Override
    public final TypeNode delegate() {
        return this.delegate;
    }

    @Override
    public final TypeNode withFlag(final boolean flag) {
        // Returns this when the flag already matches. Otherwise it applies the flag to the
        // delegate and reattaches this node's current attributes.
        return (flag == this.isDelegateEnabled()) ? this : this.delegate.withFlag(flag).withOffset(this.getDelegateValue());
    }

    @Override
    public final TypeNode withOffset(final TypeMarks typeAttributes) {
        typeAttributes.getClass();
        // A null argument throws on the line above; identical attributes return this unchanged.
        return (typeAttributes != this.getDelegateValue()) ? new AttributedType(this, typeAttributes) : this;
    }
}
