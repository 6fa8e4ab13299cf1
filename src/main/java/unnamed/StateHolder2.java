/*
 * Groups three Compose snapshot states: a boolean flag that starts false, and primary and
 * secondary states that both start with the same initial value.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class StateHolder2 {

    public final MutableState flag;

    public final MutableState primaryState;

    public final MutableState secondaryState;

    public StateHolder2(Object initialValue) {
        // Structural equality means writing a value equal to the current one is not a change, so
        // readers are not invalidated.
        this.flag = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

        this.primaryState = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());

        this.secondaryState = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
    }
}
