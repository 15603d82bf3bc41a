/*
 * Holds one static a_2, built once when the class loads, from a fixed integer,
 * ModalContentLambda(13) and false.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route;

import androidx.compose.runtime.internal.a_2;

import com.alsatra.wellsitenavigatorusa.presentation.common.modals.ModalContentLambda;

public abstract class RouteContentHolder {
   public static final a_2 content = new a_2(2037946012, new ModalContentLambda(13), false);
}
