/*
 * Keeps a shared EmptyPool created eagerly at class initialization.
 */
package unnamed;

public final class EmptyPool extends BasePool {
	public static final EmptyPool INSTANCE;

	static {
		INSTANCE = new EmptyPool();
	}
}
