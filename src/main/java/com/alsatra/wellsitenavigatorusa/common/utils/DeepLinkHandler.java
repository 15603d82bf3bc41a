/*
 * Builds Branch short links for sharing a favorite marker. generateFavoriteLink puts the marker
 * id, nickname, color and the shareFavorite action into the link's control parameters. It then
 * asks a BranchUniversalObject to generate the short URL, handing the layer and the caller's
 * callback to a BranchLinkCallback that receives the result. Feature and Key hold the exact
 * strings used as parameter values and names.
 */
package com.alsatra.wellsitenavigatorusa.common.utils;

import android.content.Context;

import com.google.gson.Gson;

import io.branch.indexing.BranchUniversalObject;

import io.branch.referral.util.LinkProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeepLinkHandler {

	/**
	 * Each value is the literal string written into a link, and the values mix snake_case and
	 * camelCase. Changing one changes what links carry.
	 */
	public enum Feature {
		RESET_PASSWORD("reset_password"),
		SHARE_MARKER("share_marker"),
		SHARE_CUSTOM_MARKER("shareCustomMarker"),
		SHARE_FAVORITE("shareFavorite"),
		SHARE_FOLDER("shareFolder"),
		IMPORT_FAVORITES("importFavorites"),
		CONFIRM_EMAIL("confirm_email"),
		SHARE_MARKER_DEPRECATED("shareMarker"),
		SHARE_CUSTOM_FOLDER("shareCustomFolder"),
		SHARE_CUSTOM_MARKER_FOLDER("shareCustomMarkerFolder"),
		SHARE_CUSTOM_MARKERS("shareCustomMarkers"),
		IMPORT_CUSTOM_MARKERS("importCustomMarkers"),
		SHARE_ROUTE("shareRoute"),
		SHARE_DRAWING("shareDrawing"),
		SHARE_RECORD_ROUTE("shareRecordRoute"),
		THIRD_PARTY_SHARE_ROUTE("thirdPartyShareRoute"),
		THIRD_PARTY_SHARE_DRAWING("thirdPartyShareDrawing"),
		THIRD_PARTY_SHARE_RECORD_ROUTE("thirdPartyShareRecordRoute"),
		MANAGE_SUBSCRIPTIONS("manage_subscriptions");

		public final String value;

		Feature(String value) {
			this.value = value;
		}

		public final String getValue() {
			return value;
		}
	}

	/**
	 * Parameter names for link data; generateFavoriteLink uses only MARKER_ID, NICKNAME, COLOR and
	 * ACTION.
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
		FAVORITES("favorites"),
		ID("id"),
		EVENT_TYPE("event_type"),
		EVENT_ID("event_id"),
		GATES("gates"),
		FOLDERS("folders"),
		CUSTOM_MARKERS("customMarkers"),
		ROUTES("routes"),
		ROUTE_ID("routeId"),
		LICENSE_KEY("licenseKey"),
		SHARED_ITEM_KEY("sharedItemKey"),
		COMPANY_ID("companyId"),
		DRAWINGS("drawings"),
		RECORD_ROUTES("recordRoutes");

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
	 * Returns nothing; the generated URL reaches the caller only through the callback. Arguments
	 * are passed to addControlParameter as they are, nulls included.
	 */
	public final void generateFavoriteLink(
		String markerId,
		String nickname,
		String color,
		String layer,
		Context context,
		Function2<? super String, ? super String, Unit> callback
	) {
		// The universal object gets no title or metadata, so all shared data travels in the
		// control parameters.
		BranchUniversalObject buo = new BranchUniversalObject();
		LinkProperties linkProperties = new LinkProperties();
		linkProperties.addControlParameter(Key.MARKER_ID.getValue(), markerId);
		linkProperties.addControlParameter(Key.NICKNAME.getValue(), nickname);
		linkProperties.addControlParameter(Key.COLOR.getValue(), color);
		linkProperties.addControlParameter(Key.ACTION.getValue(), Feature.SHARE_FAVORITE.getValue());
		buo.generateShortUrl(
			context, linkProperties,
			new BranchLinkCallback(
				layer,
				callback
			)
		);
	}
}
