/*
 * Resumable frame for FlexLayoutHelper.navigateToProfile. It stores the resumed value and
 * re-enters that method with itself as the continuation, while the extra fields hold values kept
 * between calls.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationWithResult2 extends ContinuationImpl {
    public final FlexLayoutHelper owner;
    public int kind;
    public Object result;
    public int offset;
    public ComponentGallery cursor;
    public Integer boxedCount;

    public ContinuationWithResult2(FlexLayoutHelper owner, Continuation dq) {
        super(dq);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        // Setting the top bit of kind flags this frame as resumed before the owner is called
        // again.
        this.kind = kind | 0x80000000;
        return this.owner.navigateToProfile(null, null, this);
    }
}
