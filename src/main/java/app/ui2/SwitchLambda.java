/*
 * Captures the element, colors, enabled state and click handler of one switch item so the
 * composition runtime can call it again through invoke.
 */
package app.ui2;

import androidx.compose.material3.t2_2;
import androidx.compose.runtime.z_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
    public final t2_2 $colors;
    public final boolean $isEnabled;
    public final Function0<Unit> $onClick;
    public final p_2 $thisElement;

    public SwitchLambda(p_2 thisElement, t2_2 colors, boolean isEnabled, Function0<Unit> onClick, int flags) {
        this.$thisElement = thisElement;
        this.$colors = colors;
        this.$isEnabled = isEnabled;
        this.$onClick = onClick;
    }

    public final Object invoke(Object composer, Object changed) {
        // The changed argument is ignored, and z_2.G always receives the constant 1 rather than
        // any captured value.
        ActionButtonsKt.switchItem(this.$thisElement, this.$colors, this.$isEnabled, this.$onClick, (n_2) composer, z_2.G(1));
        return Unit.INSTANCE;
    }
}
