/*
 * Runs its n9 action on each A0 scope unless suppressed is set; C0 always returns true, and i
 * returns the fixed el8.A.
 */
package unnamed;

public final class Wrapper extends aib implements y3h, s2f {
    public n9 action;
    public boolean suppressed;

    @Override
    public final void A0(b3f scope) {
        if (!suppressed) {
            action.invoke(scope);
        }
    }

    @Override
    public final boolean C0() {
        return true;
    }

    @Override
    public final Object i() {
        return el8.A;
    }
}
