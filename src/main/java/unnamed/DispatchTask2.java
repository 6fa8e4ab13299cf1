/*
 * Deferred task that, when run, calls one of three methods on a wpa target with a stored string,
 * chosen by an action code.
 */
package unnamed;

public final class DispatchTask2 implements DeferredTask {
    @Override
    public final void run() {
        int kind = this.action;
        String name = this.argument;
        wpa drawable = this.target;
        switch (kind) {
            case 0:
                drawable.s(name);
                return;
            case 1:
                drawable.q(name);
                return;
            // Any action other than 0 or 1, negatives included, goes to w.
            default:
                drawable.w(name);
                return;
        }
    }

    public final int action;
    public final wpa target;
    public final String argument;

    public DispatchTask2(wpa target, String argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }
}
