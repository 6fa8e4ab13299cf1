/*
 * Kotlin Function1 that, when invoked with a RefinementContext, calls m() on the TypeConstructor
 * it was built with and returns null. The two constructors ignore every other argument and differ
 * only in the mode they record; both invoke branches behave the same.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CallbackInvoker2 implements Function1 {
    public final TypeConstructor callback;
    public final int mode;

    public CallbackInvoker2(TypeAttributes typeAttributes, TypeConstructor typeConstructor, List list, boolean flag) {
        this.mode = 0;
        this.callback = typeConstructor;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                RefinementContext context = (RefinementContext) obj;
                // getClass() throws NullPointerException on a null argument before m() runs, and
                // an argument of another type fails the cast even earlier.
                context.getClass();
                this.callback.m();
                return null;
            }
            default: {
                RefinementContext context = (RefinementContext) obj;
                context.getClass();
                this.callback.m();
                return null;
            }
        }
    }

    public CallbackInvoker2(MemberScope memberScope, TypeAttributes typeAttributes, TypeConstructor typeConstructor, List list, boolean flag) {
        this.mode = 1;
        this.callback = typeConstructor;
    }
}
