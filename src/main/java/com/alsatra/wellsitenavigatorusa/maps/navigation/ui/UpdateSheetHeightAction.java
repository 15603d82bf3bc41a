/*
 * An event that carries a sheet height in dp. It behaves as a value: two events are equal when
 * their heights match, and the hash follows the same rule.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui;

public final class UpdateSheetHeightAction implements NavigationAction {
   public final int heightDp;

   public UpdateSheetHeightAction(int heightDp) {
      this.heightDp = heightDp;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UpdateSheetHeightAction)) {
         return false;
      } else {
         UpdateSheetHeightAction action = (UpdateSheetHeightAction)other;
         return this.heightDp == action.heightDp;
      }
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the int itself, so a heightDp of 240 hashes to 240.
      return Integer.hashCode(this.heightDp);
   }

   @Override
   public final String toString() {
      // The printed name is UpdateBottomSheetContentHeight rather than the class name; a heightDp
      // of 240 yields UpdateBottomSheetContentHeight(heightDp=240).
      StringBuilder builder = new StringBuilder("UpdateBottomSheetContentHeight(heightDp=");
      String text = builder.append(this.heightDp).append(")").toString();
      return text;
   }
}
