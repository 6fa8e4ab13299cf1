/*
 * A placeholder trace: NO_TRACE is built once, on class load, with a random UUID, the name "<skip
 * trace>" and the skipped node type. It reports skipped whatever type it was built with, and any
 * attempt to create a child throws IllegalStateException.
 */
package unnamed;

import java.util.UUID;

public final class NoOpTrace extends TraceBase {
    public static final NoOpTrace NO_TRACE;

    static {
        UUID uuid = UUID.randomUUID();
        NO_TRACE = new NoOpTrace("<skip trace>", uuid, TraceIds.format(uuid), NodeTypes.skipped, NodeGlobals.defaultState());
    }

    public NoOpTrace(String str, UUID uuid, String str2, NodeType nodeType, DeferredRequestState map) {
        super(str, uuid, str2, nodeType, map);
    }

    @Override // unnamed.TraceBase
    public final NodeResult createChild(String name, NodeType nodeType, DeferredRequestState map) {
        throw new IllegalStateException("Can't create child trace for no trace!");
    }

    @Override // unnamed.TraceBase
    public final NodeType getNodeType() {
        return NodeTypes.skipped;
    }
}
