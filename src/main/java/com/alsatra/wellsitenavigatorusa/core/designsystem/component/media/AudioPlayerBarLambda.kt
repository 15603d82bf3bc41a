/*
 * Builds an audio player row from a PlayerIconButton (isPlaying, onPlayPauseClick, icon), an
 * AudioProgressText, a p3_2.a slider and, when showExtra is set, a tinted button whose icon
 * follows isMuted, with 8f spacers between them. The row's policy, local map, key hash and
 * modifier are written to the composer before any child is emitted, and the trailing p(false) and
 * p(true) close the optional group and then the row. One remembered float state links three
 * objects: the AudioPlayerBarEffect rebuilt when positionMs or durationMs change, the
 * SwitchLambdaDispatcher used as the slider's value callback, and the DeferredAction that also
 * holds onSeek.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media

import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material3.G0_2
import androidx.compose.material3.p3_2
import androidx.compose.runtime.O_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import app.ui2.ActionButtonsKt
import app.capture.DeferredAction
import com.alsatra.wellsitenavigatorusa.common.analytics.SwitchLambdaDispatcher
import composition.KeyHashHelper
import icons.FeedbackIcons
import kotlin.Unit
import ranges.FloatRange

/**
 * Every value the row needs is a constructor val, and as a Function2 over a composer and an Int
 * mask an instance can be called wherever such a function is expected.
 */
