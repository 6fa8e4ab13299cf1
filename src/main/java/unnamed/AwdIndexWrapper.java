/*
 * Adds nothing to IndexedWrapper; it only forwards its source and index.
 */
package unnamed;

public final class AwdIndexWrapper extends IndexedWrapper
{
	public AwdIndexWrapper(final WrappedSource source, final int index) {
		super(source, index);
	}
}
