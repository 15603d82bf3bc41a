/*
 * Captures the arguments of one tonal icon button so the composition runtime can call it again;
 * invoke takes the composer and hands every captured value, plus that composer, on to
 * ActionButtonsKt.tonalIconButton.
 */
package app.ui2;

import androidx.compose.material3.j1_2;
import androidx.compose.runtime.z_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.p_2;
import androidx.compose.runtime.internal.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final j1_2 $colors;
    public final int $flags;
    public final int $flagsOverride;
    public final a_2 $interactionSource;
    public final boolean $isEnabled;
    public final Function0<Unit> $onClick;
    public final p_2 $thisElement;

    public ButtonLambda(p_2 thisElement, boolean isEnabled, j1_2 colors, Function0<Unit> onClick, a_2 interactionSource, int flags, int flagsOverride) {
        this.$thisElement = thisElement;
        this.$isEnabled = isEnabled;
        this.$colors = colors;
        this.$onClick = onClick;
        this.$interactionSource = interactionSource;
        this.$flags = flags;
        this.$flagsOverride = flagsOverride;
    }

    /**
     * The changed argument is ignored; $flags is passed through z_2.G with its lowest bit set (a
     * flags value of 4 becomes 5), while $flagsOverride goes on unchanged.
     */
    public final Object invoke(Object composer, Object changed) {
        ActionButtonsKt.tonalIconButton(this.$thisElement, this.$isEnabled, this.$colors, this.$onClick, this.$interactionSource, (n_2) composer, z_2.G(this.$flags | 1), this.$flagsOverride);
        return Unit.INSTANCE;
    }
}
