/*
 * Holds the two arguments of the nickname sheet, actualNickname and allowNull, in a map keyed by
 * their names. fromBundle builds an instance from a Bundle and requires both keys, toBundle writes
 * back whichever keys are present, and Builder creates or copies instances. equals, hashCode and
 * toString compare and print by these values.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.os.Bundle;

import java.util.HashMap;

import m0.s.e;

public class FavoriteChangeNicknameSheetModalFragmentArgs implements e {
	public final HashMap<String, Object> arguments = new HashMap<>();

	public String getActualNickname() {
		return (String) arguments.get("actualNickname");
	}

	public boolean getAllowNull() {
		// Requires the allowNull key to be present, since a missing value unboxes from null and
		// throws NullPointerException.
		return (Boolean) arguments.get("allowNull");
	}

	public Bundle toBundle() {
		Bundle result = new Bundle();
		// Only keys present in the map are written, so an instance built by the two-argument
		// Builder round-trips through fromBundle.
		if (arguments.containsKey("actualNickname")) {
			String actualNickname = (String) arguments.get("actualNickname");
			result.putString("actualNickname", actualNickname);
		}
		if (arguments.containsKey("allowNull")) {
			boolean allowNull = (Boolean) arguments.get("allowNull");
			result.putBoolean("allowNull", allowNull);
		}
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (other == null || getClass() != other.getClass()) return false;
		FavoriteChangeNicknameSheetModalFragmentArgs that = (FavoriteChangeNicknameSheetModalFragmentArgs) other;
		// Key presence is compared as well as values. A map holding actualNickname as null differs
		// from one without that key, though both getters return null.
		if (arguments.containsKey("actualNickname") != that.arguments.containsKey("actualNickname")) {
			return false;
		}
		if (getActualNickname() != null ? !getActualNickname().equals(that.getActualNickname())
				: that.getActualNickname() != null) {
			return false;
		}
		if (arguments.containsKey("allowNull") != that.arguments.containsKey("allowNull")) {
			return false;
		}
		if (getAllowNull() != that.getAllowNull()) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// Example: actualNickname null and allowNull true give 31*1+0 = 31, then 31*31+1 = 962.
		int result = 1;
		result = 31 * result + (getActualNickname() != null ? getActualNickname().hashCode() : 0);
		result = 31 * result + (getAllowNull() ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return ("FavoriteChangeNicknameSheetModalFragmentArgs{"
				+ "actualNickname=" + getActualNickname()
				+ ", allowNull=" + getAllowNull()
				+ "}");
	}

	/**
	 * Works on its own map, and build copies that map into a new instance, so later setter calls
	 * never change objects already built.
	 */
	public static class Builder {
		public final HashMap<String, Object> arguments = new HashMap<>();

		public Builder(FavoriteChangeNicknameSheetModalFragmentArgs original) {
			arguments.putAll(original.arguments);
		}

		public Builder(String actualNickname, boolean allowNull) {
			arguments.put("actualNickname", actualNickname);
			arguments.put("allowNull", allowNull);
		}

		public FavoriteChangeNicknameSheetModalFragmentArgs build() {
			FavoriteChangeNicknameSheetModalFragmentArgs result = new FavoriteChangeNicknameSheetModalFragmentArgs();
			result.arguments.putAll(arguments);
			return result;
		}

		public String getActualNickname() {
			return (String) arguments.get("actualNickname");
		}

		public Builder setActualNickname(String actualNickname) {
			arguments.put("actualNickname", actualNickname);
			return this;
		}

		public boolean getAllowNull() {
			return (Boolean) arguments.get("allowNull");
		}

		public Builder setAllowNull(boolean allowNull) {
			arguments.put("allowNull", allowNull);
			return this;
		}
	}

	public static FavoriteChangeNicknameSheetModalFragmentArgs fromBundle(Bundle bundle) {
		FavoriteChangeNicknameSheetModalFragmentArgs result = new FavoriteChangeNicknameSheetModalFragmentArgs();
		// Set before the first read, so any unparcelling of the bundle uses this class's loader.
		bundle.setClassLoader(FavoriteChangeNicknameSheetModalFragmentArgs.class.getClassLoader());
		// Presence is required, but the value may be null. For example, a bundle holding
		// actualNickname as null and allowNull false is accepted, while a missing key throws
		// IllegalArgumentException.
		if (bundle.containsKey("actualNickname")) {
			String actualNickname;
			actualNickname = bundle.getString("actualNickname");
			result.arguments.put("actualNickname", actualNickname);
		} else {
			throw new IllegalArgumentException("Required argument \"actualNickname\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("allowNull")) {
			boolean allowNull;
			allowNull = bundle.getBoolean("allowNull");
			result.arguments.put("allowNull", allowNull);
		} else {
			throw new IllegalArgumentException("Required argument \"allowNull\" is missing and does not have an android:defaultValue");
		}
		return result;
	}
}
