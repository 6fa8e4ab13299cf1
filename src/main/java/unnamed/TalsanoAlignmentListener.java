package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

/** Publishes the value read from its source; logout re-publishes the current one. */
public final class TalsanoAlignmentListener {
    public final MutableStateFlow<Object> state;

    public final Function0<Object> source;

    public TalsanoAlignmentListener(MutableStateFlow<Object> state, Function0<Object> source) {
        this.state = state;
        this.source = source;
    }

    public final Object currentValue() {
        return source.invoke();
    }
}
