/*
 * Applies a stored hsc action to the object it is invoked with, choosing the operation by kind.
 * Kind 0 stores the action in field o of a u2b, kinds 1 and 3 pass it to atc.C, and kind 2 or any
 * other value passes it to atc.A.
 */
package unnamed;

public final class ConsumerAction implements hia {
    public final int kind;
    public final hsc action;

    /**
     * The owner argument is ignored and kind is fixed at 0, so instances made here always assign
     * the field.
     */
    public ConsumerAction(xm owner, hsc object) {
        this.kind = 0;
        this.action = object;
    }

    @Override
    public final void invoke(Object object) {
        switch (this.kind) {
            case 0:
                ((u2b) object).o = this.action;
                return;
            case 1:
                ((atc) object).C(this.action);
                return;
            case 2:
                ((atc) object).A(this.action);
                return;
            case 3:
                ((atc) object).C(this.action);
                return;
            default:
                ((atc) object).A(this.action);
                return;
        }
    }

    public ConsumerAction(int kind, hsc action) {
        this.kind = kind;
        this.action = action;
    }
}
