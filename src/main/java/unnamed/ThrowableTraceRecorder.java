/*
 * Attaches a SpanTrace to a throwable, recording the chain of nodes that were active when it was
 * recorded. A throwable that is already marked, or whose cause chain holds a marked throwable, is
 * skipped. Otherwise it shares the trace of a traced cause, or else gets a new trace built from
 * the current active node up through its parents. Both maps hold weak keys, and each map is
 * accessed while holding its own lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.WeakHashMap;

public abstract class ThrowableTraceRecorder {
    public static final WeakHashMap<Throwable, SpanTrace> spanTraces = new WeakHashMap<>();
    /**
     * Each recorded throwable maps to whether it, or a throwable in its cause chain, had already
     * been marked when it was recorded.
     */
    public static final WeakHashMap<Throwable, Boolean> causeMarkers = new WeakHashMap<>();

    public static void recordTrace(Throwable th) {
        WeakHashMap<Throwable, Boolean> weakHashMap = causeMarkers;
        Throwable th3;
        synchronized (weakHashMap) {
            th3 = th;
            // The walk starts at th itself, so recording the same throwable twice returns early
            // the second time, and so does one whose cause was recorded earlier.
            while (th3 != null && !weakHashMap.containsKey(th3)) {
                th3 = th3.getCause();
            }
            // th is marked before any trace work, so a throwable that ends up with no trace is
            // still not processed again.
            weakHashMap.put(th, Boolean.valueOf(th3 != null));
        }
        if (th3 != null) {
            return;
        }
        WeakHashMap<Throwable, SpanTrace> weakHashMap2 = spanTraces;
        FlagSupplier2 loadingStateResolver = null;
        synchronized (weakHashMap2) {
            Throwable th4 = th;
            // A cause that already carries a trace passes it to th, so a wrapper shares the trace
            // of the throwable it wraps.
            while (th4 != null && !weakHashMap2.containsKey(th4)) {
                th4 = th4.getCause();
            }
            if (th4 != null) {
                weakHashMap2.put(th, weakHashMap2.get(th4));
                // Only the fact that this is non-null matters below: it signals that a trace was
                // copied.
                loadingStateResolver = new FlagSupplier2(6);
            }
        }
        if (loadingStateResolver == null) {
            // With no active node there is nothing to record, and th is left without a trace.
            NodeResult nodeResult = NodeGlobals.current().activeNode;
            if (nodeResult != null) {
                ArrayList nodes = new ArrayList();
                NodeResult nodeResult2 = nodeResult;
                // Collects the active node and then each parent in turn, so index 0 is the active
                // node itself, and its rootTraceId becomes the trace id.
                while (nodeResult2 != null) {
                    nodes.add(nodeResult2);
                    BaseNode baseNode = (BaseNode) nodeResult2;
                    nodeResult2 = baseNode.parent;
                }
                UUID rootTraceId = ((BaseNode) ((NodeResult) nodes.get(0))).rootTraceId;
                if (rootTraceId == null) {
                    // A null id is reported instead of a trace being stored.
                    ErrorReporter.throwNullPointer("Null rootTraceId");
                } else {
                    ListBuilder extrasBuilder = ControllerInfoList.builderWithCapacity(nodes.size());
                    ListBuilder sBuilder = ControllerInfoList.builderWithCapacity(nodes.size());
                    // Span names and extras are added in the same order, so their positions line
                    // up node for node.
                    Iterator it = MiscUtils.asReadOnlyList(nodes).iterator();
                    while (it.hasNext()) {
                        NodeResult node2 = (NodeResult) it.next();
                        sBuilder.add(((BaseNode) node2).spanName);
                        extrasBuilder.add(node2.getExtra());
                    }
                    // The lists are built, checked for null and stored under the lock; the node
                    // walk above runs outside it.
                    synchronized (weakHashMap2) {
                        ImmutableObjectArrayList build2 = sBuilder.build();
                        if (build2 == null) {
                            throw new NullPointerException("Null spansNames");
                        }
                        ImmutableObjectArrayList build = extrasBuilder.build();
                        if (build == null) {
                            throw new NullPointerException("Null extras");
                        }
                        weakHashMap2.put(th, new SpanTrace(build2, build, rootTraceId));
                    }
                }
            }
        }
    }
}
