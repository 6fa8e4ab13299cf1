/*
 * Runs one of two calls on target.g.t, picked by mode: mode 0 passes o7a.s(value) to C0, and any
 * other mode passes o7a.u(value) to z.
 */
package unnamed;

public final class DispatchAction implements x4b
{
	public final int mode;
	public final y4b target;
	public final int value;
	
	public DispatchAction(final y4b target, final int value, final int mode) {
		this.mode = mode;
		this.target = target;
		this.value = value;
	}
	
	@Override
	public final void d(final r3b controllerInfo) {
		switch (this.mode) {
			default: {
				this.target.g.t.z(o7a.u(this.value));
				return;
			}
			case 0: {
				this.target.g.t.C0(o7a.s(this.value));
			}
		}
	}
}
