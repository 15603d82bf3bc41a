package com.alsatra.wellsitenavigatorusa.common.utils;

import android.content.Context;

import com.google.gson.Gson;

import io.branch.indexing.BranchUniversalObject;

import o0.a.b.r0.a;

import q0.m;
import q0.r.b.c;

public final class DeepLinkHandler {

	/**
	 * The string values are the identifiers written into and read from shared links, so renaming
	 * an enum constant is harmless but changing a value breaks links already sent.
	 */
	public enum Feature {
		RESET_PASSWORD("reset_password"),
		SHARE_MARKER("share_marker"),
		SHARE_CUSTOM_MARKER("shareCustomMarker"),
		SHARE_FAVORITE("shareFavorite"),
		SHARE_FOLDER("shareFolder"),
		IMPORT_FAVORITES("importFavorites"),
		CONFIRM_EMAIL("confirm_email");

		public final String value;

		Feature(String value) {
			this.value = value;
		}

		public final String getValue() {
			return value;
		}
	}

	/**
	 * Each value is a key in a link's data map; senders and receivers of a link must agree on
	 * these exact strings.
	 */
	public enum Key {
		NAV_TO("navigateTo"),
		EMAIL("email"),
		ACTION("action"),
		RESET_SESSION_TOKEN("userPasswordResetToken"),
		MARKER_ID("markerId"),
		NAME("name"),
		NICKNAME("nickname"),
		COLOR("color"),
		LAYER_ID("layerId"),
		LATITUDE("latitude"),
		LONGITUDE("longitude"),
		FAVORITES("favorites");

		public final String value;

		Key(String value) {
			this.value = value;
		}

		public final String getValue() {
			return value;
		}
	}

	public final Gson gson = new Gson();

	/**
	 * The layer is not stored in the link data; it only picks the type label handed to the
	 * callback together with the generated URL.
	 */
	public final void generateFavoriteLink(
		String markerId,
		String nickname,
		String color,
		String layer,
		Context context,
		c<? super String, ? super String, m> callback
	) {
		BranchUniversalObject buo = new BranchUniversalObject();
		a linkProperties = new a();
		linkProperties.j.put(Key.MARKER_ID.getValue(), markerId);
		linkProperties.j.put(Key.NICKNAME.getValue(), nickname);
		linkProperties.j.put(Key.COLOR.getValue(), color);
		// The action tells the receiving side which feature the link opens.
		linkProperties.j.put(Key.ACTION.getValue(), Feature.SHARE_FAVORITE.getValue());
		buo.a(
			context, linkProperties,
			new BranchLinkCallback(
				callback,
				layer
			)
		);
	}
}
