/*
 * Captures the arguments of one vector icon button so the composition runtime can call it again;
 * invoke takes the composer and hands the captured element, icon, image vector, color, description
 * and click handler on to ActionButtonsKt.vectorIconButton.
 */
package app.ui2;

import androidx.compose.runtime.z_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.m_2;
import androidx.compose.ui.p_2;
import androidx.compose.ui.graphics.vector.f;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    public final long $color;
    public final String $contentDescription;
    public final int $flags;
    public final int $flagsOverride;
    public final m_2 $icon;
    public final f $imageVector;
    public final Function0<Unit> $onClick;
    public final p_2 $thisElement;

    public IconLambda(p_2 thisElement, m_2 icon, f imageVector, long color, String contentDescription, Function0<Unit> onClick, int flags, int flagsOverride) {
        this.$thisElement = thisElement;
        this.$icon = icon;
        this.$imageVector = imageVector;
        this.$color = color;
        this.$contentDescription = contentDescription;
        this.$onClick = onClick;
        this.$flags = flags;
        this.$flagsOverride = flagsOverride;
    }

    /**
     * The changed argument is ignored; $flags reaches z_2.G with its lowest bit set (4 becomes 5),
     * and $flagsOverride is passed as it is.
     */
    public final Object invoke(Object composer, Object changed) {
        ActionButtonsKt.vectorIconButton(this.$thisElement, this.$icon, this.$imageVector, this.$color, this.$contentDescription, this.$onClick, (n_2) composer, z_2.G(this.$flags | 1), this.$flagsOverride);
        return Unit.INSTANCE;
    }
}
