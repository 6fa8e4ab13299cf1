/*
 * Zero-argument factory with two modes chosen by kind: 0 wraps owner in a new ScopeHandle, and any
 * other value returns owner.resolve().
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyFactory2 implements Function0 {
    public final int kind;
    public final ScopeHost owner;

    public LazyFactory2(ScopeHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A fresh handle is built on every invoke; nothing is cached.
                return new ScopeHandle(this.owner);
            default:
                return this.owner.resolve();
        }
    }
}
