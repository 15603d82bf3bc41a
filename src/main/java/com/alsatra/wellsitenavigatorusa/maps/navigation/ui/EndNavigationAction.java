/*
 * A stateless event that asks the view model to end navigation. One shared INSTANCE is used, and
 * equality is by type, so any two instances compare equal.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui;

public final class EndNavigationAction implements NavigationAction {
   public static final EndNavigationAction INSTANCE = new EndNavigationAction();

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof EndNavigationAction;
      }
   }

   @Override
   public final int hashCode() {
      // The hash is a constant, which keeps it consistent with equals treating every instance as
      // equal.
      return 1886346524;
   }

   @Override
   public final String toString() {
      return "EndNavigation";
   }
}
