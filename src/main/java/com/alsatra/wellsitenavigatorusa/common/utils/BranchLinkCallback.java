/*
 * Adapts a Branch link-generation result into a two-string callback. On success it passes the
 * generated URL and a short type derived from the layer name; on failure it calls nothing.
 */
package com.alsatra.wellsitenavigatorusa.common.utils;

import io.branch.referral.Branch;

import o0.a.b.g;

import q0.m;
import q0.r.b.c;

public final class BranchLinkCallback implements Branch.b {
	public final c<? super String, ? super String, m> callback;
	public final String layer;

	public BranchLinkCallback(c<? super String, ? super String, m> callback, String layer) {
		this.callback = callback;
		this.layer = layer;
	}

	@Override
	public final void a(String url, g error) {
		if (error == null) {
			String type;
			// Any layer other than RIGS or SWD, e.g. WELLS, yields well. A null layer throws
			// NullPointerException here.
			switch (layer) {
				case "RIGS":
					type = "rig";
					break;
				case "SWD":
					type = "swd";
					break;
				default:
					type = "well";
					break;
			}
			callback.invoke(url, type);
		}
	}
}
