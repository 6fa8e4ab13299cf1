/*
 * Rejects every constructor node it is asked to visit: invokeUnit always throws an
 * IllegalStateException naming the node, whatever the kind.
 */
package unnamed;

import kotlin.Unit;

public final class ThrowingUnitContinuation extends VariantHolder {
    public final int kind;

    public ThrowingUnitContinuation(VisitorContext context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public final Object invokeUnit(ConstructorNode entity, Object context) {
        switch (this.kind) {
            case 0:
                ((Unit) context).getClass();
                throw new IllegalStateException("No constructors should appear here: " + entity);
            default:
                ((Unit) context).getClass();
                throw new IllegalStateException("No constructors should appear here: " + entity);
        }
    }
}
