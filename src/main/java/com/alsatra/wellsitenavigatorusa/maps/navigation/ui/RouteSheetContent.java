/*
 * Builds the bottom sheet scaffold for two screens from one class. The constructor chosen fixes
 * variant, and invoke reads the stored fields back with casts that match that constructor. Both
 * branches take the same path: decode the changed bitmask, get or store a semantics block, build a
 * modifier, wrap three child lambdas through b_2.d, then pass them with sheetState, peekHeight and
 * colors to u_2.b. The fields are shared by both variants but hold different types in each, so
 * host, hostCallbacks, hostListener, flag and detailsHolder mean different things depending on
 * variant.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui;

import androidx.compose.material3.V_2;
import androidx.compose.material3.b3_2;
import androidx.compose.material3.q0_2;
import androidx.compose.material3.s0_2;
import androidx.compose.runtime.g0_2;

import app.navigation.routes.RouteNavigationLambda;

import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel;
import com.alsatra.wellsitenavigatorusa.maps.host.InvokeDelegateAction;
import com.alsatra.wellsitenavigatorusa.maps.host.NavigationRouteAction;
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.BottomSheetDestinationContent;
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.DradeToDetailsViewModel;
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.SemanticsModifier;
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.SheetContentRenderer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Bottom sheet scaffold content; variant 0 serves route navigation, variant 1 route recording details.
public final class RouteSheetContent implements Function2 {
   /**
    * Typed as BaseViewModel; invoke casts it to RouteNavigationViewModel in variant 0 and to
    * DradeToDetailsViewModel in variant 1.
    */
   public final BaseViewModel viewModel;
   public final V_2 sheetState;
   public final androidx.compose.runtime.internal.a_2 content;
   public final g0_2 expandedState;
   /**
    * Holds a second RouteNavigationViewModel in variant 0 and a BottomSheetDestinationContent in
    * variant 1.
    */
   public final Object detailsHolder;
   /**
    * Holds a RouteNavigationLambda in variant 0 and a NavigationRouteAction in variant 1.
    */
   public final Function host;
   /**
    * Holds a NavigationRouteAction in variant 0 and an InvokeDelegateAction in variant 1.
    */
   public final Function0 hostCallbacks;
   /**
    * Holds an InvokeDelegateAction in variant 0 and a DradeToDetailsViewModel in variant 1.
    */
   public final Object hostListener;
   /**
    * Holds a b3_2 in variant 0 and a g0_2 in variant 1; it is passed unchanged into RouteContent.
    */
   public final Object flag;
   /**
    * Passed straight to u_2.b as its fourth argument.
    */
   public final float peekHeight;
   /**
    * Set only by the constructors, to 0 or 1; invoke treats any value other than 0 as variant 1.
    */
   public final int variant;

   /**
    * The route navigation form. viewModel and detailsHolder are both typed
    * RouteNavigationViewModel, and invoke hands them to RouteContent as its first and last
    * arguments.
    */
   public RouteSheetContent(V_2 sheetState, float peekHeight, androidx.compose.runtime.internal.a_2 content, g0_2 expandedState, RouteNavigationViewModel viewModel, RouteNavigationLambda host, NavigationRouteAction hostCallbacks, InvokeDelegateAction hostListener, b3_2 flag, RouteNavigationViewModel detailsHolder) {
      this.variant = 0;
      this.sheetState = sheetState;
      this.content = content;
      this.expandedState = expandedState;
      this.viewModel = viewModel;
      this.host = host;
      this.hostCallbacks = hostCallbacks;
      this.hostListener = hostListener;
      this.flag = flag;
      this.detailsHolder = detailsHolder;
      this.peekHeight = peekHeight;
   }

   /**
    * The recording details form. Its parameter order differs from the variant-0 constructor, so
    * the same fields receive different types here.
    */
   public RouteSheetContent(V_2 sheetState, float peekHeight, androidx.compose.runtime.internal.a_2 content, g0_2 expandedState, DradeToDetailsViewModel viewModel, BottomSheetDestinationContent detailsHolder, NavigationRouteAction host, InvokeDelegateAction hostCallbacks, DradeToDetailsViewModel hostListener, g0_2 flag) {
      this.variant = 1;
      this.sheetState = sheetState;
      this.content = content;
      this.expandedState = expandedState;
      this.viewModel = viewModel;
      this.detailsHolder = detailsHolder;
      this.host = host;
      this.hostCallbacks = hostCallbacks;
      this.hostListener = hostListener;
      this.flag = flag;
      this.peekHeight = peekHeight;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      switch(this.variant) {
      case 0:
         {
            androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p0;
            // p1 is read through Number; an object that is not a Number throws ClassCastException.
            int changed = ((Number) p1).intValue();
            // Uses the same mask decoding as the other composable bodies: low two bits equal to 2
            // clear inputsChanged, and bit 0 becomes forceFlag.
            boolean inputsChanged = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
            if (composerImpl.O(forceFlag, inputsChanged)) {
               androidx.compose.ui.m_2 modifier = androidx.compose.ui.m_2.a;
               // If L returns the m_2.a sentinel, SemanticsModifierLambda.INSTANCE is handed to j0
               // and used. Otherwise the object returned is used as the block and cast to
               // Function1 on the next step, so a stored value of any other type throws.
               Object semanticsBlock = composerImpl.L();
               if (semanticsBlock == androidx.compose.runtime.m_2.a) {
                  semanticsBlock = SemanticsModifierLambda.INSTANCE;
                  composerImpl.j0(semanticsBlock);
               }
               androidx.compose.ui.p_2 semanticsModifier = androidx.compose.ui.semantics.n_2.b(modifier, false, (Function1) semanticsBlock);
               // This Y call with a fixed key is followed at once by p(false), with no calls in
               // between.
               composerImpl.Y(1777542086);
               composerImpl.p(false);
               // then appends the plain base modifier m_2.a to the semantics modifier.
               androidx.compose.ui.p_2 sheetModifier = semanticsModifier.then(modifier);
               float sheetElevation = 12;
               // Reads field p of the object that j returns for s0_2.a; the cast throws if that
               // object is not a q0_2.
               long containerColor = ((q0_2) composerImpl.j(s0_2.a)).p;
               long backgroundColor = androidx.compose.ui.graphics.w_2.g;
               // The trailing 0 selects the variant-0 body of BottomSheetScaffoldContent, built
               // over the same content and expandedState.
               androidx.compose.runtime.internal.a_2 scaffoldContent = androidx.compose.runtime.internal.b_2.d(
                  320097935, true, new BottomSheetScaffoldContent(this.content, this.expandedState, 0), composerImpl
               );
               // The drag handle slot uses NavigationContent variant 1.
               androidx.compose.runtime.internal.a_2 dragHandle = androidx.compose.runtime.internal.b_2.d(
                  -712809066, true, new NavigationContent(1), composerImpl
               );
               // Each cast below matches the type stored by the variant-0 constructor; fields set
               // through the other constructor would throw ClassCastException here.
               androidx.compose.runtime.internal.a_2 sheetContent = androidx.compose.runtime.internal.b_2.d(
                  -1972447111,
                  true,
                  new RouteContent(
                     (RouteNavigationViewModel)(this.viewModel),
                     (RouteNavigationLambda)(this.host),
                     this.expandedState,
                     (NavigationRouteAction)(this.hostCallbacks),
                     (InvokeDelegateAction)(this.hostListener),
                     (b3_2)(this.flag),
                     (RouteNavigationViewModel)(this.detailsHolder)
                  ),
                  composerImpl
               );
               // Argument positions: scaffold content first, modifier second, sheetState third,
               // peekHeight fourth, containerColor seventh, elevation tenth, drag handle eleventh,
               // backgroundColor fourteenth and sheet content sixteenth, followed by composerImpl
               // and three fixed ints.
               androidx.compose.material3.u_2.b(
                  scaffoldContent,
                  sheetModifier,
                  this.sheetState,
                  this.peekHeight,
                  0.0F,
                  null,
                  containerColor,
                  0L,
                  0.0F,
                  sheetElevation,
                  dragHandle,
                  false,
                  null,
                  backgroundColor,
                  0L,
                  sheetContent,
                  composerImpl,
                  805306374,
                  1597446,
                  45488
               );
            } else {
               // When O returns false, R is called instead of building the scaffold; Unit.a is
               // returned either way.
               composerImpl.R();
            }

            return Unit.a;
         }
      default:
         {
            androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p0;
            int changed = ((Number) p1).intValue();
            boolean inputsChanged = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
            if (composerImpl.O(forceFlag, inputsChanged)) {
               androidx.compose.ui.m_2 modifier = androidx.compose.ui.m_2.a;
               Object semanticsBlock = composerImpl.L();
               if (semanticsBlock == androidx.compose.runtime.m_2.a) {
                  // Uses SemanticsModifier.INSTANCE instead of SemanticsModifierLambda; the rest
                  // of this step matches variant 0.
                  semanticsBlock = SemanticsModifier.INSTANCE;
                  composerImpl.j0(semanticsBlock);
               }
               androidx.compose.ui.p_2 semanticsModifier = androidx.compose.ui.semantics.n_2.b(modifier, false, (Function1) semanticsBlock);
               composerImpl.Y(1777542086);
               composerImpl.p(false);
               androidx.compose.ui.p_2 sheetModifier = semanticsModifier.then(modifier);
               float sheetElevation = 12;
               long containerColor = ((q0_2) composerImpl.j(s0_2.a)).p;
               long backgroundColor = androidx.compose.ui.graphics.w_2.g;
               // The trailing 1 selects the variant-1 body of BottomSheetScaffoldContent.
               androidx.compose.runtime.internal.a_2 scaffoldContent = androidx.compose.runtime.internal.b_2.d(
                  320097935, true, new BottomSheetScaffoldContent(this.content, this.expandedState, 1), composerImpl
               );
               // Variant 1 takes its drag handle from SheetContentRenderer(1) rather than
               // NavigationContent.
               androidx.compose.runtime.internal.a_2 dragHandle = androidx.compose.runtime.internal.b_2.d(
                  -712809066,
                  true,
                  new SheetContentRenderer(1),
                  composerImpl
               );
               // RouteContent receives the recording-details argument set. The casts match the
               // variant-1 constructor, with host, hostCallbacks and hostListener in different
               // slots than in variant 0.
               androidx.compose.runtime.internal.a_2 sheetContent = androidx.compose.runtime.internal.b_2.d(
                  -1972447111,
                  true,
                  new RouteContent(
                     (DradeToDetailsViewModel)(this.viewModel),
                     (BottomSheetDestinationContent)(this.detailsHolder),
                     this.expandedState,
                     (NavigationRouteAction)(this.host),
                     (InvokeDelegateAction)(this.hostCallbacks),
                     (DradeToDetailsViewModel)(this.hostListener),
                     (g0_2)(this.flag)
                  ),
                  composerImpl
               );
               // The scaffold call and its fixed values are the same as in variant 0; only the
               // three child lambdas differ.
               androidx.compose.material3.u_2.b(
                  scaffoldContent,
                  sheetModifier,
                  this.sheetState,
                  this.peekHeight,
                  0.0F,
                  null,
                  containerColor,
                  0L,
                  0.0F,
                  sheetElevation,
                  dragHandle,
                  false,
                  null,
                  backgroundColor,
                  0L,
                  sheetContent,
                  composerImpl,
                  805306374,
                  1597446,
                  45488
               );
            } else {
               composerImpl.R();
            }

            return Unit.a;
         }
      }
   }
}
