/*
 * Holds only a purchase ID, read from the id JSON key.
 */
package io.audioengine.model;

import com.google.gson.annotations.SerializedName;

public class Purchase {
	/**
	 * Purchase's ID
	 */
	@SerializedName(ID_ATTR)
	private String id;

	public static final String ID_ATTR="id";
	

}
