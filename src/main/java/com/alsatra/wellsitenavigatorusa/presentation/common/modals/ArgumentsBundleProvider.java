/*
 * Supplies a fragment's arguments Bundle when invoked, reading it fresh on each call. It throws
 * IllegalStateException if the fragment has no arguments, so it must be invoked only after
 * arguments are set.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import q0.r.b.a;
import q0.r.c.i;

public final class ArgumentsBundleProvider extends i<Bundle> implements a<Bundle> {
	public final Fragment fragment;

	public ArgumentsBundleProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Bundle invoke() {
		Bundle arguments = fragment.getArguments();
		if (arguments == null) {
			throw new IllegalStateException("Fragment " + fragment + " has null arguments");
		}
		return arguments;
	}
}
