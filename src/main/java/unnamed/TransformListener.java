/*
 * Passes each value through unchanged after handing it to onTransform, which must be set before
 * the first transform.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TransformListener extends ValueTransformNode {
    public Function1 onTransform;

    @Override
    public final NodeValue transform(NodeValue value) {
        this.onTransform.invoke(value);
        return value;
    }
}
