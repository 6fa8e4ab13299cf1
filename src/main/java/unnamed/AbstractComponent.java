/*
 * Abstract base that constructs its superclass with zero; default flags are zero.
 */
package unnamed;

public abstract class AbstractComponent extends AbstractMessage implements Message3 {
	public static final int DEFAULT_FLAGS;

	static {
		DEFAULT_FLAGS = 0;
	}

	protected AbstractComponent() {
		super(0);
	}
}
