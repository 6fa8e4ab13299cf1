/*
 * InvokableReference whose getFunction and invoke both cast what LazyCallable.getCallable()
 * returns and forward the call to it. That callable must therefore implement InvokableReference,
 * or a ClassCastException follows.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public class LazyDelegate extends LazyCallable implements InvokableReference {
    @Override
    public final VoidFunction getFunction() {
        return ((InvokableReference) getCallable()).getFunction();
    }

    @Override
    public final Object invoke() {
        return ((InvokableReference) getCallable()).invoke();
    }

    public LazyDelegate(Function0 function0) {
        super(function0);
    }
}
