/*
 * Turns a fixed NavigationAction choice into a no-argument callback. Each invoke forwards that
 * action to RouteNavigationViewModel.onEvent, using the shared singleton actions so no new action
 * object is built per call.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Sends the action selected by the variant to the view model.
public final class NavigationActionDispatcher implements Function0 {
   public final int variant;
   public final RouteNavigationViewModel viewModel;

   public NavigationActionDispatcher(RouteNavigationViewModel viewModel, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         this.viewModel.onEvent(BackPress.INSTANCE);
         return Unit.INSTANCE;
      case 1:
         this.viewModel.onEvent(ExitClick.INSTANCE);
         return Unit.INSTANCE;
      // Every variant from 2 upward, and any negative variant, falls through to
      // EndNavigationAction.
      default:
         this.viewModel.onEvent(EndNavigationAction.INSTANCE);
         return Unit.INSTANCE;
      }
   }
}
