/*
 * A factory that creates a MutableState holding false with structural equality; each invoke
 * returns a new state object.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui;

import kotlin.jvm.functions.Function0;

public final class StateFalseFactory implements Function0 {
   @Override
   public final Object invoke() {
      return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
   }
}
