/*
 * Maps each SheetValue ordinal to a dense case number from 1 to 3, so a switch can branch on a
 * stable int regardless of the enum's declaration order.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui;

import androidx.compose.material3.SheetValue;

// Ordinal lookup table for switches over SheetValue.
public abstract class SheetValueMapping {
   public static final int[] $SwitchMap$androidx$compose$material3$SheetValue;

   static {
      // Sized from values(), so the slot for any constant not listed below stays 0.
      int[] ordinals = new int[SheetValue.values().length];
      // Each assignment is guarded on its own, so a SheetValue constant missing at runtime leaves
      // its slot at 0 instead of failing class initialization.
      try {
         ordinals[SheetValue.Hidden.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[SheetValue.Expanded.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[SheetValue.PartiallyExpanded.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$androidx$compose$material3$SheetValue = ordinals;
   }
}
