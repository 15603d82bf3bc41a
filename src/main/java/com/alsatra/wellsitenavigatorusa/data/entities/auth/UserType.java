/*
 * Lists user account kinds, one new kind and five legacy ones, each tied to a fixed label string
 * returned by getValue.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.auth;

public enum UserType {
	NEW("New"),
	LEGACY_USA("Legacy USA Android"),
	LEGACY_ND("Legacy ND Android"),
	LEGACY_TX("Legacy TX Android"),
	LEGACY_ULTIMATE("Legacy Ultimate Android"),
	LEGACY_UNLIMITED("Legacy Unlimited Android");

	public final String value;

	UserType(String value) {
		this.value = value;
	}

	public final String getValue() {
		return value;
	}
}
