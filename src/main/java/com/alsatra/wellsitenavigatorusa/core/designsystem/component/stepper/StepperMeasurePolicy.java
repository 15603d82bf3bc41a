/*
 * Measures a set of children with androidx.constraintlayout.compose types. Each pass builds a
 * fresh map, reads $isMeasuring, and has $scope.g measure the measurables under the given
 * constraints and layout direction, filling the map and returning a packed long. It then reads
 * $isShown and returns V_2.d0 with the two unpacked ints and a placement object. variant decides
 * only which placement class is built: 0 uses StepperKt$Step$$inlined$ConstraintLayout$2$1 and
 * every other value uses StopsListKt$StepVertical$$inlined$ConstraintLayout$2$1.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.stepper;

import androidx.compose.runtime.g0_2;
import androidx.compose.ui.layout.T_2;
import androidx.compose.ui.layout.U_2;
import androidx.compose.ui.layout.V_2;
import androidx.constraintlayout.compose.q_2;
import androidx.constraintlayout.compose.x_2;

import com.alsatra.wellsitenavigatorusa.core.ui.navigation.StopsListKt$StepVertical$$inlined$ConstraintLayout$2$1;

import java.util.LinkedHashMap;
import java.util.List;

public final class StepperMeasurePolicy implements T_2 {
    public final g0_2 $isMeasuring;
    public final g0_2 $isShown;
    public final q_2 $remeasureRequesterState;
    public final x_2 $scope;
    public final int variant;

    public StepperMeasurePolicy(final g0_2 $isMeasuring, final x_2 $scope, final q_2 $remeasureRequesterState, final g0_2 $isShown, final int variant) {
        this.variant = variant;
        this.$isMeasuring = $isMeasuring;
        this.$scope = $scope;
        this.$remeasureRequesterState = $remeasureRequesterState;
        this.$isShown = $isShown;
    }

    @Override
    public final U_2 measure_3p2s80s(final V_2 Layout, final List measurables, final long constraints) {
        switch (this.variant) {
            default: {
                // Making the map inside each call means the placement object reads only the
                // entries $scope.g wrote in this pass.
                final LinkedHashMap linkedHashMap = new LinkedHashMap();
                final g0_2 $isMeasuring = this.$isMeasuring;
                $isMeasuring.getValue();

                // g receives $remeasureRequesterState, the measurables and the empty map, and
                // returns both dimensions in one long.
                final long intToLongBits = this.$scope.g
                        (constraints, Layout.getLayoutDirection(), this.$remeasureRequesterState,
                                measurables, linkedHashMap);
                this.$isShown.getValue();
                // The packed size holds the width in the high and the height in the low 32 bits.
                final int leftPaddingVertical = (int)(intToLongBits >> 32);
                // For example, the packed value 0x0000012C000000C8 gives 300 from the high half
                // and 200 from the low half. The mask keeps the low half as unsigned bits before
                // the int cast.
                final int rightPaddingVertical = (int)(intToLongBits & 0xffffffffL);
                // The placement object gets the same scope, measurables and filled map that g
                // used.
                return V_2.d0(Layout, leftPaddingVertical, rightPaddingVertical,
                        new StopsListKt$StepVertical$$inlined$ConstraintLayout$2$1(this.$scope, measurables, linkedHashMap));
            }
            // Repeats the default steps one for one. Only the placement class passed to d0
            // differs.
            case 0: {
                final LinkedHashMap linkedHashMap = new LinkedHashMap();
                final g0_2 $isMeasuring = this.$isMeasuring;
                $isMeasuring.getValue();

                final long intToLongBits = this.$scope.g
                        (constraints, Layout.getLayoutDirection(), this.$remeasureRequesterState,
                                measurables, linkedHashMap);
                this.$isShown.getValue();
                final int leftPaddingVertical = (int)(intToLongBits >> 32);
                final int rightPaddingVertical = (int)(intToLongBits & 0xffffffffL);
                return V_2.d0(Layout, leftPaddingVertical, rightPaddingVertical,
                        new StepperKt$Step$$inlined$ConstraintLayout$2$1(this.$scope, measurables, linkedHashMap));
            }
        }
    }
}
