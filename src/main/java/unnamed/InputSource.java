/*
 * Holds an int type: equality and hash depend only on type, and toString maps 1 to Touch, 2 to
 * Keyboard and any other value to Error.
 */
package unnamed;

public final class InputSource
{
	public final int type;
	
	public InputSource(final int type) {
		this.type = type;
	}
	
	public final boolean equals(final Object o) {
		if (o instanceof InputSource) {
			if (this.type == ((InputSource)o).type) {
				return true;
			}
		}
		return false;
	}
	
	public final int hashCode() {
		return Integer.hashCode(this.type);
	}
	
	public final String toString() {
		if (this.type == 1) {
			return "Touch";
		}
		if (this.type == 2) {
			return "Keyboard";
		}
		return "Error";
	}
}
