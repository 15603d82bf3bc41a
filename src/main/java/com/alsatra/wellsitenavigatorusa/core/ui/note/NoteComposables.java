/*
 * Builds six shared static a_2 instances once, when the class loads, each from a fixed int key, a
 * lambda object and false. Five of them wrap c_2 instances built with the numbers 25 to 29, and
 * one wraps NoteComposableLambda(0). Because the fields are static finals, every reader gets the
 * same instance.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note;

import com.mapbox.maps.extension.compose.wsn.composables.c_2;

public abstract class NoteComposables {

    public static final androidx.compose.runtime.internal.a_2 composableLambda25 = new androidx.compose.runtime.internal.a_2(-571878751, new c_2(25), false);

    public static final androidx.compose.runtime.internal.a_2 composableLambda26 = new androidx.compose.runtime.internal.a_2(1620819378, new c_2(26), false);

    public static final androidx.compose.runtime.internal.a_2 composableLambda27 = new androidx.compose.runtime.internal.a_2(1522551919, new c_2(27), false);

    public static final androidx.compose.runtime.internal.a_2 composableLambda28 = new androidx.compose.runtime.internal.a_2(-1522555866, new c_2(28), false);

    public static final androidx.compose.runtime.internal.a_2 composableLambda29 = new androidx.compose.runtime.internal.a_2(2136200151, new c_2(29), false);

    public static final androidx.compose.runtime.internal.a_2 noteComposableLambda0 = new androidx.compose.runtime.internal.a_2(1801952704, new NoteComposableLambda(0), false);
}
