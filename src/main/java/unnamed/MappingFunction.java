/*
 * Function that, by mode, wraps its argument with a fresh id and the inner function, turns the
 * inner function's result into a string, or passes the inner function a number divided by one
 * million.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MappingFunction implements Function1 {
    public final int mode;
    public final Function1 mapper;

    public MappingFunction(Function1 function1, int mode) {
        this.mode = mode;
        this.mapper = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        Function1 function1 = this.mapper;
        switch (this.mode) {
            case 0: {
                PlayerEventState playerEventState = (PlayerEventState) obj;
                long id;
                // Reading and incrementing under the shared lock gives each caller a distinct id
                // across threads.
                synchronized (SnapshotIdCounter.lock) {
                    id = SnapshotIdCounter.nextId++;
                }
                return new iod(id, playerEventState, function1);
            }
            case 1: {
                KotlinType2 type = (KotlinType2) obj;
                // getClass rejects a null argument with NullPointerException.
                type.getClass();
                return function1.invoke(type).toString();
            } default: {
                // Every mode other than 0 and 1 lands here; integer division truncates, e.g.
                // 2,500,000 becomes 2 and -1,500,000 becomes -1.
                long value = ((Number) obj).longValue();
                return function1.invoke(value / 1000000);
            }
        }
    }
}
