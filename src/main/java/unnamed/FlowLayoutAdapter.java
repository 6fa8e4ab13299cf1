/*
 * Thin subclass of BaseWrapper2 that only wraps a ProtoMessage.
 */
package unnamed;

public final class FlowLayoutAdapter extends BaseWrapper2 {
    public FlowLayoutAdapter(ProtoMessage protoMessage) {
        super(protoMessage);
    }
}
