/*
 * Captures one stepper step's modifier, completed and current flags, step number, label and
 * last-step flag. When invoked with p0 and an int, it calls AppContextProvider.StepperStep with
 * them, p0 and z_2.G(1).
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.stepper;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.p_2;

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import steps.AppContextProvider;

public final class StepperItemLambda implements Function2 {
    public final p_2 $modifier;
    public final boolean $isCompleted;
    public final boolean $isCurrent;
    public final int $stepNumber;
    public final TextResource $label;
    public final boolean $isLastStep;

    /**
     * The first six parameters match the first six that StepperStep takes, in the same order.
     */
    public StepperItemLambda(final p_2 $modifier, final boolean isCompleted, final boolean isCurrent, final int stepNumber, final TextResource label, final boolean isLastStep, final int changed) {
        this.$modifier = $modifier;
        this.$isCompleted = isCompleted;
        this.$isCurrent = isCurrent;
        this.$stepNumber = stepNumber;
        this.$label = label;
        this.$isLastStep = isLastStep;
    }

    @Override
    public final Object invoke(Object p0, final Object p1) {
        final n_2 p2 = (n_2) p0;
        ((Number) p1).intValue();
        // The last argument is z_2.G(1) on every call. p1 is only cast to Number, which throws
        // ClassCastException for any other type.
        AppContextProvider.StepperStep(this.$modifier, this.$isCompleted, this.$isCurrent, this.$stepNumber, this.$label, this.$isLastStep, p2, z_2.G(1));
        return Unit.INSTANCE;
    }
}