class AudioPlayerBarLambda(
    val isPlaying: Boolean,
    val onPlayPauseClick: () -> Unit,
    val icon: androidx.compose.ui.graphics.vector.f,
    val durationMs: Long,
    val positionMs: Long,
    val onSeek: (Float) -> Unit,
    val showExtra: Boolean,
    val isMuted: Boolean,
    val onMoreClick: () -> Unit,
) : Function2<n_2, Int, Unit> {
    override fun invoke(
        composerParam: n_2,
        changedParam: Int,
    ) {
        val composer = composerParam
        val changed = changedParam
        // Only the low two bits decide this: changed = 2 gives false, while 0, 1 or 3 give true;
        // forceFlag keeps bit 0 alone, and both are handed to O.
        val parametersChanged = (changed and 3) != 2
        val forceFlag = changed and 1
        composer as s_2
        // When O returns false the else branch calls R and nothing in the row is emitted on this
        // pass.
        if (composer.O(forceFlag, parametersChanged)) {
            val modifier = androidx.compose.ui.m_2.a
            val paddedModifier =
                androidx.compose.foundation.layout.g.t(modifier, 8f)
            val rowPolicy =
                x0_2.a(
                    androidx.compose.foundation.layout.m_2.a,
                    androidx.compose.ui.d_2.j,
                    composer,
                    0,
                )
            // The hash is read before the node starts and is later compared with the value read
            // back from the composer; a mismatch, or S being true, sends it to
            // KeyHashHelper.updateKeyHash.
            val hashCode = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = androidx.compose.ui.a_2.c(composer, paddedModifier)
            val constructor = androidx.compose.ui.node.g.b
            composer.c0()
            // With S set the node is built from the constructor reference g.b; otherwise m0 is
            // called instead.
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.m0()
            }
            // Policy, local map, key hash and materialized modifier are written in this order,
            // each through z_2.B with its matching setter from androidx.compose.ui.node.g.
            z_2.B(
                composer,
                rowPolicy,
                androidx.compose.ui.node.g.f,
            )
            z_2.B(
                composer,
                localMap,
                androidx.compose.ui.node.g.e,
            )
            val setKeyHash =
                androidx.compose.ui.node.g.g
            if (composer.S || hashCode != composer.L()) {
                KeyHashHelper.updateKeyHash(
                    hashCode,
                    composer,
                    hashCode,
                    setKeyHash,
                )
            }
            z_2.B(
                composer,
                materialized,
                androidx.compose.ui.node.g.d,
            )
            PlayerIconButton(
                isPlaying,
                onPlayPauseClick,
                icon,
                composer,
                0,
            )
            // An 8f spacer from F0_2.p; the same call is repeated after the text and after the
            // slider.
            androidx.compose.foundation.layout.g.e(
                composer,
                F0_2.p(
                    modifier,
                    8f,
                ),
            )
            val verticalCenter = androidx.compose.ui.d_2.k
            val verticalAlignElement =
                VerticalAlignElement(
                    verticalCenter,
                )
            // The text is vertically centered through VerticalAlignElement, takes durationMs ahead
            // of positionMs, and gets the literal true after them.
            AudioProgressText(
                verticalAlignElement,
                durationMs,
                positionMs,
                true,
                composer,
                3072,
            )
            androidx.compose.foundation.layout.g.e(
                composer,
                F0_2.p(
                    modifier,
                    8f,
                ),
            )
            // The float holder is made only on the first pass: while the read-back value equals
            // the marker androidx.compose.runtime.m_2.a, z_2.p(0.0f) creates it and j0 stores it,
            // and later passes reuse that same holder.
            var rememberedProgress: Any? = composer.L()
            val empty = androidx.compose.runtime.m_2.a
            if (rememberedProgress == empty) {
                rememberedProgress =
                    z_2.p(
                        0.0f,
                    )
                composer.j0(rememberedProgress)
            }
            val progressState = rememberedProgress as e0_2
            // The slider is given the value produced by androidx.compose.animation.core.e_2.b from
            // the holder's float, not the float itself.
            val animatedProgress =
                androidx.compose.animation.core.e_2.b(
                    progressState.floatValue,
                    null,
                    composer,
                    30,
                )
            // The Boolean `or` does not short-circuit, so e runs for both keys on every pass; a
            // change in either positionMs or durationMs builds a new AudioPlayerBarEffect bound to
            // progressState.
            val keysChanged =
                composer.e(
                    positionMs,
                ) or composer.e(durationMs)
            var effect: Any? = composer.L()
            if (keysChanged || effect == empty) {
                effect =
                    AudioPlayerBarEffect(
                        positionMs,
                        durationMs,
                        progressState,
                        null,
                    )
                composer.j0(effect)
            }
            // durationMs and positionMs are passed to O_2.g alongside the effect, which itself is
            // replaced only when keysChanged is true or nothing was stored yet.
            O_2.g(
                durationMs,
                positionMs,
                effect as Function2<*, *, *>,
                composer,
            )
            val progress =
                (animatedProgress.value as Number).toFloat()
            val sliderModifier =
                F0_2.c(modifier, 8f).then(
                    VerticalAlignElement(verticalCenter),
                )
            // The slider range is fixed at 0.0f to 1.0f.
            val range = FloatRange(0.0f, 1.0f)
            var rememberedChange: Any? = composer.L()
            if (rememberedChange == empty) {
                // Built once, with no key, from progressState and the literal 11, so the value
                // callback is not replaced on later passes.
                rememberedChange = SwitchLambdaDispatcher(progressState, 11)
                composer.j0(rememberedChange)
            }
            val onValueChange = rememberedChange as (Float) -> Unit
            val seekHandler = onSeek
            // Unlike the value callback, the finish callback depends on onSeek: a new
            // DeferredAction holding onSeek and progressState is stored whenever f(seekHandler)
            // returns true.
            val seekChanged = composer.f(seekHandler)
            var rememberedFinish: Any? = composer.L()
            if (seekChanged || rememberedFinish == empty) {
                rememberedFinish =
                    DeferredAction(
                        21,
                        seekHandler,
                        progressState,
                    )
                composer.j0(rememberedFinish)
            }
            // isPlaying feeds both the fourth argument here and the enabled flag of the
            // TextStyleLambda passed as slider content.
            p3_2.a(
                progress,
                onValueChange,
                sliderModifier,
                isPlaying,
                rememberedFinish as () -> Unit,
                null,
                null,
                sliderThumb,
                androidx.compose.runtime.internal.b_2.d(
                    -588765144,
                    true,
                    TextStyleLambda(
                        isPlaying,
                    ),
                    composer,
                ),
                range,
                composer,
                905969712,
            )
            androidx.compose.foundation.layout.g.e(
                composer,
                F0_2.p(
                    modifier,
                    8f,
                ),
            )
            // Y gets a different key in each branch, so showing or hiding the extra button opens a
            // distinct group; the p(false) after the if closes whichever one was opened.
            if (showExtra) {
                composer.Y(
                    23315082,
                )
                val muted = isMuted
                val mutedChanged = composer.g(muted)
                var rememberedIcon: Any? = composer.L()
                // The icon is picked again only when g(muted) returns true or nothing is stored:
                // muted false yields FeedbackIcons.unmuted, true yields FeedbackIcons.muted.
                if (mutedChanged || rememberedIcon == empty) {
                    rememberedIcon =
                        if (!muted) {
                            FeedbackIcons.unmuted
                        } else {
                            FeedbackIcons.muted
                        }
                    composer.j0(rememberedIcon)
                }
                val toggleIcon = rememberedIcon as androidx.compose.ui.graphics.vector.f
                val buttonColors = G0_2.c(composer)
                val buttonContent =
                    androidx.compose.runtime.internal.b_2.d(
                        1752622486,
                        true,
                        PlayButtonLambda(
                            toggleIcon,
                            1,
                        ),
                        composer,
                    )
                // The button's action is onMoreClick although its icon tracks isMuted, and
                // isPlaying is passed as its second argument.
                ActionButtonsKt.TintedIconButton(
                    null,
                    isPlaying,
                    buttonColors,
                    onMoreClick,
                    buttonContent,
                    composer,
                    24576,
                    1,
                )
            } else {
                composer.Y(
                    17997559,
                )
            }
            // p(false) ends the group opened by Y in either branch; p(true) ends the row node
            // started with c0.
            composer.p(false)
            composer.p(true)
        } else {
            composer.R()
        }
    }
}
