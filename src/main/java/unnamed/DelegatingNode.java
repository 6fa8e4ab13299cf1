/*
 * Node that hands its Message2 to NodeBase, returns it from getMessage, and implements clone
 * through copy().
 */
package unnamed;

public final class DelegatingNode extends NodeBase implements CopyableNode {
    @Override
    public final Message2 getMessage() {
        return message;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public DelegatingNode(Message2 delegate) {
        super(delegate);
    }
}
