/*
 * Pairs an EffectState with a setup function and a dispose function. The registered-keys set and
 * the lock object are static, so every instance shares them.
 */
package unnamed;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeyedEffectEntry {
    public static final LinkedHashSet registeredKeys = new LinkedHashSet();
    public static final Object lock = new Object();
    public final EffectState stateHolder;
    public final Function1 onSetup;
    public final Function0 onDispose;

    public KeyedEffectEntry(EffectState effectState, Function1 function1, Function0 function0) {
        this.stateHolder = effectState;
        this.onSetup = function1;
        this.onDispose = function0;
    }
}
