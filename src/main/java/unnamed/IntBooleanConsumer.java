/*
 * Consumer2 that calls setControl with the stored control and enabled flag on a target, which must
 * be a PlayerControls.
 */
package unnamed;

public final class IntBooleanConsumer implements Consumer2 {
    public final boolean enabled;
    public final int control;

    public IntBooleanConsumer(boolean enabled, int control) {
        this.enabled = enabled;
        this.control = control;
    }

    @Override
    public final void accept(Object target) {
        int control = this.control;
        ((PlayerControls) target).setControl(control, enabled);
    }
}
