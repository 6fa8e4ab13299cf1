package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation12 extends ContinuationImpl
{
public Model currentItem;
public NavigationTarget3 parentState;
public Object result;
public int label;
public final MultiHolder owner;
public SuspendContinuation12(final MultiHolder owner, final Continuation p) {
super(p);
this.owner = owner;
        }

@Override
    public final Object invokeSuspend(final Object pp1) {
        result = pp1;
        label |= 0x80000000;
        // The label sign bit set above marks this as a resumption for navigateTo.
        return owner.navigateTo(null, null, null, this);
        }
}
