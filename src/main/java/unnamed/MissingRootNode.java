/*
 * Stands in for a root node that could not be obtained: it reports the MISSING type, keeps the
 * exception that caused it, and still lets children be created under it. createChild delegates to
 * createChildWithOptions with shouldIncrement set to true, which builds a ChildNode whose parent
 * is this node.
 */
package unnamed;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class MissingRootNode extends BaseNode implements ElementSizeUnit {

	public static final CallByException DEFAULT_DEPTH = new CallByException(15);

	public final Exception cause;

	public MissingRootNode(UUID uuid, String type, Exception exception, DeferredRequestState deferredState) {

		// The name is fixed, whatever the caller passes, so this node always appears as the
		// missing root.
		super("<missing root>", uuid, type, deferredState);

		cause = exception;
	}

	@Override
	public final NodeType getType() {

		return NodeTypes.MISSING;
	}

	@Override
	public final Exception getCause() {

		return cause;
	}

	@Override
	public final NodeResult createChild(String name, NodeType type,
		DeferredRequestState deferredState) {

		AtomicReference reference = NodeRegistry.current;

		return createChildWithOptions(name, type, true, deferredState);
	}

	@Override
	public final ChildNode createChildWithOptions(String name, NodeType type,
		boolean shouldIncrement, DeferredRequestState deferredState) {

		if (shouldIncrement) {

			AtomicReference reference = NodeRegistry.current;
		}

		return new ChildNode(name, this, type, shouldIncrement, deferredState);
	}
}
