/*
 * Acts as a no-argument Kotlin function that sets running to false on its AnimatedValue target and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearFlagAction implements Function0 {
    public final int kind;
    public final AnimatedValue target;

    public ClearFlagAction(int kind, AnimatedValue target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Both cases do the same thing, so kind has no effect on the outcome.
        switch (kind) {
            case 0:
                target.running = false;
                break;
            default:
                target.running = false;
                break;
        }
        return Unit.INSTANCE;
    }
}
