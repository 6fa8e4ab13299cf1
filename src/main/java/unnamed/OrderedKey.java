/*
 * Sortable key carrying an annotation payload. Keys order by major and then by minor, both
 * compared as signed longs, and the payload never affects the order.
 */
package unnamed;

public final class OrderedKey implements Comparable {
	public final long major;
	public final long minor;
	public final Object payload;
	@Override
	public final int compareTo(Object other) {
		OrderedKey otherKey = (OrderedKey) other;
		if (this.major < otherKey.major) {
			return -1;
		}
		if (this.major > otherKey.major) {
			return 1;
		}
		if (this.minor < otherKey.minor) {
			return -1;
		}
		// Equal majors fall through to minor, e.g. (1, 5) against (1, 7) gives -1, and identical
		// pairs give 0.
		return this.minor > otherKey.minor ? 1 : 0;
	}
	public OrderedKey(long majorOrder, long minorOrder, AnnotationData annotations) {
		this.major = majorOrder;
		this.minor = minorOrder;
		this.payload = annotations;
	}
}
