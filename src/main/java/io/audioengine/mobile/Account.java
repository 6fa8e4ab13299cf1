/*
 * Holds an account's id, name, content info and purchases as public fields mapped to JSON by field
 * name. The exception is contentInfo, which Gson reads from the licenses key. Each constructor
 * sets only the fields it takes and leaves the rest null, so the collections may be null on any
 * account.
 */
package io.audioengine.mobile;

import com.google.gson.annotations.SerializedName;

import io.audioengine.model.ContentInfo;

import java.util.Collection;
import java.util.List;

public class Account {

	public static final String	ID_ATTR = "id",
								NAME_ATTR = "name",
								CONTENT_INFO_ATTR = "licenses",
								PURCHASES_ATTR = "purchases";

	public Long id;
	public String name;

	@SerializedName(CONTENT_INFO_ATTR)
	public Collection<ContentInfo> contentInfo;
	public Collection<Purchase> purchases;

	public Account() {
		this.id = null;
		this.name = null;

		this.contentInfo = null;
		this.purchases = null;
	}

	public Account(Long id) {
		this.id = id;
		this.name = null;

		this.contentInfo = null;
		this.purchases = null;
	}

	public Account(Long id, String name) {
		this.id = id;
		this.name = name;
		this.contentInfo = null;
		this.purchases = null;
	}

	public Account(Long id, String name, List<ContentInfo> contentInfo) {
		this.id = id;
		this.name = name;
		this.contentInfo = contentInfo;
		this.purchases = null;
	}

	public Account(Long id, String name, List<ContentInfo> contentInfo, List<Purchase> purchases) {
		this.id = id;
		this.name = name;
		this.contentInfo = contentInfo;
		this.purchases = purchases;
	}

	/**
	 * Returns the name as-is, so an account built without one, e.g. new Account(5L), prints as
	 * null.
	 */
	public String toString() {
		return this.name;
	}

}
