/*
 * Pairs a lower and an upper delegate. Most queries are answered by the lower one, while copy
 * returns the upper one and asUnmodifiable returns the lower one. withState and withFlag apply the
 * same change to both bounds and collapse to a single delegate when the results are equal. owner
 * is always null, isEnabled, isDeleted and isLocked are always false, and isVisible reports
 * flexibleNullability.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class FlexibleTypeWrapper extends LazyDelegateHolder {
    public final LazyDelegateHolder lowerDelegate;
    public final LazyDelegateHolder upperDelegate;
    public final boolean flexibleNullability;

    public FlexibleTypeWrapper(LazyDelegateHolder lowerDelegate, LazyDelegateHolder upperDelegate, boolean flexibleNullability, Function0 function) {
        super(function);
        this.lowerDelegate = lowerDelegate;
        this.upperDelegate = upperDelegate;
        this.flexibleNullability = flexibleNullability;
    }

    @Override
    public final LazyDelegateHolder copy() {
        return upperDelegate;
    }

    @Override
    public final TypeRef owner() {
        return null;
    }

    @Override
    public final List getAnnotations() {
        return lowerDelegate.getAnnotations();
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isDeleted() {
        return false;
    }

    @Override
    public final hq9 scope() {
        return lowerDelegate.scope();
    }

    @Override
    public final boolean isVisible() {
        // Reports the constructor's third argument, not anything from the delegates.
        return flexibleNullability;
    }

    @Override
    public final boolean isLocked() {
        return false;
    }

    @Override
    public final List typeArguments() {
        return lowerDelegate.typeArguments();
    }

    @Override
    public final boolean hasFlag() {
        return lowerDelegate.hasFlag();
    }

    @Override
    public final qp9 type() {
        return lowerDelegate.type();
    }

    @Override
    public final LazyDelegateHolder asUnmodifiable() {
        return lowerDelegate;
    }

    @Override
    public final LazyDelegateHolder withState(boolean z) {
        LazyDelegateHolder lower = lowerDelegate.withState(z);
        LazyDelegateHolder upper = upperDelegate.withState(z);
        // Null checks: a delegate returning null from withState throws here rather than producing
        // a wrapper with a missing bound.
        lower.getClass();
        upper.getClass();
        // If both bounds come out equal, the lower delegate is returned on its own instead of a
        // wrapper around two identical bounds.
        if (lower.equals(upper)) {
            return lower;
        }
        // The new wrapper keeps flexibleNullability but passes a null function to the superclass.
        return new FlexibleTypeWrapper(lower, upper, this.flexibleNullability, null);
    }

    @Override
    public final LazyDelegateHolder withFlag(boolean z) {
        LazyDelegateHolder lower = lowerDelegate.withFlag(z);
        LazyDelegateHolder upper = upperDelegate.withFlag(z);
        lower.getClass();
        upper.getClass();
        // Same collapse rule as withState: equal bounds yield the bare lower delegate.
        if (lower.equals(upper)) {
            return lower;
        }
        return new FlexibleTypeWrapper(lower, upper, this.flexibleNullability, null);
    }
}
