package unnamed;

import java.io.Serializable;

/**
 * Represents an item having a name.
 */
public abstract class NamedItem implements Serializable {

	public final String name;

	/**
	 * Stores name as given; nothing checks it for null or emptiness.
	 */
	public NamedItem(String name) {
		this.name = name;
	}

	/**
	 * @return Name of the item
	 */
	public String getName() {
		return name;
	}

}
