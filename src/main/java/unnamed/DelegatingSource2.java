/*
 * Forwards each getter here to the object from getDelegate. Both resolve calls go through
 * wrapDelegate, which hands that delegate to the subclass's rewrap.
 */
package unnamed;

import java.util.List;

public abstract class DelegatingSource2 extends tif {
    public abstract tif getDelegate();

    @Override
    public final i7b getDelegateStatus() {
        return getDelegate().getDelegateStatus();
    }

    @Override
    public final List getDelegateList() {
        return getDelegate().getDelegateList();
    }

    @Override
    public f7h getDelegateValue() {
        return getDelegate().getDelegateValue();
    }

    @Override
    public final ContentItem getDelegateMode() {
        return getDelegate().getDelegateMode();
    }

    @Override
    public boolean isDelegateEnabled() {
        return getDelegate().isDelegateEnabled();
    }

    @Override
    public KotlinType2 resolveWith(ResolutionContext context) {
        return wrapDelegate(context);
    }

    @Override
    public NullableDelegate resolveWithOther(ResolutionContext context) {
        return wrapDelegate(context);
    }

    public tif wrapDelegate(ResolutionContext context) {
        // The context is never consulted, so the result depends only on the current delegate.
        tif delegate = getDelegate();
        return rewrap(delegate);
    }

    public abstract DelegatingSource2 rewrap(tif delegate);
}
