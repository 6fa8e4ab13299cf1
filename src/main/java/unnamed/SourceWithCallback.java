/*
 * Pairs a ClassDescriptor with a Function1 named onSourceElementResolved; both are set once in the
 * constructor and exposed as public final fields.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SourceWithCallback {
    public final ClassDescriptor clsDescriptor;
    public final Function1 onSourceElementResolved;

    public SourceWithCallback(ClassDescriptor clsDescriptor, Function1 onSourceElementResolved) {
        this.clsDescriptor = clsDescriptor;
        this.onSourceElementResolved = onSourceElementResolved;
    }
}
