/*
 * Base capability whose defaults report no support at all, for any format list.
 */
package unnamed;

public abstract class Capability {
	public boolean isSupported() {
		return false;
	}
	
	public boolean supportsFormats(int[] formats) {
		return false;
	}
}
