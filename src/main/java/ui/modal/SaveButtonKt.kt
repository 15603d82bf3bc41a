package ui.modal

import androidx.compose.animation.core.h0_2
import androidx.compose.material3.X_2
import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.material3.u_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.Modifier
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.ModalContentLambda

val saveButtonLambda = a_2(567182043, ModalContentLambda(16), false)

fun SaveButton(onSaveClicked: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.a0(-281492277)
    // Bits 6 hold the state of onSaveClicked; when they are zero it is compared here, giving 4
    // when it changed and 2 when it is the same.
    val i2 = if (changed and 6 == 0) (if (composerImpl.h(onSaveClicked)) 4 else 2) or changed else changed
    // Bits 48 hold the state of modifier in the same way: 32 when it changed, 16 when it is the
    // same.
    val i3 = if ((changed and 48) == 0) (if (composerImpl.f(modifier)) 32 else 16) or i2 else i2
    // The masked value equals 18 only when both parameters are known to be unchanged, so the body
    // can be skipped.
    if (composerImpl.O(i3 and 1, (i3 and 19) != 18)) {
        val outlinedButtonColors = X_2.a
        val colorScheme = s0_2.a
        // Only the onSaveClicked bits (14) and modifier bits (112) are passed on to the button,
        // together with fixed flags.
        u_2.d(onSaveClicked, modifier, false, null, X_2.a((composerImpl.j(colorScheme) as q0_2).a, (composerImpl.j(colorScheme) as q0_2).b, 0L, 0L, composerImpl, 12), null, null, null, saveButtonLambda, composerImpl, 0x30000000 or (i3 and 14) or (i3 and 112), 492)
    } else {
        composerImpl.R()
    }
    // Stores a restart lambda that runs SaveButton again with the original changed value on
    // recomposition.
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = h0_2(onSaveClicked, modifier, changed, 27)
    }
}
